package net.minecraft;

import java.util.function.Consumer;

// Stand-in for Minecraft's TextFieldWidget: its text, or the placeholder while empty; setting the text tells the changed listener
public class class_342 extends class_339 {
	private String text = "";
	private class_2561 placeholder;
	private Consumer<String> changedListener;

	public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
		super(x, y, width, height, message);
	}

	public void method_47404(class_2561 placeholder) {
		this.placeholder = placeholder;
	}

	public void method_1863(Consumer<String> changedListener) {
		this.changedListener = changedListener;
	}

	public String method_1882() {
		return text;
	}

	/**
	 * Keeps text of any length here; Minecraft first cuts it to the maximum length, 32 by default.
	 */
	public void method_1852(String text) {
		this.text = text;
		if (changedListener != null)
			changedListener.accept(text);
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		context.method_51439(class_310.method_1551().field_1772, text.isEmpty() && placeholder != null ? placeholder : class_2561.method_43470(text), x, y, 0xE0E0E0, false);
	}
}
