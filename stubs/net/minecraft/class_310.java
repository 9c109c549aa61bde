package net.minecraft;

import net.minecraft.server.MinecraftServer;

// Stand-in for Minecraft's MinecraftClient: the local player, the integrated server of single player, and the screen shown at a typical scaled size
public class class_310 {
	private static final class_310 instance = new class_310();
	public class_746 field_1724;
	public MinecraftServer field_1766;
	public class_437 field_1755;
	public final class_327 field_1772 = new class_327();

	public static class_310 method_1551() {
		return instance;
	}

	public void method_1507(class_437 screen) {
		field_1755 = screen;
		if (screen != null)
			screen.method_25423(this, 640, 360);
	}

	public void execute(Runnable task) {
		task.run();
	}
}
