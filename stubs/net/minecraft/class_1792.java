package net.minecraft;

import java.util.function.Consumer;

// Stand-in for Minecraft's Item: made from settings that carry its registry key; by default its use passes, it has no glint and no tooltip
public class class_1792 {
	private final String translationKey;
	private final int maxCount;

	public class_1792(class_1793 settings) {
		translationKey = "item." + settings.key.id.method_12836() + "." + settings.key.id.method_12832();
		maxCount = settings.maxCount;
	}

	public String method_7876() {
		return translationKey;
	}

	public int method_7882() {
		return maxCount;
	}

	public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		return class_1269.field_5811;
	}

	public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) {
		return class_1269.field_5811;
	}

	/**
	 * Always false here; Minecraft shows a glint for an enchanted stack.
	 */
	public boolean method_7886(class_1799 stack) {
		return false;
	}

	public void method_67187(class_1799 stack, class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
	}

	public static class class_1793 {
		private class_5321<class_1792> key;
		private int maxCount = 64;

		public class_1793 method_63686(class_5321<class_1792> key) {
			this.key = key;
			return this;
		}

		public class_1793 method_7889(int maxCount) {
			this.maxCount = maxCount;
			return this;
		}
	}

	public interface class_9635 {
	}
}
