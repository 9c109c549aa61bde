/*
 * Sets up the mod once at startup. It registers a transformation sound and the talisman item,
 * lists the item in an item group, and registers two payload types. Morph selections sent by
 * clients are checked on the server, then either stored as a pending mob morph or applied to the
 * sender through MorphManager. Disconnects are also passed on to MorphManager.
 */
package ralvolin;

import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ralvolin.item.MorphTalismanItem;
import ralvolin.network.MorphSelectionPayload;
import ralvolin.network.OpenMorphScreenPayload;

public class UniversalMorphSystem implements ModInitializer {
	public static final String MOD_ID = "universal-morph-system-fyfte5pe";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	public static class_1792 MORPH_TALISMAN_ITEM;

	public static class_3414 TRANSFORMATION_SOUND;

	@Override
	public void onInitialize() {
		LOGGER.info("Initializing Universal Morph System Mod!");

		// The same MOD_ID:transformation_effect id is used both as the registry key and inside the
		// sound object, so the two match.
		TRANSFORMATION_SOUND = class_2378.method_10230(class_7923.field_41172, class_2960.method_60655(MOD_ID, "transformation_effect"), class_3414.method_47908(class_2960.method_60655(MOD_ID, "transformation_effect")));

		class_2960 itemId = class_2960.method_60655(MOD_ID, "ralvolin");
		class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, itemId);
		// MorphTalismanItem::new is the factory; the settings already carry itemKey, and
		// registerItem applies it again before building.
		MORPH_TALISMAN_ITEM = registerItem(itemKey, MorphTalismanItem::new, new class_1792.class_1793().method_63686(itemKey).method_7889(1));

		// The listener reads MORPH_TALISMAN_ITEM when the group's entries are built, so that field
		// must already be assigned, as it is just above.
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060)
				.register(entries -> {
					entries.method_45421(MORPH_TALISMAN_ITEM);
				});



		// Both payload types are registered before the receiver below, since a receiver needs its
		// payload ID to be known first.
		PayloadTypeRegistry.playS2C().register(OpenMorphScreenPayload.ID, OpenMorphScreenPayload.CODEC);

		PayloadTypeRegistry.playC2S().register(MorphSelectionPayload.ID, MorphSelectionPayload.CODEC);


		ServerPlayNetworking.registerGlobalReceiver(MorphSelectionPayload.ID, (payload, context) -> {
			// The checks and the morph are queued as a server task through execute instead of
			// running directly in the receive callback.
			context.server().execute(() -> {
				class_3222 player = context.player();
				if (player == null)
					return;

				// Selections only count while the player holds the talisman that opens the screen
				if (!player.method_6047().method_31574(MORPH_TALISMAN_ITEM) && !player.method_6079().method_31574(MORPH_TALISMAN_ITEM))
					return;

				String entityIdStr = payload.entityTypeId();
				// A string that fails to parse gives null here, which the next check reports back
				// to the player.
				class_2960 entityId = class_2960.method_12829(entityIdStr);

				if (entityId == null) {
					player.method_7353(class_2561.method_43470("Invalid entity type!").method_27692(class_124.field_1061), true);
					return;
				}

				// An id that parses but is absent from class_7923.field_41177 is refused, and the
				// raw string is echoed back.
				if (!class_7923.field_41177.method_10250(entityId)) {
					player.method_7353(class_2561.method_43470("Unknown entity type: " + entityIdStr).method_27692(class_124.field_1061), true);
					return;
				}

				if (entityId.equals(class_2960.method_60655("minecraft", "ender_dragon"))) {
					player.method_7353(class_2561.method_43470("Ender Dragon cannot be selected.").method_27692(class_124.field_1061), true);
					return;
				}

				if (payload.targetMob()) {
					// Remember the choice; the morph happens when the player uses the talisman on a mob
					MorphManager.setPendingMobMorphChoice(player, entityId, payload.baby());
					String entityName = class_7923.field_41177.method_63535(entityId).method_5897().getString();
					player.method_7353(class_2561.method_43470("Selected mob: " + entityName + ". Right-click a mob with the talisman to morph it.").method_27692(class_124.field_1065), true);
				} else {
					// morphPlayer reports success as a boolean, and only the chat feedback depends
					// on it.
					boolean success = MorphManager.morphPlayer(player, entityId, payload.baby());
					if (success) {
						String entityName = class_7923.field_41177.method_63535(entityId).method_5897().getString();
						player.method_7353(class_2561.method_43470("Morphed into " + entityName + "!").method_27692(class_124.field_1060), true);
					} else {
						player.method_7353(class_2561.method_43470("Failed to morph!").method_27692(class_124.field_1061), true);
					}
				}
			});
		});

		ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
			// The player is taken from the handler's field_14140 and is passed on only when it is
			// non-null.
			class_3222 player = handler.field_14140;
			if (player != null) {
				MorphManager.onPlayerDisconnect(player);
			}
		});

		LOGGER.info("Universal Morph System Mod initialized!");
	}

	/**
	 * Puts key on the settings, builds the item with factory, and returns what the registration in
	 * class_7923.field_41178 gives back; T keeps the concrete item type.
	 */
	private static <T extends class_1792> T registerItem(class_5321<class_1792> key, Function<class_1792.class_1793, T> factory, class_1792.class_1793 settings) {
		class_1792.class_1793 idSettings = settings.method_63686(key);
		T item = factory.apply(idSettings);
		return class_2378.method_39197(class_7923.field_41178, key, item);
	}
}
