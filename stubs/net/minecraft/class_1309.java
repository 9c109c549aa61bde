package net.minecraft;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

// Stand-in for Minecraft's LivingEntity: status effects, the SCALE attribute and the stacks in its hands
public class class_1309 extends class_1297 {
	private final Map<class_6880<?>, class_1293> statusEffects = new HashMap<>();
	private final Map<class_6880<?>, class_1324> attributes = Map.of(class_5134.field_47760, new class_1324(1.0));
	private final Map<class_1268, class_1799> hands = new EnumMap<>(class_1268.class);

	public class_1309(class_1299<?> type, class_1937 world) {
		super(type, world);
	}

	public boolean method_6092(class_1293 effect) {
		statusEffects.put(effect.method_5579(), effect);
		return true;
	}

	public boolean method_6016(class_6880<?> effect) {
		return statusEffects.remove(effect) != null;
	}

	public boolean method_6059(class_6880<?> effect) {
		return statusEffects.containsKey(effect);
	}

	// Invisible while it has the invisibility effect, as the game keeps its flag
	@Override
	public boolean method_5767() {
		return method_6059(class_1294.field_5905);
	}

	public class_1324 method_5996(class_6880<?> attribute) {
		return attributes.get(attribute);
	}

	public class_1799 method_5998(class_1268 hand) {
		return hands.getOrDefault(hand, class_1799.field_8037);
	}

	public void method_6122(class_1268 hand, class_1799 stack) {
		hands.put(hand, stack);
	}

	public class_1799 method_6047() {
		return method_5998(class_1268.field_5808);
	}

	public class_1799 method_6079() {
		return method_5998(class_1268.field_5810);
	}

	// Stand-in entities do not move by themselves, so there is no drag to turn off
	public void method_35054(boolean noDrag) {
	}
}
