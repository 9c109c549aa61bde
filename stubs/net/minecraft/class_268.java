package net.minecraft;

// Stand-in for Minecraft's Team: a name and a collision rule
public class class_268 extends class_270 {
	private final String name;
	private class_270.class_271 collisionRule = class_270.class_271.field_1437;

	class_268(String name) {
		this.name = name;
	}

	public String method_1197() {
		return name;
	}

	public class_270.class_271 method_1203() {
		return collisionRule;
	}

	public void method_1145(class_270.class_271 collisionRule) {
		this.collisionRule = collisionRule;
	}
}
