// Stand-in for Minecraft's Font (Minecraft is served by no registry here): every character is 5
// pixels wide, about the game font's average.
package net.minecraft.client.gui;

public class Font {
    private static final int CHAR_WIDTH = 5;

    public int width(String text) {
        return text.length() * CHAR_WIDTH;
    }

    /** The longest start of {@code text} that fits in {@code maxWidth}. */
    public String plainSubstrByWidth(String text, int maxWidth) {
        return text.substring(0, Math.min(text.length(), Math.max(0, maxWidth) / CHAR_WIDTH));
    }
}
