/*
 * Carries a client's morph choice to the server: an entity type id as text, whether the baby form
 * is wanted, and whether the choice targets a mob instead of the sender.
 */
package ralvolin.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import ralvolin.UniversalMorphSystem;

public record MorphSelectionPayload(String entityTypeId, boolean baby, boolean targetMob) implements class_8710 {
	public static final class_8710.class_9154<MorphSelectionPayload> ID = new class_8710.class_9154<>(
			class_2960.method_60655(UniversalMorphSystem.MOD_ID, "morph_selection"));

	/**
	 * Fields are encoded and decoded in declaration order, string then two booleans, so both sides
	 * must use this codec.
	 */
	public static final class_9139<class_9129, MorphSelectionPayload> CODEC = class_9139.method_56436(
			class_9135.field_48554, MorphSelectionPayload::entityTypeId,
			class_9135.field_48547, MorphSelectionPayload::baby,
			class_9135.field_48547, MorphSelectionPayload::targetMob,
			MorphSelectionPayload::new);

	public class_8710.class_9154<? extends class_8710> method_56479() {
		return ID;
	}
}
