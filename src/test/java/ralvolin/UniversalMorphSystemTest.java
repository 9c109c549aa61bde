/*
 * Drives the morph mod end to end through Main. Main.launch runs once for the class, and before
 * each test Main.join adds a player named Steve. Most tests act through Main.act commands (use,
 * type, click, scroll, tick, move, leave) or send MorphSelectionPayload directly through select.
 * They then check registries, the drawn screen text, the player's action-bar messages, scoreboard
 * teams and entity tags. A shell is found by its tags: morph_shell, morph_owner_ plus the player's
 * UUID, or morph_subject_ plus a mob's UUID. Player and shell share a team named ums_ or ums_mob_
 * plus that UUID.
 */
package ralvolin;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_268;
import net.minecraft.class_270;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_5134;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.client.main.Main;

import ralvolin.network.MorphSelectionPayload;
import ralvolin.network.OpenMorphScreenPayload;
import ralvolin.screen.MorphSelectionScreen;

// The mod's features, run through the example host as the loader stand-in starts it
class UniversalMorphSystemTest {
	/**
	 * Both are set again before every test by join, and world is the one reached from that player,
	 * used for entity lookups and the scoreboard.
	 */
	private class_3222 player;
	private class_3218 world;

	/**
	 * Launch happens once, so registrations made at start are shared by every test, while the
	 * player is joined anew each time.
	 */
	@BeforeAll
	static void launch() {
		Main.launch();
	}

	@BeforeEach
	void join() {
		player = Main.join("Steve");
		world = player.method_51469();
	}

	/**
	 * Copies the world's entity iterable into a list so tests can index it, and tests rely on that
	 * order: index 1 is the mob they call pig, and indices 2 and 3 are further mobs.
	 */
	private List<class_1297> entities() {
		List<class_1297> entities = new ArrayList<>();
		world.method_27909().forEach(entities::add);
		return entities;
	}

	/**
	 * Gives the first entity whose tag set holds the tag, or null when none does, and tests use
	 * that null to show a shell is gone.
	 */
	private class_1297 tagged(String tag) {
		return entities().stream().filter(entity -> entity.method_5752().contains(tag)).findFirst().orElse(null);
	}

	/**
	 * Draws the open screen with the mouse at 0,0 and joins everything it drew, one entry a line,
	 * and the asserted strings show each entry with its x,y position in front, as in 200,73
	 * Player; with no screen open field_1755 is null and this call fails.
	 */
	private String screenText() {
		class_332 context = new class_332();
		class_310.method_1551().field_1755.method_25394(context, 0, 0, 0);
		return String.join("\n", context.drawnText);
	}

	/**
	 * Looks the team up by the entity's name on the world's scoreboard, null when it is on none.
	 */
	private class_268 team(class_1297 entity) {
		return world.method_14170().method_1164(entity.method_5820());
	}

	/**
	 * Sends a selection as the client would, with baby always false; with targetMob true the
	 * choice waits for a mob instead of morphing the player, as morphAMobWithThePendingChoice
	 * shows.
	 */
	private void select(String id, boolean targetMob) {
		ClientPlayNetworking.send(new MorphSelectionPayload(id, false, targetMob));
	}

