package ralvolin.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import ralvolin.UniversalMorphSystem;

/**
 * A single string payload that the mod registers for server-to-client sending, carrying a target
 * UUID as text.
 */
public record OpenMorphScreenPayload(String targetUuid) implements class_8710 {
	public static final class_8710.class_9154<OpenMorphScreenPayload> ID = new class_8710.class_9154<>(
			class_2960.method_60655(UniversalMorphSystem.MOD_ID, "open_morph_screen"));

	/**
	 * Only the one string is encoded; on decode the record constructor rebuilds the payload from
	 * it.
	 */
	public static final class_9139<class_9129, OpenMorphScreenPayload> CODEC = class_9139.method_56434(
			class_9135.field_48554, OpenMorphScreenPayload::targetUuid,
			OpenMorphScreenPayload::new);

	/**
	 * Returns the same ID that is registered together with CODEC, which links each instance to its
	 * codec.
	 */
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return ID;
	}
}
