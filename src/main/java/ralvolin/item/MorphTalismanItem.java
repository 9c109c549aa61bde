/*
 * Implements a talisman item that, on the server, either reverts a morphed player or asks that
 * player's client to open the morph selection screen, and that applies a previously chosen mob
 * morph when used on an entity. Both paths go through MorphManager: method_7836 checks isMorphed
 * before calling unmorphPlayer, while method_7847 reads the player's pending choice, rejects the
 * ender dragon, and calls morphMob. Calls where world.field_9236 is set return early without
 * touching MorphManager.
 */
package ralvolin.item;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import ralvolin.MorphManager;
import ralvolin.network.OpenMorphScreenPayload;

public class MorphTalismanItem extends class_1792 {

	public MorphTalismanItem(class_1792.class_1793 settings) {
		super(settings);
	}

	@Override
	public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		if (world.field_9236) {
			return class_1269.field_5812;
		}

		// Only a class_3222 user reaches the morph logic; any other user falls through to
		// field_5812 with no effect.
		if (user instanceof class_3222 serverPlayer) {
			if (MorphManager.isMorphed(serverPlayer)) {
				MorphManager.unmorphPlayer(serverPlayer);
				serverPlayer.method_7353(class_2561.method_43470("You have unmorphed!").method_27692(class_124.field_1060), true);
			} else {
				// The payload carries this player's own method_5667 string, which the client
				// receiver checks against its local player before opening the screen.
				ServerPlayNetworking.send(serverPlayer, new OpenMorphScreenPayload(serverPlayer.method_5667().toString()));
			}
		}

		return class_1269.field_5812;
	}

	@Override
	public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) {
		class_1937 world = user.method_37908();
		if (world.field_9236) {
			return class_1269.field_5812;
		}

		if (user instanceof class_3222 serverPlayer) {
			// A null choice means no mob morph is pending, so the interaction returns field_5811
			// and leaves the entity untouched.
			MorphManager.PendingMobChoice choice = MorphManager.getPendingMobMorphChoice(serverPlayer);
			if (choice != null) {
				if (choice.entityTypeId.equals(class_2960.method_60655("minecraft", "ender_dragon"))) {
					serverPlayer.method_7353(class_2561.method_43470("Ender Dragon cannot be selected.").method_27692(class_124.field_1061), true);
					// The rejected choice is cleared, so the player must choose again before
					// another mob can be morphed.
					MorphManager.clearPendingMobMorphChoice(serverPlayer);
					return class_1269.field_5811;
				}

				boolean success = MorphManager.morphMob(serverPlayer.method_51469(), entity, choice.entityTypeId, choice.babyEnabled);
				if (success) {
					String name = class_7923.field_41177.method_63535(choice.entityTypeId).method_5897().getString();
					serverPlayer.method_7353(class_2561.method_43470("Morphed mob into " + name + "!").method_27692(class_124.field_1060), true);
					// The choice is cleared only after a successful morph, so each selection
					// transforms at most one mob.
					MorphManager.clearPendingMobMorphChoice(serverPlayer);
					return class_1269.field_5812;
				} else {
					serverPlayer.method_7353(class_2561.method_43470("Failed to morph mob.").method_27692(class_124.field_1061), true);
					// On failure the pending choice is kept, so the player can retry on another
					// entity without choosing again.
					return class_1269.field_5811;
				}
			}
			return class_1269.field_5811;
		}
		return class_1269.field_5811;
	}

	@Override
	public boolean method_7886(class_1799 stack) {
		return true;
	}

	@Override
	public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
		textConsumer.accept(class_2561.method_43471("item.ralvolin.morph_talisman.tooltip").method_27692(class_124.field_1080));
		textConsumer.accept(class_2561.method_43471("item.ralvolin.morph_talisman.tooltip2").method_27692(class_124.field_1063));
	}
}
