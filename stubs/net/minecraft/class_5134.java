package net.minecraft;

// Stand-in for Minecraft's EntityAttributes: the scale of an entity
public final class class_5134 {
	public static final class_6880<?> field_47760 = new class_6880<>();
}
