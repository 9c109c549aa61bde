package net.minecraft;

// Stand-in for Minecraft's PacketCodecs: booleans and strings
public final class class_9135 {
	public static final class_9139<class_9129, Boolean> field_48547 = new class_9139<>() {
		public Boolean decode(class_9129 buf) {
			return buf.readBoolean();
		}

		public void encode(class_9129 buf, Boolean value) {
			buf.writeBoolean(value);
		}
	};

	/**
	 * Unlike the game's codec, sets no 32767-character cap on strings.
	 */
	public static final class_9139<class_9129, String> field_48554 = new class_9139<>() {
		public String decode(class_9129 buf) {
			return buf.method_19772();
		}

		public void encode(class_9129 buf, String value) {
			buf.method_10814(value);
		}
	};
}
