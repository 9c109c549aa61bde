/*
 * Hooks the end of each server world tick so MorphManager can update morphed players in that
 * world.
 */
package ralvolin.mixin;

import java.util.function.BooleanSupplier;

import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ralvolin.MorphManager;

// Inject into ServerWorld
@Mixin(class_3218.class)
public class ServerWorldMixin {
	@Inject(method = "tick", at = @At("TAIL"))
	private void onWorldTick(BooleanSupplier shouldKeepTicking, CallbackInfo ci) {
		// Casting through Object lets the mixin treat itself as the target class it is merged
		// into.
		class_3218 world = (class_3218) (Object) this;
		MorphManager.tickMorphedPlayers(world);
	}
}
