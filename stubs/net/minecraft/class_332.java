package net.minecraft;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Minecraft's DrawContext: keeps the text drawn, with its position, so a run can print the screen; fills are not kept
public class class_332 {
	public final List<String> drawnText = new ArrayList<>();

	public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
		drawnText.add(x + "," + y + " " + text.getString());
		return x + textRenderer.method_27525(text);
	}

	public void method_25294(int x1, int y1, int x2, int y2, int color) {
	}
}
