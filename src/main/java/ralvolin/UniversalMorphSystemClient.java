/*
 * Registers a client receiver for OpenMorphScreenPayload that opens MorphSelectionScreen when the
 * payload's target string matches the local player's method_5667 string, then logs that client
 * setup ran.
 */
package ralvolin;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;

import ralvolin.network.OpenMorphScreenPayload;
import ralvolin.screen.MorphSelectionScreen;

@Environment(EnvType.CLIENT)
public class UniversalMorphSystemClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		ClientPlayNetworking.registerGlobalReceiver(OpenMorphScreenPayload.ID, (payload, context) -> {
			context.client().execute(() -> {
				// Only open the screen if the packet targets the local player
				if (class_310.method_1551().field_1724 != null && class_310.method_1551().field_1724.method_5667().toString().equals(payload.targetUuid())) {
					class_310.method_1551().method_1507(new MorphSelectionScreen());
				}
			});
		});
		UniversalMorphSystem.LOGGER.info("Universal Morph System Mod Client Initializer loaded.");
	}
}
