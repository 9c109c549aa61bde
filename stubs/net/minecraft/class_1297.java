package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

// Stand-in for Minecraft's Entity: in a world, with position, rotation, velocity, command tags and flags
public class class_1297 {
	private final class_1299<?> type;
	private final class_1937 world;
	UUID uuid = UUID.randomUUID();
	private double x;
	private double y;
	private double z;
	private float yaw;
	private float pitch;
	private float headYaw;
	private float bodyYaw;
	private class_243 velocity = new class_243(0, 0, 0);
	private final Set<String> commandTags = new LinkedHashSet<>();
	private boolean invulnerable;
	private boolean noGravity;
	private boolean silent;

	public class_1297(class_1299<?> type, class_1937 world) {
		this.type = type;
		this.world = world;
	}

	public class_1299<?> method_5864() {
		return type;
	}

	public class_1937 method_37908() {
		return world;
	}

	public UUID method_5667() {
		return uuid;
	}

	public String method_5845() {
		return uuid.toString();
	}

	public String method_5820() {
		return method_5845();
	}

	public class_2561 method_5477() {
		return type.method_5897();
	}

	public void method_5814(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double method_23317() {
		return x;
	}

	public double method_23318() {
		return y;
	}

	public double method_23321() {
		return z;
	}

	// Stand-in entities are one block tall
	public double method_23323(double heightScale) {
		return y + heightScale;
	}

	public class_2338 method_24515() {
		return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	public float method_36454() {
		return yaw;
	}

	public void method_36456(float yaw) {
		this.yaw = yaw;
	}

	public float method_36455() {
		return pitch;
	}

	public void method_36457(float pitch) {
		this.pitch = pitch;
	}

	public float method_5791() {
		return headYaw;
	}

	public void method_5847(float headYaw) {
		this.headYaw = headYaw;
	}

	public float method_43078() {
		return bodyYaw;
	}

	public void method_5636(float bodyYaw) {
		this.bodyYaw = bodyYaw;
	}

	public class_243 method_18798() {
		return velocity;
	}

	public void method_18799(class_243 velocity) {
		this.velocity = velocity;
	}

	public void method_18800(double x, double y, double z) {
		velocity = new class_243(x, y, z);
	}

	/**
	 * No cap here; Minecraft refuses a new tag, returning false, once an entity already has 1024.
	 */
	public boolean method_5780(String tag) {
		return commandTags.add(tag);
	}

	public Set<String> method_5752() {
		return commandTags;
	}

	public boolean method_5655() {
		return invulnerable;
	}

	public void method_5684(boolean invulnerable) {
		this.invulnerable = invulnerable;
	}

	public boolean method_5740() {
		return noGravity;
	}

	public void method_5875(boolean noGravity) {
		this.noGravity = noGravity;
	}

	public boolean method_5701() {
		return silent;
	}

	public void method_5803(boolean silent) {
		this.silent = silent;
	}

	/**
	 * Always false here; Minecraft reads the entity's invisible flag.
	 */
	public boolean method_5767() {
		return false;
	}

	public void method_31472() {
		world.entities.remove(uuid);
	}
}
