package net.minecraft;

// Stand-in for Minecraft's MobEntity: a living entity whose AI can be turned off
public class class_1308 extends class_1309 {
	private boolean aiDisabled;

	public class_1308(class_1299<?> type, class_1937 world) {
		super(type, world);
	}

	public void method_5977(boolean aiDisabled) {
		this.aiDisabled = aiDisabled;
	}

	public boolean method_5987() {
		return aiDisabled;
	}
}
