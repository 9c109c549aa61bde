package net.minecraft;

import java.util.HashMap;
import java.util.Map;

// Stand-in for Minecraft's Scoreboard: teams by name, and the one team of each score holder
public class class_269 {
	private final Map<String, class_268> teams = new HashMap<>();
	private final Map<String, class_268> teamsByHolder = new HashMap<>();

	public class_268 method_1153(String name) {
		return teams.get(name);
	}

	public class_268 method_1171(String name) {
		if (teams.containsKey(name))
			throw new IllegalArgumentException("A team with the name '" + name + "' already exists!");
		class_268 team = new class_268(name);
		teams.put(name, team);
		return team;
	}

	/**
	 * Always true here; Minecraft returns whether the team's member set gained the holder.
	 */
	public boolean method_1172(String holder, class_268 team) {
		teamsByHolder.put(holder, team);
		return true;
	}

	public void method_1157(String holder, class_268 team) {
		if (teamsByHolder.get(holder) != team)
			throw new IllegalStateException("Player is either on another team or not on any team. Cannot remove from team '" + team.method_1197() + "'.");
		teamsByHolder.remove(holder);
	}

	public void method_1191(class_268 team) {
		teams.remove(team.method_1197());
		teamsByHolder.values().removeIf(held -> held == team);
	}

	public class_268 method_1164(String holder) {
		return teamsByHolder.get(holder);
	}
}
