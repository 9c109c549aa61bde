package net.minecraft;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

// Stand-in for Minecraft's RegistryByteBuf: the bytes a payload is written to and read back from
public class class_9129 {
	private final ByteArrayOutputStream written = new ByteArrayOutputStream();
	private int readerIndex;

	public void writeBoolean(boolean value) {
		written.write(value ? 1 : 0);
	}

	public boolean readBoolean() {
		return written.toByteArray()[readerIndex++] != 0;
	}

	// UTF-8 after a two-byte length
	public class_9129 method_10814(String value) {
		byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
		// Minecraft prefixes a VarInt length instead, and caps strings.
		written.write(bytes.length >> 8);
		written.write(bytes.length);
		written.writeBytes(bytes);
		return this;
	}

	public String method_19772() {
		byte[] bytes = written.toByteArray();
		int length = (bytes[readerIndex] & 0xFF) << 8 | bytes[readerIndex + 1] & 0xFF;
		String value = new String(bytes, readerIndex + 2, length, StandardCharsets.UTF_8);
		readerIndex += 2 + length;
		return value;
	}
}
