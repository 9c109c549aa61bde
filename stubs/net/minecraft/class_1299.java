package net.minecraft;

import java.util.function.BiFunction;
import java.util.function.Consumer;

// Stand-in for Minecraft's EntityType: a spawn group and a factory; a type with no factory (the player) creates nothing
public class class_1299<T extends class_1297> {
	public static final class_1299<class_1657> field_6097 = new class_1299<>(class_1311.field_17715, null);
	public static final class_1299<class_1308> field_6116 = new class_1299<>(class_1311.field_6302, class_1308::new);
	public static final class_1299<class_1308> field_6147 = new class_1299<>(class_1311.field_17715, class_1308::new);
	public static final class_1299<class_1308> field_6077 = new class_1299<>(class_1311.field_17715, class_1308::new);

	private final class_1311 spawnGroup;
	private final BiFunction<class_1299<T>, class_1937, T> factory;

	class_1299(class_1311 spawnGroup, BiFunction<class_1299<T>, class_1937, T> factory) {
		this.spawnGroup = spawnGroup;
		this.factory = factory;
	}

	public class_1311 method_5891() {
		return spawnGroup;
	}

	// The English name, made from the id's words in place of the game's lang file: "iron_golem" is "Iron Golem"
	public class_2561 method_5897() {
		StringBuilder name = new StringBuilder();
		for (String word : class_7923.field_41177.method_10221(this).method_12832().split("_"))
			name.append(name.length() == 0 ? "" : " ").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
		return class_2561.method_43470(name.toString());
	}

	public T method_5888(class_3218 world, Consumer<T> afterConsumer, class_2338 pos, class_3730 reason, boolean alignPosition, boolean invertY) {
		if (factory == null)
			return null;
		T entity = factory.apply(this, world);
		entity.method_5814(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
		if (afterConsumer != null)
			afterConsumer.accept(entity);
		return entity;
	}
}
