/*
 * Runs two kinds of morph with static maps: players keyed by their own UUID and living mobs keyed
 * by the subject's UUID, each mapped to a MorphData. Morphing hides the real entity with an
 * invisibility effect of maximum duration. It then creates a shell of the chosen registry type at
 * the same spot, tags it, adds it to the world, and puts subject and shell on a scoreboard team
 * named after the subject. tickMorphedPlayers is meant to run per world: it reapplies
 * invisibility, copies position, rotation and velocity onto each shell, and respawns a shell whose
 * UUID no longer resolves. Unmorph and disconnect remove the map entry, discard the shell and
 * remove the team. A third map only stores each player's pending mob-morph choice for other
 * callers.
 */
package ralvolin;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_268;
import net.minecraft.class_269;
import net.minecraft.class_270;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_5134;
import net.minecraft.class_7923;

public class MorphManager {

    // Player morphs: playerUUID -> MorphData
    private static final Map<UUID, MorphData> morphedPlayers = new HashMap<>();
    // Mob morphs: targetMobUUID -> MorphData (shell spawns at the target's position)
    private static final Map<UUID, MorphData> morphedMobs = new HashMap<>();

    // プレイヤーごとの「次に使うMob変身の選択」
    private static final Map<UUID, PendingMobChoice> pendingMobChoices = new HashMap<>();

    /**
     * Immutable pair of a registry id and a baby flag. It is only stored and returned by the three
     * helpers below; morphMob receives its values as arguments rather than reading this map.
     */
    public static class PendingMobChoice {
        public final class_2960 entityTypeId;
        public final boolean babyEnabled;

        public PendingMobChoice(class_2960 id, boolean baby) {
            this.entityTypeId = id;
            this.babyEnabled = baby;
        }
    }

    /**
     * entityTypeId is fixed for the morph's lifetime, while shellEntityUuid is replaced each time
     * a shell is respawned. babyEnabled is false until a morph call sets it, and both respawn
     * paths read it. wasFlying is only set by morphPlayer and stays false for mobs.
     */
    public static class MorphData {
        public final class_2960 entityTypeId;
        public UUID shellEntityUuid;
        public boolean wasFlying;
        public boolean babyEnabled;

        public MorphData(class_2960 entityTypeId) {
            this.entityTypeId = entityTypeId;
            this.shellEntityUuid = null;
            this.wasFlying = false;
        }
    }

    // =========================================================
    //  PLAYER MORPH
    // =========================================================

    public static boolean isMorphed(class_1657 player) {
        // Only map membership is tested, not whether the shell exists, so a player whose shell
        // vanished still counts as morphed while the tick tries to respawn it.
        return morphedPlayers.containsKey(player.method_5667());
    }

    public static MorphData getMorphData(class_1657 player) {
        // Returns null when the player is not morphed. The returned object is the live map entry,
        // so changes to its fields are seen by the tick loop.
        return morphedPlayers.get(player.method_5667());
    }

