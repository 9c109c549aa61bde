package net.minecraft;

// Stand-in for Minecraft's ClickableWidget: a box with a message, drawn as text, that takes left clicks inside it
public abstract class class_339 {
	protected final int x;
	protected final int y;
	private final int width;
	private final int height;
	private class_2561 message;

	protected class_339(int x, int y, int width, int height, class_2561 message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public class_2561 method_25369() {
		return message;
	}

	public void method_25355(class_2561 message) {
		this.message = message;
	}

	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		context.method_51439(class_310.method_1551().field_1772, message, x, y, 0xFFFFFF, false);
	}

	public boolean method_25402(double mouseX, double mouseY, int button) {
		// Minecraft also ignores inactive or hidden widgets and plays a click sound; this stub
		// does neither.
		if (button != 0 || mouseX < x || mouseY < y || mouseX >= x + width || mouseY >= y + height)
			return false;
		method_25348(mouseX, mouseY);
		return true;
	}

	public void method_25348(double mouseX, double mouseY) {
	}
}
