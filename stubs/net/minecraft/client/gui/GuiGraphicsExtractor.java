// Stand-in for Minecraft's GuiGraphicsExtractor (Minecraft is served by no registry here): instead
// of drawing, it keeps a list of what was drawn and where, through the pose's transform.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

/**
 * Records each call as a line of text, with points mapped through the pose, instead of drawing.
 * Text drops its font, color and shadow, and the tooltip keeps only the item's name, where the
 * game draws with them.
 */
public class GuiGraphicsExtractor {
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final List<String> drawn = new ArrayList<>();
    private String tooltip;

    public Matrix3x2fStack pose() {
        return pose;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        drawn.add("fill " + at(x1, y1) + " to " + at(x2, y2) + String.format(" #%08X", color));
    }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        drawn.add("text \"" + text + "\" at " + at(x, y));
    }

    public void item(ItemStack stack, int x, int y) {
        float size = pose.transformDirection(16, 0, new Vector2f()).x;
        drawn.add("item " + stack.getItem() + " at " + at(x, y) + " size " + Math.round(size));
    }

    public void setTooltipForNextFrame(Font font, ItemStack stack, int mouseX, int mouseY) {
        tooltip = stack.getItem().toString();
    }

    public List<String> drawn() {
        return drawn;
    }

    public String tooltip() {
        return tooltip;
    }

    private String at(int x, int y) {
        Vector2f point = pose.transformPosition(x, y, new Vector2f());
        return Math.round(point.x) + "," + Math.round(point.y);
    }
}