    /**
     * Returns false if the player is already morphed, the id has no registry entry, or shell
     * creation yields null. In each case no map entry is added.
     */
    public static boolean morphPlayer(class_3222 player, class_2960 entityTypeId, boolean baby) {
        if (isMorphed(player)) return false;

        class_1299<?> entityType = class_7923.field_41177.method_63535(entityTypeId);
        if (entityType == null) return false;

        class_3218 world = player.method_51469();
        MorphData data = new MorphData(entityTypeId);
        // Captured before the morph so unmorphPlayer knows whether to turn flight back off; this
        // is the only place wasFlying is set.
        data.wasFlying = player.method_31549().field_7479;

        // Apply invisibility to hide the actual player
        player.method_6092(new class_1293(
                class_1294.field_5905, Integer.MAX_VALUE, 0, false, false, false));

        class_2338 playerPos = player.method_24515();
        // The shell is created here but only added to the world further down, after its position,
        // flags, baby handling and tags are in place.
        class_1297 shellEntity = entityType.method_5888(world, null, playerPos, class_3730.field_16462, false, false);
        // Invisibility was already applied, so it is removed again; otherwise a failed morph would
        // leave the player hidden with no map entry to undo it.
        if (shellEntity == null) {
            player.method_6016(class_1294.field_5905);
            return false;
        }

        // Creation used the block position, so exact coordinates and both rotation angles are
        // copied from the player.
        shellEntity.method_5814(player.method_23317(), player.method_23318(), player.method_23321());
        shellEntity.method_36456(player.method_36454());
        shellEntity.method_36457(player.method_36455());
        // The same three flags are set again in both respawn methods, and the tick loop re-asserts
        // the first two every tick.
        shellEntity.method_5684(true);
        shellEntity.method_5875(true);
        shellEntity.method_5803(true);

        // Only shells of the class_1308 subtype get these two extra flags; other entity kinds skip
        // them.
        if (shellEntity instanceof class_1308 mobShell) {
            mobShell.method_5977(true);
            mobShell.method_35054(true);
        }

        data.babyEnabled = baby;
        if (baby) {
            boolean appliedBaby = false;
            try {
                // getMethod only finds a public setBaby(boolean), including an inherited one. Any
                // exception, whether the method is missing or the call fails, is swallowed and
                // leaves appliedBaby false, which triggers the fallback.
                Method m = shellEntity.getClass().getMethod("setBaby", boolean.class);
                m.setAccessible(true);
                m.invoke(shellEntity, true);
                appliedBaby = true;
            } catch (Exception ignored) {}

            // Fall back to halving the scale attribute
            if (!appliedBaby && shellEntity instanceof class_1309 livingShell) {
                // A null attribute instance means no scaling is applied and the shell keeps its
                // normal size, with no error.
                class_1324 inst = livingShell.method_5996(class_5134.field_47760);
                if (inst != null) inst.method_6192(0.5);
            }
        }

        // Every shell gets "morph_shell". Player shells also get "morph_owner_" plus the player's
        // method_5845 string, while mob shells use a "morph_subject_" prefix instead.
        shellEntity.method_5780("morph_shell");
        shellEntity.method_5780("morph_owner_" + player.method_5845());

        world.method_8649(shellEntity);

        class_269 scoreboard = world.method_14170();
        // An existing team with this name is reused as is; only a newly created team gets the
        // option set below. Mob morphs use the "ums_mob_" prefix.
        String teamName = "ums_" + player.method_5845();
        class_268 team = scoreboard.method_1153(teamName);
        if (team == null) {
            team = scoreboard.method_1171(teamName);
            team.method_1145(class_270.class_271.field_1435);
        }
        // The player joins under its method_5820 string and the shell under its method_5845
        // string. unmorphPlayer leaves the team using the same pair.
        scoreboard.method_1172(player.method_5820(), team);
        scoreboard.method_1172(shellEntity.method_5845(), team);

        // The entry is recorded last, once the shell is in the world and on the team, so isMorphed
        // only turns true after a complete setup.
        data.shellEntityUuid = shellEntity.method_5667();
        morphedPlayers.put(player.method_5667(), data);

        // Morphing uses pitch 1.0 with 60 and 80 particles. Unmorphing uses pitch 0.8 with 40 and
        // 60, so the two are told apart by ear and sight.
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                UniversalMorphSystem.TRANSFORMATION_SOUND, class_3419.field_15248, 1f, 1.0f);
        world.method_65096(class_2398.field_11220,
                player.method_23317(), player.method_23323(0.5), player.method_23321(),
                60, 0.6, 0.6, 0.6, 0.2);
        world.method_65096(class_2398.field_11207,
                player.method_23317(), player.method_23323(0.5), player.method_23321(),
                80, 0.8, 1.0, 0.8, 0.01);