	/**
	 * The tools-tab listeners are run by hand on an empty entries object, so the stack at index 0
	 * must be the talisman.
	 */
	@Test
	void startRegistersTalismanSoundPayloadsAndToolsTab() {
		class_2960 itemId = class_2960.method_60655(UniversalMorphSystem.MOD_ID, "ralvolin");
		assertSame(UniversalMorphSystem.MORPH_TALISMAN_ITEM, class_7923.field_41178.method_63535(itemId));
		assertEquals(1, UniversalMorphSystem.MORPH_TALISMAN_ITEM.method_7882());
		assertSame(UniversalMorphSystem.TRANSFORMATION_SOUND, class_7923.field_41172.method_63535(class_2960.method_60655(UniversalMorphSystem.MOD_ID, "transformation_effect")));
		assertNotNull(PayloadTypeRegistry.playS2C().get(OpenMorphScreenPayload.ID.id()));
		assertNotNull(PayloadTypeRegistry.playC2S().get(MorphSelectionPayload.ID.id()));
		FabricItemGroupEntries tools = new FabricItemGroupEntries();
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).invoker().modifyEntries(tools);
		assertTrue(tools.getDisplayStacks().get(0).method_31574(UniversalMorphSystem.MORPH_TALISMAN_ITEM));
	}

	/**
	 * The joined player's main-hand stack is taken to be the talisman, and the tooltip call passes
	 * null for every argument but the stack and the line sink.
	 */
	@Test
	void tooltipGivesTheTwoTranslatedLinesAndTheGlint() {
		class_1799 stack = player.method_6047();
		List<class_2561> lines = new ArrayList<>();
		stack.method_7909().method_67187(stack, null, null, lines::add, null);
		assertEquals(List.of("Right-click to choose a creature to turn into", "Use it again while morphed to turn back"), lines.stream().map(class_2561::getString).toList());
		assertEquals("Morph Talisman", class_2561.method_43471(stack.method_7909().method_7876()).getString());
		assertTrue(stack.method_7909().method_7886(stack));
	}

	/**
	 * The payload carries a random UUID rather than this player's, and the screen stays null after
	 * it; only the use action opens one.
	 */
	@Test
	void useOpensTheScreenForTheOwnPlayerOnly() {
		ServerPlayNetworking.send(player, new OpenMorphScreenPayload(UUID.randomUUID().toString()));
		assertNull(class_310.method_1551().field_1755);
		Main.act("use");
		assertInstanceOf(MorphSelectionScreen.class, class_310.method_1551().field_1755);
		assertFalse(class_310.method_1551().field_1755.method_25421());
		assertTrue(screenText().contains("200,73 Player"));
		Main.act("type dragon");
		assertFalse(screenText().contains("Ender Dragon"));
		Main.act("type golem");
		assertTrue(screenText().contains("Iron Golem"));
		Main.act("type minecraft:villager");
		assertTrue(screenText().contains("200,73 Villager"));
	}

	/**
	 * After the query is cleared, one scroll step of -1 puts Sheep in the first slot at 200,73;
	 * the clicks then pick it, turn Baby on at 260,288 and close the screen at 260,332.
	 */
	@Test
	void screenFiltersScrollsTogglesBabyAndCancels() {
		Main.act("use");
		Main.act("type zomb");
		assertTrue(screenText().contains("200,73 Zombie"));
		assertFalse(screenText().contains("Pig"));
		Main.act("type ");
		Main.act("scroll -1");
		assertTrue(screenText().contains("200,73 Sheep"));
		Main.act("click 200 73");
		Main.act("click 260 288");
		assertTrue(screenText().contains("Baby: ON"));
		assertTrue(screenText().contains("Selected: Sheep (Baby)"));
		Main.act("click 260 332");
		assertNull(class_310.method_1551().field_1755);
	}

	/**
	 * The same picks followed by a click at 320,310 morph the player, and the 0.5 base of the
	 * field_47760 attribute shows the baby choice reaching the shell.
	 */
	@Test
	void morphMyselfPutsThePlayerInABabyZombieShell() {
		Main.act("use");
		Main.act("type zomb");
		Main.act("click 200 73");
		Main.act("click 260 288");
		Main.act("click 320 310");
		assertEquals(List.of("Morphed into Zombie!"), player.actionBar);
		assertNull(class_310.method_1551().field_1755);
		class_1297 shell = tagged("morph_owner_" + player.method_5845());
		assertTrue(shell.method_5752().contains("morph_shell"));
		assertEquals("zombie", class_7923.field_41177.method_10221(shell.method_5864()).method_12832());
		assertTrue(shell.method_5701() && shell.method_5655() && shell.method_5740() && ((class_1308) shell).method_5987());
		assertEquals(0.5, ((class_1309) shell).method_5996(class_5134.field_47760).method_6201());
		class_268 team = team(player);
		assertEquals("ums_" + player.method_5845(), team.method_1197());
		assertSame(team, team(shell));
		assertSame(class_270.class_271.field_1435, team.method_1203());
		assertTrue(player.method_5767());
	}

	/**
	 * Flying is turned on before use to show that unmorphing turns it off, and the message sits at
	 * index 1 because the morph put its own at index 0.
	 */
	@Test
	void useWhileMorphedUnmorphs() {
		select("minecraft:cow", false);
		player.method_31549().field_7479 = true;
		Main.act("use");
		assertEquals("You have unmorphed!", player.actionBar.get(1));
		assertNull(tagged("morph_shell"));
		assertNull(team(player));
		assertFalse(player.method_5767());
		assertFalse(player.method_31549().field_7479);
	}

	/**
	 * Each bad id adds exactly one message, in order, and none morphs the player; once the main
	 * hand is empty, even a valid cow adds no message and no morph.
	 */
	@Test
	void receiverRefusesBadSelections() {
		select("minecraft:ender_dragon", false);
		select("minecraft:nothing", false);
		select("Bad Id!", false);
		select("minecraft:player", false);
		assertEquals(List.of("Ender Dragon cannot be selected.", "Unknown entity type: minecraft:nothing", "Invalid entity type!", "Failed to morph!"), player.actionBar);
		assertFalse(player.method_5767());
		player.method_6122(class_1268.field_5808, class_1799.field_8037);
		select("minecraft:cow", false);
		assertEquals(4, player.actionBar.size());
		assertFalse(MorphManager.isMorphed(player));
	}

	/**
	 * The use on entity 1 consumes the pending cow choice: that mob turns invisible, gets a cow
	 * shell tagged with its UUID and a shared ums_mob_ team, and nothing stays pending.
	 */
	@Test
	void morphAMobWithThePendingChoice() {
		class_1297 pig = entities().get(1);
		select("minecraft:cow", true);
		Main.act("use 1");
		assertEquals(List.of("Selected mob: Cow. Right-click a mob with the talisman to morph it.", "Morphed mob into Cow!"), player.actionBar);
		class_1297 shell = tagged("morph_subject_" + pig.method_5845());
		assertEquals("cow", class_7923.field_41177.method_10221(shell.method_5864()).method_12832());
		assertTrue(pig.method_5767());
		assertEquals("ums_mob_" + pig.method_5845(), team(pig).method_1197());
		assertSame(team(pig), team(shell));
		assertNull(MorphManager.getPendingMobMorphChoice(player));
	}

	@Test
	void unmorphMobTurnsTheMobBack() {
		class_1309 pig = (class_1309) entities().get(1);
		select("minecraft:cow", true);
		Main.act("use 1");
		assertTrue(MorphManager.unmorphMob(world, pig));
		assertFalse(pig.method_5767());
		assertNull(tagged("morph_shell"));
		assertNull(team(pig));
	}

	/**
	 * Messages 0 and 1 come from the cow choice and morph, 2 and 3 from the sheep choice and its
	 * refusal on the already morphed entity 1, and 4 and 5 from the player choice refused on
	 * entity 2; with nothing pending, the use on entity 3 adds no message, so the count stays 6.
	 */
	@Test
	void morphAMobRefusals() {
		select("minecraft:cow", true);
		Main.act("use 1");
		select("minecraft:sheep", true);
		Main.act("use 1");
		assertEquals("Failed to morph mob.", player.actionBar.get(3));
		select("minecraft:player", true);
		Main.act("use 2");
		assertEquals("Failed to morph mob.", player.actionBar.get(5));
		assertFalse(entities().get(2).method_5767());
		MorphManager.clearPendingMobMorphChoice(player);
		Main.act("use 3");
		assertEquals(6, player.actionBar.size());
		assertFalse(entities().get(3).method_5767());
	}

	/**
	 * One tick after the player is set to 90, -20, 80, 70 with x velocity 0.5 and moved to 5 64 3,
	 * its shell reads back those same values in the same order, and the mob's shell takes the
	 * mob's new position.
	 */
	@Test
	void shellsFollowTheirPlayerAndMobEachTick() {
		select("minecraft:zombie", false);
		select("minecraft:cow", true);
		Main.act("use 1");
		class_1297 pig = entities().get(1);
		player.method_36456(90);
		player.method_36457(-20);
		player.method_5847(80);
		player.method_5636(70);
		player.method_18799(new class_243(0.5, 0, 0));
		Main.act("move 5 64 3");
		pig.method_5814(-4, 65, 2);
		Main.act("tick");
		class_1297 shell = tagged("morph_owner_" + player.method_5845());
		assertArrayEquals(new double[] {5, 64, 3, 90, -20, 80, 70, 0.5}, new double[] {shell.method_23317(), shell.method_23318(), shell.method_23321(), shell.method_36454(), shell.method_36455(), shell.method_5791(), shell.method_43078(), shell.method_18798().field_1352});
		class_1297 mobShell = tagged("morph_subject_" + pig.method_5845());
		assertArrayEquals(new double[] {-4, 65, 2}, new double[] {mobShell.method_23317(), mobShell.method_23318(), mobShell.method_23321()});
	}

	/**
	 * With the shell discarded and invisibility removed by hand, a single tick brings back a shell
	 * on the player's team and makes the player invisible again.
	 */
	@Test
	void aLostShellComesBackAndInvisibilityIsPutBack() {
		select("minecraft:zombie", false);
		tagged("morph_shell").method_31472();
		player.method_6016(class_1294.field_5905);
		Main.act("tick");
		class_1297 shell = tagged("morph_owner_" + player.method_5845());
		assertNotNull(shell);
		assertSame(team(player), team(shell));
		assertTrue(player.method_5767());
	}

	/**
	 * Leaving while morphed removes the shell, leaves no team named ums_ plus the UUID on the
	 * scoreboard, and clears the invisibility and the morphed state.
	 */
	@Test
	void leavingWhileMorphedCleansUp() {
		select("minecraft:zombie", false);
		Main.act("leave");
		assertNull(tagged("morph_shell"));
		assertNull(world.method_14170().method_1153("ums_" + player.method_5845()));
		assertFalse(player.method_5767());
		assertFalse(MorphManager.isMorphed(player));
	}
}
