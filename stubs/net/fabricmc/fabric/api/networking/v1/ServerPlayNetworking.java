package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;

// Stand-in for Fabric API's ServerPlayNetworking: the server's receivers, and payloads sent through their codec to the one client of single player
public final class ServerPlayNetworking {
	public static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

	public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
		return RECEIVERS.putIfAbsent(id.id(), handler) == null;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void send(class_3222 player, class_8710 payload) {
		// Calls the client receiver within this call and ignores player, unlike Fabric, which
		// sends the payload over that player's connection.
		class_9139 codec = PayloadTypeRegistry.playS2C().get(payload.method_56479().id());
		class_9129 buf = new class_9129();
		codec.encode(buf, payload);
		ClientPlayNetworking.PlayPayloadHandler handler = ClientPlayNetworking.RECEIVERS.get(payload.method_56479().id());
		if (handler != null)
			handler.receive((class_8710) codec.decode(buf), new ClientPlayNetworking.Context(class_310.method_1551()));
	}

	public interface PlayPayloadHandler<T extends class_8710> {
		void receive(T payload, Context context);
	}

	public record Context(MinecraftServer server, class_3222 player) {
	}
}
