package net.fabricmc.loader.impl.launch.knot;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;

// Stand-in for Fabric Loader's Knot launcher: as a Java agent it hands the mixin configs of every fabric.mod.json on the class path
// to the real Mixin library, which transforms the game's classes as they load; launch then calls the mods' entrypoints
public final class Knot {
	private static List<JsonObject> mods;

	public static void premain(String agentArgs, Instrumentation instrumentation) throws ReflectiveOperationException {
		System.setProperty("mixin.service", MixinServiceKnot.class.getName());
		MixinBootstrap.init();
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		for (JsonObject mod : mods())
			if (mod.has("mixins"))
				for (JsonElement config : mod.getAsJsonArray("mixins"))
					Mixins.addConfiguration(config.getAsString());
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		instrumentation.addTransformer(new ClassFileTransformer() {
			@Override
			public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
				if (name == null || !name.startsWith("net/minecraft/"))
					return null;
				try {
					return MixinServiceKnot.transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
				} catch (Throwable t) {
					// The JVM would load the class unmixed: stop instead, so a broken mixin fails the run
					t.printStackTrace();
					Runtime.getRuntime().halt(1);
					return null;
				}
			}
		});
	}

	// Calls every mod's "main" entrypoints, then on a client every "client" entrypoint
	public static void launch(EnvType side) {
		invoke("main", ModInitializer.class, ModInitializer::onInitialize);
		if (side == EnvType.CLIENT)
			invoke("client", ClientModInitializer.class, ClientModInitializer::onInitializeClient);
	}

	private static <T> void invoke(String key, Class<T> type, Consumer<T> call) {
		for (JsonObject mod : mods()) {
			JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
			if (entrypoints != null && entrypoints.has(key))
				for (JsonElement entrypoint : entrypoints.getAsJsonArray(key)) {
					try {
						call.accept(type.cast(Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()));
					} catch (ReflectiveOperationException e) {
						throw new IllegalStateException("Could not create entrypoint " + entrypoint, e);
					}
				}
		}
	}

	// The fabric.mod.json of every mod on the class path
	public static synchronized List<JsonObject> mods() {
		if (mods == null) {
			mods = new ArrayList<>();
			try {
				for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json")))
					try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
						mods.add(new Gson().fromJson(reader, JsonObject.class));
					}
			} catch (IOException e) {
				throw new IllegalStateException("Could not read fabric.mod.json", e);
			}
		}
		return mods;
	}
}
