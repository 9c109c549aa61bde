package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

// Stand-in for Fabric API's ClientPlayNetworking: the client's receivers, and payloads sent through their codec to the integrated server, as the client's own player
public final class ClientPlayNetworking {
	public static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

	public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
		return RECEIVERS.putIfAbsent(id.id(), handler) == null;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void send(class_8710 payload) {
		// Hands the decoded payload to the server receiver within this call, unlike Fabric, which
		// sends it over the connection to be handled later.
		class_9139 codec = PayloadTypeRegistry.playC2S().get(payload.method_56479().id());
		class_9129 buf = new class_9129();
		codec.encode(buf, payload);
		class_310 client = class_310.method_1551();
		class_3222 player = (class_3222) client.field_1766.method_30002().method_18470(client.field_1724.method_5667());
		ServerPlayNetworking.PlayPayloadHandler handler = ServerPlayNetworking.RECEIVERS.get(payload.method_56479().id());
		if (handler != null)
			handler.receive((class_8710) codec.decode(buf), new ServerPlayNetworking.Context(client.field_1766, player));
	}

	public interface PlayPayloadHandler<T extends class_8710> {
		void receive(T payload, Context context);
	}

	public record Context(class_310 client) {
	}
}
