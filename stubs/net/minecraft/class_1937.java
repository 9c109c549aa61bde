package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

// Stand-in for Minecraft's World: its entities by UUID; the sounds played in it are printed
public class class_1937 {
	public final boolean field_9236;
	final Map<UUID, class_1297> entities = new LinkedHashMap<>();

	public class_1937(boolean isClient) {
		field_9236 = isClient;
	}

	/**
	 * Always succeeds here, replacing any entity with the same UUID; Minecraft rejects a duplicate
	 * UUID.
	 */
	public boolean method_8649(class_1297 entity) {
		entities.put(entity.method_5667(), entity);
		return true;
	}

	public class_1657 method_18470(UUID uuid) {
		return entities.get(uuid) instanceof class_1657 player ? player : null;
	}

	public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
		System.out.printf("[sound] %s at %.1f %.1f %.1f, pitch %.1f%n", sound.id(), x, y, z, pitch);
	}
}
