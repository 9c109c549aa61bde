package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.impl.launch.knot.Knot;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_268;
import net.minecraft.class_270;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3730;
import net.minecraft.class_437;
import net.minecraft.class_5134;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

// Stand-in for the game in single player: boots the mods through the loader stand-in, joins one player to a world
// with a pig, a cow and a zombie, then does one action a line from standard input and prints what the player sees
public class Main {
	private static boolean launched;
	private static class_3222 player;

	/**
	 * Unlike Minecraft's client entry point, which parses launch options and runs the render loop,
	 * this one ignores args.
	 */
	public static void main(String[] args) throws IOException {
		launch();
		FabricItemGroupEntries tools = new FabricItemGroupEntries();
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).invoker().modifyEntries(tools);
		for (class_1799 stack : tools.getDisplayStacks()) {
			class_1792 item = stack.method_7909();
			List<class_2561> tooltip = new ArrayList<>();
			item.method_67187(stack, null, null, tooltip::add, null);
			System.out.println("[tools tab] " + class_7923.field_41178.method_10221(item) + ": " + class_2561.method_43471(item.method_7876()).getString()
					+ ", stacks to " + item.method_7882() + (item.method_7886(stack) ? ", glint" : ""));
			tooltip.forEach(line -> System.out.println("  " + line.getString()));
		}
		join("Steve");
		print();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) {
			System.out.println("> " + line);
			act(line);
			print();
		}
	}

	// Starts the mods once, as the game does
	public static void launch() {
		if (!launched)
			Knot.launch(EnvType.CLIENT);
		launched = true;
	}

	// A new world with a player holding the talisman and three mobs; the client plays as that player
	public static class_3222 join(String name) {
		MinecraftServer server = new MinecraftServer();
		class_3218 world = server.method_30002();
		player = new class_3222(world, UUID.randomUUID(), name);
		player.method_5814(0.5, 64, 0.5);
		player.method_6122(class_1268.field_5808, new class_1799(class_7923.field_41178.method_63535(class_2960.method_60655("universal-morph-system-fyfte5pe", "ralvolin"))));
		world.method_8649(player);
		int x = 3;
		for (String mob : List.of("pig", "cow", "zombie"))
			world.method_8649(class_7923.field_41177.method_63535(class_2960.method_60655("minecraft", mob)).method_5888(world, null, new class_2338(x += 2, 64, 0), class_3730.field_16462, false, false));
		class_310 client = class_310.method_1551();
		client.field_1766 = server;
		client.field_1724 = new class_746(new class_1937(true), player.method_5667(), name);
		client.method_1507(null);
		return player;
	}

	// Does what the game does for one action; entity numbers are those that print() shows
	public static void act(String line) {
		String[] words = line.trim().split(" ");
		class_3218 world = player.method_51469();
		class_437 screen = class_310.method_1551().field_1755;
		if (screen == null && List.of("type", "click", "scroll").contains(words[0])) {
			System.out.println("No screen is open.");
			return;
		}
		class_1799 stack = player.method_6047();
		switch (words[0]) {
			case "use" -> {
				if (stack.method_7909() == null)
					System.out.println("Nothing in hand.");
				else if (words.length == 1)
					stack.method_7909().method_7836(world, player, class_1268.field_5808);
				else if (entities(world).get(Integer.parseInt(words[1])) instanceof class_1309 entity)
					stack.method_7909().method_7847(stack, player, entity, class_1268.field_5808);
			}
			case "type" -> {
				for (Object child : screen.method_25396())
					if (child instanceof class_342 field)
						field.method_1852(line.trim().substring(4).trim());
			}
			case "click" -> screen.method_25402(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0);
			case "scroll" -> screen.method_25401(320, 150, 0, Double.parseDouble(words[1]));
			case "move" -> player.method_5814(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
			// Runs a single world tick with no time limit, where the game ticks each world from
			// the server's loop twenty times a second.
			case "tick" -> world.method_18765(() -> true);
			case "leave" -> {
				ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, world.method_8503());
				player.method_31472();
			}
			default -> System.out.println("Unknown action: " + line);
		}
	}

	private static List<class_1297> entities(class_3218 world) {
		List<class_1297> entities = new ArrayList<>();
		world.method_27909().forEach(entities::add);
		return entities;
	}

	// The action bar, the open screen's text, and the world's entities
	public static void print() {
		player.actionBar.forEach(message -> System.out.println("[action bar] " + message));
		player.actionBar.clear();
		class_437 screen = class_310.method_1551().field_1755;
		if (screen != null) {
			class_332 context = new class_332();
			screen.method_25394(context, 0, 0, 0);
			context.drawnText.forEach(text -> System.out.println("[screen] " + text));
		}
		List<class_1297> entities = entities(player.method_51469());
		for (int i = 0; i < entities.size(); i++) {
			class_1297 entity = entities.get(i);
			class_268 team = player.method_51469().method_14170().method_1164(entity.method_5820());
			System.out.printf("[%d] %s %s at %.1f %.1f %.1f yaw %.0f pitch %.0f tags %s%s%s%s%s%s%s%s%n", i, class_7923.field_41177.method_10221(entity.method_5864()), entity.method_5845(),
					entity.method_23317(), entity.method_23318(), entity.method_23321(), entity.method_36454(), entity.method_36455(), entity.method_5752(),
					team == null ? "" : " team " + team.method_1197() + (team.method_1203() == class_270.class_271.field_1435 ? " collision never" : ""),
					entity.method_5767() ? " invisible" : "", entity.method_5701() ? " silent" : "", entity.method_5655() ? " invulnerable" : "",
					entity.method_5740() ? " no-gravity" : "", entity instanceof class_1308 mob && mob.method_5987() ? " no-ai" : "",
					entity instanceof class_1309 living && living.method_5996(class_5134.field_47760).method_6201() != 1 ? " scale " + living.method_5996(class_5134.field_47760).method_6201() : "");
		}
	}
}