        UniversalMorphSystem.LOGGER.info("Player {} morphed into {}", player.method_5477().getString(), entityTypeId);
        return true;
    }

    public static boolean unmorphPlayer(class_3222 player) {
        // Removing first makes the call return false for players who are not morphed, and makes a
        // repeated call a no-op.
        MorphData data = morphedPlayers.remove(player.method_5667());
        if (data == null) return false;

        class_3218 world = player.method_51469();

        if (data.shellEntityUuid != null) {
            // The lookup can be null, for example if the shell is already gone. The team is then
            // still cleaned up, and only the shell's own team removal and discard are skipped.
            class_1297 shellEntity = world.method_66347(data.shellEntityUuid);
            class_269 scoreboard = world.method_14170();
            String teamName = "ums_" + player.method_5845();
            class_268 team = scoreboard.method_1153(teamName);

            if (team != null) {
                // Each leave is wrapped so a failure there still lets the team be removed on the
                // next line.
                try { scoreboard.method_1157(player.method_5820(), team); } catch (Exception ignored) {}
                if (shellEntity != null) {
                    try { scoreboard.method_1157(shellEntity.method_5845(), team); } catch (Exception ignored) {}
                }
                scoreboard.method_1191(team);
            }
            if (shellEntity != null) shellEntity.method_31472();
        }

        // Invisibility is removed whether or not a shell was found.
        player.method_6016(class_1294.field_5905);
        // Flight is only touched when it was off at morph time and is on now. For example,
        // wasFlying false with flight currently true sets it false and calls method_7355, while
        // wasFlying true leaves flight as it is.
        if (!data.wasFlying) {
            if (player.method_31549().field_7479) {
                player.method_31549().field_7479 = false;
                player.method_7355();
            }
        }

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                UniversalMorphSystem.TRANSFORMATION_SOUND, class_3419.field_15248, 1f, 0.8f);
        world.method_65096(class_2398.field_11220,
                player.method_23317(), player.method_23323(0.5), player.method_23321(),
                40, 0.5, 0.5, 0.5, 0.2);
        world.method_65096(class_2398.field_11207,
                player.method_23317(), player.method_23323(0.5), player.method_23321(),
                60, 0.7, 0.9, 0.7, 0.01);

        UniversalMorphSystem.LOGGER.info("Player {} unmorphed", player.method_5477().getString());
        return true;
    }

    /**
     * Every entry is visited, but only players found in the given world are acted on, so each
     * world's call handles its own players. Entries for players not found are skipped and stay in
     * the map. respawnShell only changes fields of the entry, never the map, so iterating entrySet
     * here is not disturbed.
     */
    public static void tickMorphedPlayers(class_3218 world) {
        // Player shells
        for (Map.Entry<UUID, MorphData> entry : morphedPlayers.entrySet()) {
            UUID playerUuid = entry.getKey();
            MorphData data = entry.getValue();
            class_1657 player = world.method_18470(playerUuid);
            if (!(player instanceof class_3222 serverPlayer)) continue;
            // Invisibility is reapplied whenever it is missing, for example after something
            // cleared effects, so a morphed player stays hidden for the whole morph.
            if (!player.method_6059(class_1294.field_5905)) {
                player.method_6092(new class_1293(
                        class_1294.field_5905, Integer.MAX_VALUE, 0, false, false, false));
            }
            if (data.shellEntityUuid != null) {
                class_1297 shellEntity = world.method_66347(data.shellEntityUuid);
                if (shellEntity != null) {
                    // Position, yaw and pitch are copied every tick. Living shells also take two
                    // more angles from the player so the shell faces the same way.
                    shellEntity.method_5814(player.method_23317(), player.method_23318(), player.method_23321());
                    shellEntity.method_36456(player.method_36454());
                    shellEntity.method_36457(player.method_36455());
                    if (shellEntity instanceof class_1309 livingShell) {
                        livingShell.method_5847(player.method_5791());
                        livingShell.method_5636(player.method_43078());
                    }

                    // 親Playerの速度に追従させる（ほぼ停止している時だけ0にする）
                    if (player.method_18798().method_1027() < 1.0E-6) {
                         // Below the 1.0E-6 threshold the shell's velocity is set to exact zeros
                         // instead of copying tiny residual values.
                         shellEntity.method_18800(0, 0, 0);
                    } else {
                         shellEntity.method_18799(player.method_18798());
                    }

                    // These two flags are re-asserted every tick with the same values used when
                    // the shell was created.
                    shellEntity.method_5875(true);
                    shellEntity.method_5684(true);
                } else {
                    // If respawnShell returns early, the old UUID stays in place, so the lookup
                    // fails again next tick and the respawn is retried each tick.
                    respawnShell(serverPlayer, data);
                }
            }
        }

        // Mob shells (subject alive)
        for (Map.Entry<UUID, MorphData> entry : morphedMobs.entrySet()) {
            // Only subjects that resolve to a living entity in this world are handled. Entries
            // whose subject is dead or absent are skipped but kept until unmorphMob removes them.
            UUID subjectUuid = entry.getKey();
            MorphData data = entry.getValue();
            class_1297 subjectEntity = world.method_66347(subjectUuid);
            if (!(subjectEntity instanceof class_1309 subject)) continue;
            if (data.shellEntityUuid == null) continue;

            class_1297 shellEntity = world.method_66347(data.shellEntityUuid);
            if (shellEntity != null) {
                shellEntity.method_5814(subject.method_23317(), subject.method_23318(), subject.method_23321());
                shellEntity.method_36456(subject.method_36454());
                shellEntity.method_36457(subject.method_36455());
                if (shellEntity instanceof class_1309 livingShell) {
                    livingShell.method_5847(subject.method_5791());
                    livingShell.method_5636(subject.method_43078());
                }

                // 対象の速度に追従させる
                if (subject.method_18798().method_1027() < 1.0E-6) {
                     shellEntity.method_18800(0, 0, 0);
                } else {
                     shellEntity.method_18799(subject.method_18798());
                }

                shellEntity.method_5875(true);
                shellEntity.method_5684(true);
            } else {
                // A missing shell is recreated around the still-present subject. A failed respawn
                // keeps the old UUID, so it is retried on the next tick.
                respawnMobShell(world, subject, data);
            }
        }
    }

    /**
     * Repeats morphMob's shell setup for an existing entry, but plays no sound or particles and
     * does not touch the subject's invisibility. An early return leaves data unchanged.
     */
    private static void respawnMobShell(class_3218 world, class_1309 subject, MorphData data) {
        class_1299<?> entityType = class_7923.field_41177.method_63535(data.entityTypeId);
        if (entityType == null) return;

        class_1297 shellEntity = entityType.method_5888(world, null, subject.method_24515(), class_3730.field_16462, false, false);
        if (shellEntity == null) return;

        shellEntity.method_5814(subject.method_23317(), subject.method_23318(), subject.method_23321());
        shellEntity.method_36456(subject.method_36454());
        shellEntity.method_36457(subject.method_36455());
        shellEntity.method_5684(true);
        shellEntity.method_5875(true);
        shellEntity.method_5803(true);
        if (shellEntity instanceof class_1308 mobShell) {
            mobShell.method_5977(true);
            mobShell.method_35054(true);
        }

        shellEntity.method_5780("morph_shell");
        shellEntity.method_5780("morph_subject_" + subject.method_5845());

        if (data.babyEnabled) {
            boolean appliedBaby = false;
            try {
                Method m = shellEntity.getClass().getMethod("setBaby", boolean.class);
                m.setAccessible(true);
                m.invoke(shellEntity, true);
                appliedBaby = true;
            } catch (Exception ignored) {}
            if (!appliedBaby && shellEntity instanceof class_1309 livingShell) {
                class_1324 inst = livingShell.method_5996(class_5134.field_47760);
                if (inst != null) inst.method_6192(0.5);
            }
        }

        world.method_8649(shellEntity);

        class_269 scoreboard = world.method_14170();
        String teamName = "ums_mob_" + subject.method_5845();
        class_268 team = scoreboard.method_1153(teamName);
        if (team == null) {
            team = scoreboard.method_1171(teamName);
            team.method_1145(class_270.class_271.field_1435);
        }
        // Unlike morphMob, the subject's join is wrapped, so a failure there still lets the shell
        // join and its new UUID be stored.
        try { scoreboard.method_1172(subject.method_5845(), team); } catch (Exception ignored) {}
        scoreboard.method_1172(shellEntity.method_5845(), team);

        // The new UUID replaces the stale one, so the next tick finds this shell instead of
        // respawning again.
        data.shellEntityUuid = shellEntity.method_5667();
    }

    /**
     * Player-side counterpart of respawnMobShell. Invisibility is not touched here because the
     * tick loop reapplies it itself.
     */
    private static void respawnShell(class_3222 player, MorphData data) {
        class_3218 world = player.method_51469();
        class_1299<?> entityType = class_7923.field_41177.method_63535(data.entityTypeId);
        if (entityType == null) return;

        class_2338 playerPos = player.method_24515();
        class_1297 shellEntity = entityType.method_5888(world, null, playerPos, class_3730.field_16462, false, false);
        if (shellEntity == null) return;

        shellEntity.method_5814(player.method_23317(), player.method_23318(), player.method_23321());
        shellEntity.method_36456(player.method_36454());
        shellEntity.method_36457(player.method_36455());
        shellEntity.method_5684(true);
        shellEntity.method_5875(true);
        shellEntity.method_5803(true);
        if (shellEntity instanceof class_1308 mobShell) {
            mobShell.method_5977(true);
            mobShell.method_35054(true);
        }
        shellEntity.method_5780("morph_shell");
        shellEntity.method_5780("morph_owner_" + player.method_5845());

        if (data.babyEnabled) {
            boolean appliedBaby = false;
            try {
                Method m = shellEntity.getClass().getMethod("setBaby", boolean.class);
                m.setAccessible(true);
                m.invoke(shellEntity, true);
                appliedBaby = true;
            } catch (Exception ignored) {}
            if (!appliedBaby && shellEntity instanceof class_1309 livingShell) {
                class_1324 inst = livingShell.method_5996(class_5134.field_47760);
                if (inst != null) inst.method_6192(0.5);
            }
        }

        world.method_8649(shellEntity);

        class_269 scoreboard = world.method_14170();
        String teamName = "ums_" + player.method_5845();
        class_268 team = scoreboard.method_1153(teamName);
        if (team == null) {
            team = scoreboard.method_1171(teamName);
            team.method_1145(class_270.class_271.field_1435);
        }
        // As in respawnMobShell, the player's join is wrapped while the shell's join is not.
        try { scoreboard.method_1172(player.method_5820(), team); } catch (Exception ignored) {}
        scoreboard.method_1172(shellEntity.method_5845(), team);

        data.shellEntityUuid = shellEntity.method_5667();
    }

    /**
     * Unlike unmorphPlayer, this always removes invisibility first, restores no flight state and
     * plays no effects. Team cleanup runs whenever a team with this name exists, even if the
     * player had no map entry, and the pending mob choice is left untouched.
     */
    public static void onPlayerDisconnect(class_3222 player) {
        player.method_6016(class_1294.field_5905);
        MorphData data = morphedPlayers.remove(player.method_5667());
        class_3218 world = player.method_51469();
        class_269 scoreboard = world.method_14170();
        String teamName = "ums_" + player.method_5845();
        class_268 team = scoreboard.method_1153(teamName);
        if (data != null && data.shellEntityUuid != null) {
            class_1297 shellEntity = world.method_66347(data.shellEntityUuid);
            if (shellEntity != null) {
                // The shell leaves the team before it is discarded; a failed leave is ignored so
                // the discard still happens.
                if (team != null) try { scoreboard.method_1157(shellEntity.method_5845(), team); } catch (Exception ignored) {}
                shellEntity.method_31472();
            }
        }
        if (team != null) {
            try { scoreboard.method_1157(player.method_5820(), team); } catch (Exception ignored) {}
            scoreboard.method_1191(team);
        }
    }

    /**
     * Returns the live key view of the HashMap, so later morphs and unmorphs show through. Its
     * iterator fails fast if the map changes structurally while it is being iterated.
     */
    public static Iterable<UUID> getMorphedPlayerUuids() { return morphedPlayers.keySet(); }

    /**
     * Keeps one choice per player; a new call replaces any previous one.
     */
    public static void setPendingMobMorphChoice(class_3222 player, class_2960 id, boolean baby) { pendingMobChoices.put(player.method_5667(), new PendingMobChoice(id, baby)); }
    public static PendingMobChoice getPendingMobMorphChoice(class_3222 player) { return pendingMobChoices.get(player.method_5667()); }
    public static void clearPendingMobMorphChoice(class_3222 player) { pendingMobChoices.remove(player.method_5667()); }

    // =========================================================
    //  MOB MORPH
    // =========================================================

    /**
     * Morph a living entity into the specified type. Shell spawns at the target's position.
     */
    public static boolean morphMob(class_3218 world, class_1309 subject, class_2960 entityTypeId, boolean baby) {
        // Rejects a subject that is already morphed. The registry check below also fails before
        // any invisibility is applied.
        if (morphedMobs.containsKey(subject.method_5667())) return false;

        class_1299<?> entityType = class_7923.field_41177.method_63535(entityTypeId);
        if (entityType == null) return false;

        // 対象を不可視化（パーティクル・アイコンなし）
        subject.method_6092(new class_1293(class_1294.field_5905, Integer.MAX_VALUE, 0, false, false, false));

        // Spawn shell at the subject's position
        class_2338 pos = subject.method_24515();
        class_1297 shellEntity = entityType.method_5888(world, null, pos, class_3730.field_16462, false, false);
        // On creation failure, invisibility is removed again so the subject is not left hidden
        // without an entry in morphedMobs.
        if (shellEntity == null) { subject.method_6016(class_1294.field_5905); return false; }

        shellEntity.method_5814(subject.method_23317(), subject.method_23318(), subject.method_23321());
        shellEntity.method_36456(subject.method_36454());
        shellEntity.method_36457(subject.method_36455());
        shellEntity.method_5684(true);
        shellEntity.method_5875(true);
        shellEntity.method_5803(true);
        if (shellEntity instanceof class_1308 mobShell) {
            mobShell.method_5977(true);
            mobShell.method_35054(true);
        }

        // Declared outside the if block here, but it is only read inside it, exactly as in the
        // other baby paths.
        boolean appliedBaby = false;
        if (baby) {
            try {
                Method m = shellEntity.getClass().getMethod("setBaby", boolean.class);
                m.setAccessible(true);
                m.invoke(shellEntity, true);
                appliedBaby = true;
            } catch (Exception ignored) {}

            if (!appliedBaby && shellEntity instanceof class_1309 livingShell) {
                class_1324 inst = livingShell.method_5996(class_5134.field_47760);
                if (inst != null) inst.method_6192(0.5);
            }
        }

        // Tag shell
        shellEntity.method_5780("morph_shell");
        shellEntity.method_5780("morph_subject_" + subject.method_5845());

        // Spawn shell in the world
        world.method_8649(shellEntity);

        // Scoreboard team
        class_269 scoreboard = world.method_14170();
        String teamName = "ums_mob_" + subject.method_5845();
        class_268 team = scoreboard.method_1153(teamName);
        if (team == null) {
            team = scoreboard.method_1171(teamName);
            team.method_1145(class_270.class_271.field_1435);
        }
        // The subject's join is not wrapped here, unlike in respawnMobShell.
        scoreboard.method_1172(subject.method_5845(), team);
        scoreboard.method_1172(shellEntity.method_5845(), team);

        // Built only after the shell is in the world; wasFlying keeps its default false because
        // mobs have no flight state to restore.
        MorphData data = new MorphData(entityTypeId);
        data.shellEntityUuid = shellEntity.method_5667();
        data.babyEnabled = baby;
        morphedMobs.put(subject.method_5667(), data);

        // Effects
        world.method_43128(null, subject.method_23317(), subject.method_23318(), subject.method_23321(),
                UniversalMorphSystem.TRANSFORMATION_SOUND, class_3419.field_15254, 1f, 1.0f);
        // Mob morphs use 50 and 70 particles, slightly fewer than player morphs. The sound above
        // uses a different category constant from the player paths.
        world.method_65096(class_2398.field_11220,
                subject.method_23317(), subject.method_23323(0.5), subject.method_23321(),
                50, 0.6, 0.6, 0.6, 0.2);
        world.method_65096(class_2398.field_11207,
                subject.method_23317(), subject.method_23323(0.5), subject.method_23321(),
                70, 0.8, 1.0, 0.8, 0.01);

        return true;
    }

    /**
     * Remove mob morph: discard shell, make subject visible.
     */
    public static boolean unmorphMob(class_3218 world, class_1309 subject) {
        // Removing first makes the call return false for subjects that are not morphed, and makes
        // a repeat call a no-op.
        MorphData data = morphedMobs.remove(subject.method_5667());
        if (data == null) return false;

        // Here invisibility is removed before the shell is discarded, the reverse of the order in
        // unmorphPlayer.
        subject.method_6016(class_1294.field_5905);

        if (data.shellEntityUuid != null) {
            class_1297 shellEntity = world.method_66347(data.shellEntityUuid);
            if (shellEntity != null) shellEntity.method_31472();
        }

        // Clean up scoreboard team
        class_269 scoreboard = world.method_14170();
        String teamName = "ums_mob_" + subject.method_5845();
        class_268 team = scoreboard.method_1153(teamName);
        // Only the subject is explicitly removed from the team, and the removal is wrapped so that
        // the team itself is still removed.
        if (team != null) {
            try { scoreboard.method_1157(subject.method_5845(), team); } catch (Exception ignored) {}
            scoreboard.method_1191(team);
        }

        // Mirrors the morph effects at pitch 0.8 with fewer particles, 30 and 50.
        world.method_43128(null, subject.method_23317(), subject.method_23318(), subject.method_23321(),
                UniversalMorphSystem.TRANSFORMATION_SOUND, class_3419.field_15254, 1f, 0.8f);
        world.method_65096(class_2398.field_11220,
                subject.method_23317(), subject.method_23323(0.5), subject.method_23321(),
                30, 0.5, 0.5, 0.5, 0.2);
        world.method_65096(class_2398.field_11207,
                subject.method_23317(), subject.method_23323(0.5), subject.method_23321(),
                50, 0.7, 0.9, 0.7, 0.01);

        return true;
    }
}
