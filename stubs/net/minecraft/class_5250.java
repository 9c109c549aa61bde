package net.minecraft;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import net.fabricmc.loader.impl.launch.knot.Knot;

// Stand-in for Minecraft's MutableText: a literal, or a key translated by the en_us lang files of the mods on the class path
public class class_5250 implements class_2561 {
	private static Map<String, String> language;
	private final String content;
	private final boolean translatable;

	class_5250(String content, boolean translatable) {
		this.content = content;
		this.translatable = translatable;
	}

	// the stand-in draws no colours
	public class_5250 method_27692(class_124 formatting) {
		return this;
	}

	@Override
	public String getString() {
		return translatable ? language().getOrDefault(content, content) : content;
	}

	@SuppressWarnings("unchecked")
	private static synchronized Map<String, String> language() {
		if (language == null) {
			language = new HashMap<>();
			for (JsonObject mod : Knot.mods()) {
				InputStream in = ClassLoader.getSystemResourceAsStream("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
				if (in != null)
					language.putAll(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class));
			}
		}
		return language;
	}
}
