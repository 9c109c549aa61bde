package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

// Stand-in for Minecraft's PlayerEntity: a named player with abilities; the action-bar messages it is sent are kept for the host to show
public class class_1657 extends class_1309 {
	public final List<String> actionBar = new ArrayList<>();
	private final String name;
	private final class_1656 abilities = new class_1656();

	public class_1657(class_1937 world, UUID uuid, String name) {
		super(class_1299.field_6097, world);
		this.uuid = uuid;
		this.name = name;
	}

	@Override
	public String method_5820() {
		return name;
	}

	@Override
	public class_2561 method_5477() {
		return class_2561.method_43470(name);
	}

	public class_1656 method_31549() {
		return abilities;
	}

	// The game sends the abilities to the client here; the stand-in client keeps no copy of them
	public void method_7355() {
	}

	public void method_7353(class_2561 message, boolean overlay) {
		actionBar.add(message.getString());
	}
}
