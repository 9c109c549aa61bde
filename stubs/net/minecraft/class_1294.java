package net.minecraft;

// Stand-in for Minecraft's StatusEffects: invisibility
public final class class_1294 {
	public static final class_6880<?> field_5905 = new class_6880<>();
}
