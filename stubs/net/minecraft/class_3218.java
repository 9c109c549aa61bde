package net.minecraft;

import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import net.minecraft.server.MinecraftServer;

// Stand-in for Minecraft's ServerWorld: its server and scoreboard, entities by UUID, particles (printed) and the tick
public class class_3218 extends class_1937 {
	private final MinecraftServer server;
	private final class_269 scoreboard = new class_269();

	public class_3218(MinecraftServer server) {
		super(false);
		this.server = server;
	}

	public MinecraftServer method_8503() {
		return server;
	}

	public class_269 method_14170() {
		return scoreboard;
	}

	public class_1297 method_66347(UUID uuid) {
		return entities.get(uuid);
	}

	public Iterable<class_1297> method_27909() {
		return List.copyOf(entities.values());
	}

	public int method_65096(class_2394 particle, double x, double y, double z, int count, double deltaX, double deltaY, double deltaZ, double speed) {
		System.out.printf("[particles] %d %s at %.1f %.1f %.1f%n", count, particle.name(), x, y, z);
		return count;
	}

	// The game tick; stand-in entities do not move by themselves, and mods inject what they do each tick
	public void method_18765(BooleanSupplier shouldKeepTicking) {
	}
}
