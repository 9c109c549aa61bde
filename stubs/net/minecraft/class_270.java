package net.minecraft;

// Stand-in for Minecraft's AbstractTeam, which holds the collision rules
public abstract class class_270 {
	public enum class_271 {
		field_1437, field_1435
	}
}
