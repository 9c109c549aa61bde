package net.minecraft;

// Stand-in for Minecraft's Identifier: a namespace and a path, checked as the game checks them
public final class class_2960 {
	private final String namespace;
	private final String path;

	private class_2960(String namespace, String path) {
		this.namespace = namespace;
		this.path = path;
	}

	public static class_2960 method_60655(String namespace, String path) {
		// Throws IllegalArgumentException here, where Minecraft throws its
		// InvalidIdentifierException.
		if (!isValid(namespace, path))
			throw new IllegalArgumentException("Non [a-z0-9_.-] character in identifier: " + namespace + ":" + path);
		return new class_2960(namespace, path);
	}

	// "path" alone is in the minecraft namespace; null when the text is no valid identifier
	public static class_2960 method_12829(String id) {
		int colon = id.indexOf(':');
		String namespace = colon >= 1 ? id.substring(0, colon) : "minecraft";
		String path = id.substring(colon + 1);
		return isValid(namespace, path) ? new class_2960(namespace, path) : null;
	}

	private static boolean isValid(String namespace, String path) {
		return namespace.matches("[a-z0-9_.-]*") && path.matches("[a-z0-9_./-]*");
	}

	public String method_12836() {
		return namespace;
	}

	public String method_12832() {
		return path;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof class_2960 id && namespace.equals(id.namespace) && path.equals(id.path);
	}

	@Override
	public int hashCode() {
		return 31 * namespace.hashCode() + path.hashCode();
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}
}
