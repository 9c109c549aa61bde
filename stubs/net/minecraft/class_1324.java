package net.minecraft;

// Stand-in for Minecraft's EntityAttributeInstance: a base value
public class class_1324 {
	private double baseValue;

	public class_1324(double baseValue) {
		this.baseValue = baseValue;
	}

	public double method_6201() {
		return baseValue;
	}

	public void method_6192(double baseValue) {
		this.baseValue = baseValue;
	}
}
