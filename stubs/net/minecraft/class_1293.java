package net.minecraft;

// Stand-in for Minecraft's StatusEffectInstance: which effect; the stand-in keeps no timing or display
public class class_1293 {
	private final class_6880<?> effect;

	public class_1293(class_6880<?> effect, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
		this.effect = effect;
	}

	public class_6880<?> method_5579() {
		return effect;
	}
}
