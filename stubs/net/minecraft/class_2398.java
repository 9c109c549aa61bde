package net.minecraft;

// Stand-in for Minecraft's ParticleTypes: the two the mod spawns
public final class class_2398 {
	public static final class_2394 field_11220 = new class_2394("totem_of_undying");
	public static final class_2394 field_11207 = new class_2394("field_11207");
}
