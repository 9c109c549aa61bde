package net.minecraft;

// Stand-in for Minecraft's Registries: sound events, items, and a dozen vanilla entity types with their real ids and spawn groups
public final class class_7923 {
	public static final class_2378<class_3414> field_41172 = new class_2378<>(null);
	/**
	 * Not defaulted here; Minecraft's item registry defaults to air.
	 */
	public static final class_2378<class_1792> field_41178 = new class_2378<>(null);
	public static final class_2378<class_1299<?>> field_41177 = new class_2378<>(class_2960.method_60655("minecraft", "pig"));

	static {
		// Only fourteen entity types are registered, where the game registers every vanilla one.
		entityType("player", class_1299.field_6097);
		entityType("pig", new class_1299<>(class_1311.field_6294, class_1308::new));
		entityType("cow", new class_1299<>(class_1311.field_6294, class_1308::new));
		entityType("sheep", new class_1299<>(class_1311.field_6294, class_1308::new));
		entityType("zombie", new class_1299<>(class_1311.field_6302, class_1308::new));
		entityType("creeper", new class_1299<>(class_1311.field_6302, class_1308::new));
		entityType("ender_dragon", class_1299.field_6116);
		entityType("bat", new class_1299<>(class_1311.field_6303, class_1308::new));
		entityType("cod", new class_1299<>(class_1311.field_24460, class_1308::new));
		entityType("dolphin", new class_1299<>(class_1311.field_6300, class_1308::new));
		entityType("glow_squid", new class_1299<>(class_1311.field_30092, class_1308::new));
		entityType("axolotl", new class_1299<>(class_1311.field_34447, class_1308::new));
		entityType("iron_golem", class_1299.field_6147);
		entityType("villager", class_1299.field_6077);
	}

	private static void entityType(String path, class_1299<?> type) {
		class_2378.method_10230(field_41177, class_2960.method_60655("minecraft", path), type);
	}
}
