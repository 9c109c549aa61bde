package net.minecraft;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

// Stand-in for Minecraft's Registry: values by identifier in registration order; a defaulted registry gives its default entry for an unknown id
public class class_2378<T> implements Iterable<T> {
	private final Map<class_2960, T> byId = new LinkedHashMap<>();
	private final class_2960 defaultId;

	class_2378(class_2960 defaultId) {
		this.defaultId = defaultId;
	}

	/**
	 * Registration is never closed here; Minecraft throws once its registries are frozen after
	 * startup.
	 */
	public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
		if (registry.byId.putIfAbsent(id, value) != null)
			throw new IllegalStateException("Adding duplicate key '" + id + "' to registry");
		return value;
	}

	public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T value) {
		return method_10230(registry, key.id, value);
	}

	public T method_63535(class_2960 id) {
		return byId.containsKey(id) ? byId.get(id) : byId.get(defaultId);
	}

	public boolean method_10250(class_2960 id) {
		return byId.containsKey(id);
	}

	public class_2960 method_10221(T value) {
		for (Map.Entry<class_2960, T> entry : byId.entrySet())
			if (entry.getValue() == value)
				return entry.getKey();
		return defaultId;
	}

	@Override
	public Iterator<T> iterator() {
		return byId.values().iterator();
	}
}
