/*
 * Draws the board's pieces from solid rectangles only, each fill given two opposite corners, so a
 * w-by-h shape runs from x,y to x+w,y+h. panel, tile and banner paint a face and then edge it with
 * bevel or outline. The order of the two bevel colours decides whether a shape looks raised or
 * sunken.
 */
package io.github.zendanix.connectle.client;

import net.minecraft.client.gui.GuiGraphicsExtractor;

/**
 * The board's frames and faces, drawn with plain fills in the game's bevelled style: a light edge
 * on the top and left, a dark one on the bottom and right.
 */
final class Chrome {
	/**
	 * Colours are ARGB ints with a full alpha byte.
	 */
	private static final int LIGHT = 0xFFFFFFFF;
	private static final int DARK = 0xFF555555;
	private static final int BORDER = 0xFF000000;

	private Chrome() {
	}

	/** The grey window behind the whole board. */
	static void panel(GuiGraphicsExtractor g, int x, int y, int w, int h) {
		g.fill(x, y, x + w, y + h, BORDER);
		// The face is inset by one pixel so the black fill behind it shows as a 1px border, and
		// the bevel then sits inside that border.
		g.fill(x + 1, y + 1, x + w - 1, y + h - 1, 0xFFC6C6C6);
		bevel(g, x + 1, y + 1, w - 2, h - 2, LIGHT, DARK);
	}

	/** A solved group's band, tinted with its tier colour. */
	static void banner(GuiGraphicsExtractor g, int x, int y, int w, int h, int color) {
		g.fill(x, y, x + w, y + h, color);
		// A translucent black outline darkens whatever tier colour lies under it instead of
		// painting a fixed edge colour.
		outline(g, x, y, w, h, 0x40000000);
	}

	/** A tile face: raised when free, sunken when picked. */
	static void tile(GuiGraphicsExtractor g, int x, int y, int w, int h, int face, boolean raised) {
		g.fill(x, y, x + w, y + h, face);
		if (raised) {
			bevel(g, x, y, w, h, LIGHT, DARK);
		} else {
			// Swapping the colours puts the dark edge top-left, which reads as pressed in.
			bevel(g, x, y, w, h, DARK, LIGHT);
		}
	}

	/** A 1px frame just inside the given bounds. */
	static void outline(GuiGraphicsExtractor g, int x, int y, int w, int h, int color) {
		g.fill(x, y, x + w, y + 1, color);
		g.fill(x, y + h - 1, x + w, y + h, color);
		// The side strips skip the top and bottom rows so no corner pixel is filled twice, which
		// would darken a translucent colour there twice.
		g.fill(x, y + 1, x + 1, y + h - 1, color);
		g.fill(x + w - 1, y + 1, x + w, y + h - 1, color);
	}

	/** One square of a past guess in the history columns. */
	static void miniCell(GuiGraphicsExtractor g, int x, int y, int size, int color) {
		g.fill(x, y, x + size, y + size, color);
		// The bottom row gets a translucent dark strip over the cell colour.
		g.fill(x, y + size - 1, x + size, y + size, 0x40000000);
	}

	/**
	 * Top and left edges stop one pixel short and bottom and right start one pixel in, so each
	 * pixel gets one colour: for w=h=4, top covers (0..2,0), left (0,1..2), bottom (1..3,3), right
	 * (3,0..2).
	 */
	private static void bevel(GuiGraphicsExtractor g, int x, int y, int w, int h, int topLeft, int bottomRight) {
		g.fill(x, y, x + w - 1, y + 1, topLeft);
		g.fill(x, y + 1, x + 1, y + h - 1, topLeft);
		g.fill(x + 1, y + h - 1, x + w, y + h, bottomRight);
		g.fill(x + w - 1, y, x + w, y + h - 1, bottomRight);
	}
}
