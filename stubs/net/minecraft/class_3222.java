package net.minecraft;

import java.util.UUID;

// Stand-in for Minecraft's ServerPlayerEntity: a player in a server world, with its network handler
public class class_3222 extends class_1657 {
	public final class_3244 field_13987 = new class_3244(this);

	public class_3222(class_3218 world, UUID uuid, String name) {
		super(world, uuid, name);
	}

	public class_3218 method_51469() {
		return (class_3218) method_37908();
	}
}
