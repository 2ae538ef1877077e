/*
 * Shows a Connectle puzzle built from an OpenGamePayload and lets the player pick four tiles, send
 * them as a GuessPayload, and apply the server's GuessResultPayload through onGuessResult. The
 * board state is kept in a few shared pieces: display holds the order of unsolved tiles, selected
 * is indexed by tile id, banners holds solved and revealed groups, and guesses and outcomes are
 * parallel lists. The pending flag blocks all edits from submit until the reply arrives. init
 * rebuilds the widget layout whenever help is toggled or the game finishes.
 */
package io.github.zendanix.connectle.client;

import io.github.zendanix.connectle.ItemIds;
import io.github.zendanix.connectle.game.ConnectleGame;
import io.github.zendanix.connectle.game.Difficulty;
import io.github.zendanix.connectle.game.GameMode;
import io.github.zendanix.connectle.game.GameStatus;
import io.github.zendanix.connectle.game.GuessOutcome;
import io.github.zendanix.connectle.net.GroupInfo;
import io.github.zendanix.connectle.net.GuessPayload;
import io.github.zendanix.connectle.net.GuessResultPayload;
import io.github.zendanix.connectle.net.OpenGamePayload;
import io.github.zendanix.connectle.net.PayloadChecks;
import io.github.zendanix.connectle.net.StatsSnapshot;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix3x2fStack;

/**
 * The Connectle board: solved groups, the remaining tiles, past guesses on both sides, the
 * status lines and the shuffle/clear/submit row.
 */
public class ConnectleScreen extends Screen {
	private static final int TILE_W = 42;
	private static final int TILE_H = 36;
	private static final int GAP = 3;
	private static final int COLS = 4;
	private static final int ROWS = 4;
	/**
	 * GRID_W is 4*42 + 3*3 = 177 and GRID_H is 4*36 + 3*3 = 153, so the grid has four tile columns
	 * and four rows with 3px gaps between them.
	 */
	private static final int GRID_W = COLS * TILE_W + (COLS - 1) * GAP;
	private static final int GRID_H = ROWS * TILE_H + (ROWS - 1) * GAP;
	private static final int MINI = 10;
	private static final int MINI_STEP = 11;
	/**
	 * Four 10px history cells placed 11px apart span 4*11 - 1 = 43px. HISTORY_PITCH of 18 leaves
	 * room below each cell row for the 2px outcome bar that starts 2px under the cells.
	 */
	private static final int HISTORY_W = 4 * MINI_STEP - 1;
	private static final int HISTORY_ROWS = 4;
	private static final int HISTORY_PITCH = MINI + 8;

	private static final int FLANK = 6;
	/**
	 * Left history column, 10px gap, grid, 10px gap, right history column, with a flank on each
	 * side: 6+43+10+177+10+43+6 = 295.
	 */
	private static final int PANEL_W = FLANK + HISTORY_W + 10 + GRID_W + 10 + HISTORY_W + FLANK;
	private static final int PANEL_H = 234;
	private static final int GRID_TOP = 22;
	/**
	 * These are offsets from panelTop. Status line one sits at 22+153+6 = 181, line two at 193,
	 * and the button row at 206, which leaves the 20px buttons inside the 234px panel.
	 */
	private static final int LINE1_TOP = GRID_TOP + GRID_H + 6;
	private static final int LINE2_TOP = LINE1_TOP + 12;
	private static final int BUTTON_TOP = LINE2_TOP + 13;
	private static final int HELP_W = PANEL_W - 44;

	/**
	 * The number of tick() calls a flash message stays visible.
	 */
	private static final int FLASH_TICKS = 50;

	/**
	 * Both colour sets are indexed by Difficulty ordinal. tierColor picks the second set while
	 * ConnectleConfig.highContrast is on.
	 */
	private static final int[] TIER_COLORS = {0xFFF9DF6D, 0xFFA0C35A, 0xFFB0C4EF, 0xFFBA81C5};
	private static final int[] HC_TIER_COLORS = {0xFFF0E442, 0xFF009E73, 0xFF56B4E9, 0xFFCC79A7};

	/**
	 * The share text uses one of these squares for each tile, indexed by the tier ordinal of the
	 * tile's group.
	 */
	private static final String[] TIER_SQUARES = {"🟨", "🟩", "🟦", "🟪"};

	private static final int TILE_FACE = 0xFFEFEFEF;
	private static final int TILE_FACE_SELECTED = 0xFFA8A8A8;
	private static final int COLOR_SELECTION = 0xFFFFD24A;
	private static final int TEXT_DARK = 0xFF3F3F3F;
	private static final int TEXT_SOFT = 0xFF6A6A6A;
	private static final int TEXT_GREEN = 0xFF1E7A1E;
	private static final int TEXT_RED = 0xFFB02E26;
	private static final int TEXT_BANNER = 0xFF2A2A2A;
	private static final int LIFE_FULL = 0xFF3F3F3F;
	private static final int LIFE_SPENT = 0xFFA6A6A6;
	private static final int OUTCOME_CORRECT = 0xFF43A047;
	private static final int OUTCOME_ONE_AWAY = 0xFFDD9A28;
	private static final int OUTCOME_WRONG = 0xFFB02E26;

	private final GameMode mode;
	private final long epochDay;

	/**
	 * Indexed by tile id in payload order. display, selected, guesses and banner tile arrays all
	 * refer to tiles through these ids.
	 */
	private final List<ItemStack> tiles = new ArrayList<>();
	private final List<Banner> banners = new ArrayList<>();

	/** Tile ids in display order; the shuffle permutes this. Banners move tiles out of it. */
	private final List<Integer> display = new ArrayList<>();
	/**
	 * Indexed by tile id rather than by display slot, so a shuffle leaves the selection intact.
	 */
	private final boolean[] selected = new boolean[ConnectleGame.TILES];
	/**
	 * Guesses made on this screen come from selection(), which lists ids in ascending order. This
	 * lets submit's Arrays.equals check catch a repeat no matter the click order. outcomes holds
	 * the verdict at the same index.
	 */
	private final List<int[]> guesses = new ArrayList<>();
	private final List<GuessOutcome> outcomes = new ArrayList<>();
	private final Random shuffleRng = new Random();

	private GameStatus status;
	private StatsSnapshot stats;
	private int mistakes;
	/**
	 * True from the moment a guess is sent until onGuessResult handles a reply for this mode.
	 * While true, canEdit is false, so the selection cannot change under the pending guess.
	 */
	private boolean pending;
	private String flash;
	private int flashColor;
	private int flashTicks;
	private boolean showHelp;
	/**
	 * Set by every help toggle and consumed by the next mouseClicked, which swallows a double
	 * click that lands on the freshly swapped layout.
	 */
	private boolean dismissedHelp;

	/**
	 * The board-layout buttons are null while help is shown, and contrastButton is null on the
	 * board. updateButtons uses a null submitButton to detect the help layout.
	 */
	private Button shuffleButton;
	private Button clearButton;
	private Button submitButton;
	private Button contrastButton;

	private int panelLeft;
	private int panelTop;
	private int centerX;
	private int gridX;
	private int gridY;

	public ConnectleScreen(OpenGamePayload payload) {
		super(Component.literal("Connectle"));
		this.mode = GameMode.byId(payload.mode());
		this.epochDay = payload.epochDay();
		this.status = GameStatus.byId(payload.status());
		this.stats = payload.stats();
		this.mistakes = payload.mistakes();

		// Assumes outcomes has an entry for every payload guess, read at the same index.
		for (String id : payload.tileIds()) {
			tiles.add(new ItemStack(ItemIds.resolve(id)));
		}
		for (int i = 0; i < payload.guesses().size(); i++) {
			guesses.add(toInts(payload.guesses().get(i)));
			outcomes.add(GuessOutcome.byId(payload.outcomes()[i]));
		}
		// display starts as every tile id in order. Solved groups are turned into banners before
		// revealed ones, so they take the upper rows.
		for (int tile = 0; tile < ConnectleGame.TILES; tile++) {
			display.add(tile);
		}
		for (GroupInfo group : payload.solved()) {
			addBanner(group);
		}
		for (GroupInfo group : payload.revealed()) {
			addBanner(group);
		}
	}

	@Override
	protected void init() {
		// panelTop is kept at least 4px from the top edge, while panelLeft is left unclamped.
		panelLeft = (width - PANEL_W) / 2;
		panelTop = Math.max(4, (height - PANEL_H) / 2);
		centerX = panelLeft + PANEL_W / 2;
		// The grid starts past the left flank, the left history column and a 10px gap.
		gridX = panelLeft + FLANK + HISTORY_W + 10;
		gridY = panelTop + GRID_TOP;

		// A resize can rebuild the widgets while the help screen is open; rebuild the
		// right kind and never reuse widgets from the other layout.
		shuffleButton = null;
		clearButton = null;
		submitButton = null;
		contrastButton = null;

		if (showHelp) {
			contrastButton = addRenderableWidget(Button
					.builder(contrastLabel(), button -> toggleContrast())
					.bounds(centerX - 102, panelTop + 178, 150, 20)
					.build());
			addRenderableWidget(Button
					.builder(Component.literal("Back"), button -> setHelp(false))
					.bounds(centerX + 52, panelTop + 178, 50, 20)
					.build());
		} else {
			// Shuffle (46px), Clear (40px), Submit/Share (46px) and Close (36px) are spaced with
			// 3px gaps. Close ends at x+177, exactly GRID_W, so the row lines up with the grid.
			int y = panelTop + BUTTON_TOP;
			int x = gridX;
			shuffleButton = addRenderableWidget(Button
					.builder(Component.literal("Shuffle"), button -> shuffle())
					.bounds(x, y, 46, 20)
					.build());
			clearButton = addRenderableWidget(Button
					.builder(Component.literal("Clear"), button -> deselectAll())
					.bounds(x + 49, y, 40, 20)
					.build());
			// Once the game is over the same slot becomes Share. onGuessResult rebuilds the
			// widgets at game end so this swap happens.
			if (status.finished()) {
				submitButton = addRenderableWidget(Button
						.builder(Component.literal("Share"), button -> share())
						.bounds(x + 92, y, 46, 20)
						.build());
			} else {
				submitButton = addRenderableWidget(Button
						.builder(Component.literal("Submit"), button -> submit())
						.bounds(x + 92, y, 46, 20)
						.build());
			}
			addRenderableWidget(Button
					.builder(Component.literal("Close"), button -> onClose())
					.bounds(x + 141, y, 36, 20)
					.build());
			addRenderableWidget(Button
					.builder(Component.literal("?"), button -> setHelp(true))
					.bounds(panelLeft + PANEL_W - 22, panelTop + 5, 16, 16)
					.build());
		}
		updateButtons();
	}

	private Component contrastLabel() {
		return Component.literal(
				"High Contrast: " + (ConnectleConfig.highContrast ? "ON" : "OFF"));
	}

	private void toggleContrast() {
		// The setting is saved right away. tierColor reads the flag on every draw, so banner and
		// history colours change on the next frame.
		ConnectleConfig.highContrast = !ConnectleConfig.highContrast;
		ConnectleConfig.save();
		// Flip the label in place instead of rebuilding the widgets.
		contrastButton.setMessage(contrastLabel());
	}

	private void setHelp(boolean show) {
		showHelp = show;
		dismissedHelp = true;
		// rebuildWidgets re-runs init, which builds the layout for the new showHelp value.
		rebuildWidgets();
	}

	private void updateButtons() {
		// A null submitButton means the help layout is up and there are no board buttons to
		// update.
		if (submitButton == null) {
			return;
		}
		boolean playing = canEdit();
		// Shuffle needs more than one row of loose tiles. Submit is enabled either as Share after
		// the game ends or with exactly four tiles picked.
		shuffleButton.active = playing && display.size() > COLS;
		clearButton.active = playing && selectedCount() > 0;
		submitButton.active = status.finished() || (playing && selectedCount() == COLS);
	}

	private boolean canEdit() {
		return status == GameStatus.IN_PROGRESS && !pending && !showHelp;
	}

	private int selectedCount() {
		int n = 0;
		for (boolean s : selected) {
			if (s) {
				n++;
			}
		}
		return n;
	}

	/**
	 * Returns the picked ids in ascending order. For example, picking 9, 2, 14 and then 5 gives
	 * [2, 5, 9, 14].
	 */
	private int[] selection() {
		int[] out = new int[selectedCount()];
		int n = 0;
		for (int tile = 0; tile < selected.length; tile++) {
			if (selected[tile]) {
				out[n++] = tile;
			}
		}
		return out;
	}

	private void shuffle() {
		if (!canEdit()) {
			return;
		}
		// Only the display order is permuted, so the selected tiles stay selected in their new
		// slots.
		Collections.shuffle(display, shuffleRng);
		click();
	}

	private void deselectAll() {
		if (!canEdit()) {
			return;
		}
		Arrays.fill(selected, false);
		updateButtons();
		click();
	}

	private void submit() {
		if (!canEdit() || selectedCount() != COLS) {
			return;
		}
		int[] guess = selection();
		// Repeats are rejected locally against the stored guesses and never reach the server.
		for (int[] previous : guesses) {
			if (Arrays.equals(previous, guess)) {
				setFlash("Already guessed!", TEXT_RED);
				return;
			}
		}
		// pending is set before sending, so the buttons and tile clicks are locked until
		// onGuessResult clears it.
		pending = true;
		updateButtons();
		ClientPlayNetworking.send(new GuessPayload(mode.id(), toBytes(guess)));
	}

	private void share() {
		if (!status.finished()) {
			return;
		}
		// Builds a header line with the date for daily games or "practice", plus the result. It
		// then adds one line per guess with a square per tile. For example, a win with one mistake
		// yields " — 1 mistake".
		StringBuilder text = new StringBuilder();
		text.append("Connectle ")
				.append(mode == GameMode.DAILY ? LocalDate.ofEpochDay(epochDay).toString() : "practice")
				.append(status == GameStatus.WON
						? (mistakes == 0 ? " — flawless" : " — " + mistakes + (mistakes == 1 ? " mistake" : " mistakes"))
						: " — out of lives")
				.append('\n');
		for (int[] guess : guesses) {
			for (int tile : guess) {
				Difficulty tier = tierOf(tile);
				// Tiles whose group is neither solved nor revealed get the white square.
				text.append(tier == null ? "⬜" : TIER_SQUARES[tier.ordinal()]);
			}
			text.append('\n');
		}
		minecraft.keyboardHandler.setClipboard(text.toString());
		setFlash("Copied to clipboard!", TEXT_GREEN);
		click();
	}

	/**
	 * Scans every banner's ids and returns null for a tile that is not yet in any banner.
	 */
	private Difficulty tierOf(int tile) {
		for (Banner banner : banners) {
			for (int t : banner.tiles()) {
				if (t == tile) {
					return banner.tier();
				}
			}
		}
		return null;
	}

	private void addBanner(GroupInfo group) {
		int[] owned = toInts(group.tiles());
		for (int tile : owned) {
			// Integer.valueOf forces List.remove(Object), which removes the id value. remove(int)
			// would instead remove the entry at that index. Clearing selected keeps solved tiles
			// out of selectedCount.
			display.remove(Integer.valueOf(tile));
			selected[tile] = false;
		}
		banners.add(new Banner(group.title(), Difficulty.byId(group.difficulty()), owned));
	}

	private void setFlash(String message, int color) {
		flash = message;
		flashColor = color;
		flashTicks = FLASH_TICKS;
	}

	@Override
	public void tick() {
		super.tick();
		// Counts down only while positive and clears the message on the tick that reaches zero.
		// For example, 50 ticks after setFlash the message is gone.
		if (flashTicks > 0 && --flashTicks == 0) {
			flash = null;
		}
	}

	/** The server's verdict on our guess. */
	public void onGuessResult(GuessResultPayload payload) {
		// Replies for another mode, or replies that arrive when no guess is outstanding, are
		// dropped without touching the board.
		if (payload.mode() != mode.id() || !pending) {
			return;
		}
		pending = false;
		if (!PayloadChecks.validResult(payload)) {
			// Invalid server reply: leave the guess untouched, same as a rejected one.
			updateButtons();
			return;
		}
		GuessOutcome outcome = GuessOutcome.byId(payload.outcome());
		if (outcome == GuessOutcome.REJECTED) {
			// Nothing is recorded for a rejected guess, just unblock.
			updateButtons();
			return;
		}

		// The selection is still the submitted one, because edits were blocked while pending. The
		// length check keeps partial selections out of the history.
		int[] guess = selection();
		if (guess.length == COLS) {
			guesses.add(guess);
			outcomes.add(outcome);
		}
		mistakes = payload.mistakes();
		status = GameStatus.byId(payload.status());
		stats = payload.stats();

		// A correct guess becomes a banner and the selection is cleared. One-away and wrong
		// guesses keep the selection so the player can adjust it.
		switch (outcome) {
			case CORRECT -> {
				if (!payload.solved().isNone()) {
					addBanner(payload.solved());
				}
				Arrays.fill(selected, false);
			}
			case ONE_AWAY -> setFlash("One away!", LIFE_FULL);
			case WRONG -> setFlash("Not quite.", LIFE_FULL);
			default -> {
			}
		}
		// Groups the server reveals are added after the solved one, so they fill the rows beneath
		// it.
		for (GroupInfo group : payload.revealed()) {
			addBanner(group);
		}

		if (status.finished()) {
			Arrays.fill(selected, false);
			flash = null;
			playSound(status == GameStatus.WON);
			// Rebuilding swaps Submit for Share and refreshes the button states for the finished
			// game.
			rebuildWidgets();
		} else {
			updateButtons();
		}
	}

	private void playSound(boolean won) {
		if (won) {
			minecraft.getSoundManager().play(SimpleSoundInstance
					.forUI(SoundEvents.UI_TOAST_CHALLENGE_COMPLETE, 1.0F));
		} else {
			minecraft.getSoundManager().play(SimpleSoundInstance
					.forUI(SoundEvents.VILLAGER_NO, 1.0F));
		}
	}

	private void click() {
		minecraft.getSoundManager().play(SimpleSoundInstance
				.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
	}

	@Override
	public boolean keyPressed(KeyEvent event) {
		// In help, Escape returns to the board. Otherwise super.keyPressed handles it.
		if (showHelp && event.isEscape()) {
			setHelp(false);
			return true;
		}
		return super.keyPressed(event);
	}

	@Override
	public boolean mouseClicked(MouseButtonEvent event, boolean doubled) {
		// A double click right after the help panel was toggled is swallowed, so it does not
		// pick a tile from the layout that just appeared.
		boolean closedHelp = dismissedHelp;
		// Reset on every click, so only the first click after a help toggle is checked.
		dismissedHelp = false;
		if (doubled && closedHelp) {
			return true;
		}

		// A click on a widget is handled there. clearFocus keeps the button from holding focus,
		// and the button states are refreshed afterwards.
		if (super.mouseClicked(event, doubled)) {
			clearFocus();
			updateButtons();
			return true;
		}
		// In help, a click that misses both help buttons closes help.
		if (showHelp) {
			setHelp(false);
			return true;
		}

		int tile = tileAt((int) event.x(), (int) event.y());
		if (tile < 0 || !canEdit()) {
			return false;
		}
		if (event.button() == 1) {
			// Right-click only deselects.
			if (selected[tile]) {
				selected[tile] = false;
				updateButtons();
				click();
			}
			return true;
		}
		if (event.button() != 0) {
			return false;
		}
		if (selected[tile]) {
			selected[tile] = false;
		} else {
			// A fifth pick is silently ignored, though the click is still consumed.
			if (selectedCount() >= COLS) {
				return true;
			}
			selected[tile] = true;
		}
		updateButtons();
		click();
		return true;
	}

	/** The tile id under a point, or -1. Banners and empty slots are not tiles. */
	private int tileAt(int mx, int my) {
		if (mx < gridX || my < gridY) {
			return -1;
		}
		int col = (mx - gridX) / (TILE_W + GAP);
		int row = (my - gridY) / (TILE_H + GAP);
		if (col >= COLS || row >= ROWS
				|| (mx - gridX) % (TILE_W + GAP) >= TILE_W
				|| (my - gridY) % (TILE_H + GAP) >= TILE_H) {
			return -1;
		}
		int slot = (row - banners.size()) * COLS + col;
		if (row < banners.size() || slot >= display.size()) {
			return -1;
		}
		return display.get(slot);
	}

	private void text(GuiGraphicsExtractor g, String s, int x, int y, int color) {
		// Clamp instead of wrapping.
		g.text(font, fit(s, HELP_W), x, y, color, false);
	}

	private void centered(GuiGraphicsExtractor g, String s, int cx, int y, int color, int maxWidth) {
		String shown = fit(s, maxWidth);
		g.text(font, shown, cx - font.width(shown) / 2, y, color, false);
	}

	/** Trims a string to maxWidth, adding "..." when it has to cut. */
	private String fit(String s, int maxWidth) {
		if (font.width(s) <= maxWidth) {
			return s;
		}
		return font.plainSubstrByWidth(s, maxWidth - font.width("...")) + "...";
	}

	@Override
	public void extractBackground(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTicks) {
		super.extractBackground(g, mouseX, mouseY, partialTicks);
		Chrome.panel(g, panelLeft, panelTop, PANEL_W, PANEL_H);
		if (showHelp) {
			drawHelp(g);
			return;
		}
		// A chiseled rule so the grid band and the action row read as two zones.
		int ruleY = panelTop + BUTTON_TOP - 6;
		g.fill(gridX, ruleY, gridX + GRID_W, ruleY + 1, 0xFF373737);
		g.fill(gridX, ruleY + 1, gridX + GRID_W, ruleY + 2, 0xFFFFFFFF);
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTicks) {
		super.extractRenderState(g, mouseX, mouseY, partialTicks);
		if (showHelp) {
			return;
		}
		centered(g, subtitle(), centerX, panelTop + 8, TEXT_DARK, 147);
		drawBanners(g, mouseX, mouseY);
		drawTiles(g, mouseX, mouseY);
		drawHistory(g, mouseX, mouseY);
		drawStatusLines(g);
	}

	private String subtitle() {
		if (mode == GameMode.DAILY) {
			return "Daily · " + LocalDate.ofEpochDay(epochDay);
		}
		return "Random Practice";
	}

	private int rowY(int row) {
		return gridY + row * (TILE_H + GAP);
	}

	private int colX(int col) {
		return gridX + col * (TILE_W + GAP);
	}

	/**
	 * Banner i takes grid row i. Its four 16px items are spaced 20px apart, so the item run is
	 * 76px wide and starts (177-76)/2 = 50px in.
	 */
	private void drawBanners(GuiGraphicsExtractor g, int mouseX, int mouseY) {
		for (int i = 0; i < banners.size(); i++) {
			Banner banner = banners.get(i);
			int x = gridX;
			int y = rowY(i);
			Chrome.banner(g, x, y, GRID_W, TILE_H, tierColor(banner.tier()));
			centered(g, banner.title(), x + GRID_W / 2, y + 5, TEXT_BANNER, GRID_W - 24);
			// The tint carries the tier; in high contrast mode the tier number is shown as text too.
			if (ConnectleConfig.highContrast) {
				g.text(font, Integer.toString(banner.tier().ordinal() + 1), x + 5, y + 4, TEXT_BANNER, false);
			}
			int itemsLeft = x + (GRID_W - (COLS * 20 - 4)) / 2;
			for (int n = 0; n < banner.tiles().length; n++) {
				int ix = itemsLeft + n * 20;
				int iy = y + 17;
				ItemStack stack = tiles.get(banner.tiles()[n]);
				g.item(stack, ix, iy);
				if (mouseX >= ix && mouseX < ix + 16 && mouseY >= iy && mouseY < iy + 16) {
					g.setTooltipForNextFrame(font, stack, mouseX, mouseY);
				}
			}
		}
	}

	/**
	 * Slot n is drawn at row banners.size() + n/4. Items are scaled 2x to 32px and centred at
	 * offsets (42-32)/2 = 5 and (36-32)/2 = 2.
	 */
	private void drawTiles(GuiGraphicsExtractor g, int mouseX, int mouseY) {
		int hovered = tileAt(mouseX, mouseY);
		for (int slot = 0; slot < display.size(); slot++) {
			int tile = display.get(slot);
			int row = banners.size() + slot / COLS;
			if (row >= ROWS) {
				break;
			}
			int x = colX(slot % COLS);
			int y = rowY(row);
			boolean picked = selected[tile];
			Chrome.tile(g, x, y, TILE_W, TILE_H, picked ? TILE_FACE_SELECTED : TILE_FACE, !picked);
			if (picked) {
				Chrome.outline(g, x, y, TILE_W, TILE_H, COLOR_SELECTION);
			}
			ItemStack stack = tiles.get(tile);
			Matrix3x2fStack pose = g.pose();
			pose.pushMatrix();
			pose.translate(x + (TILE_W - 32) / 2f, y + (TILE_H - 32) / 2f);
			pose.scale(2.0F, 2.0F);
			g.item(stack, 0, 0);
			pose.popMatrix();
			if (tile == hovered) {
				g.fill(x + 1, y + 1, x + TILE_W - 1, y + TILE_H - 1, 0x40FFFFFF);
				g.setTooltipForNextFrame(font, stack, mouseX, mouseY);
			}
		}
	}

	/**
	 * Draws the last eight guesses at most, four down the left side and the rest down the right.
	 * For example, with ten guesses first is 2, so guesses 2 to 5 go on the left and 6 to 9 on the
	 * right.
	 */
	private void drawHistory(GuiGraphicsExtractor g, int mouseX, int mouseY) {
		int shown = Math.min(guesses.size(), HISTORY_ROWS * 2);
		int first = guesses.size() - shown;
		for (int n = 0; n < shown; n++) {
			boolean rightSide = n >= HISTORY_ROWS;
			int baseX = rightSide
					? panelLeft + PANEL_W - FLANK - HISTORY_W
					: panelLeft + FLANK;
			int baseY = gridY + (n % HISTORY_ROWS) * HISTORY_PITCH;
			int[] guess = guesses.get(first + n);
			for (int i = 0; i < guess.length; i++) {
				int x = baseX + i * MINI_STEP;
				Difficulty tier = tierOf(guess[i]);
				// The cell is grey while the tile's group is unknown. Once a banner claims the
				// tile, the cell takes that banner's tier colour.
				Chrome.miniCell(g, x, baseY, MINI, tier == null ? 0xFF8B8B8B : tierColor(tier));
				// 16px item drawn at 0.75 scale over the 10px cell.
				ItemStack stack = tiles.get(guess[i]);
				Matrix3x2fStack pose = g.pose();
				pose.pushMatrix();
				pose.translate(x - 1, baseY - 1);
				pose.scale(0.75F, 0.75F);
				g.item(stack, 0, 0);
				pose.popMatrix();
				if (mouseX >= x && mouseX < x + MINI && mouseY >= baseY && mouseY < baseY + MINI) {
					g.setTooltipForNextFrame(font, stack, mouseX, mouseY);
				}
			}
			int color = switch (outcomes.get(first + n)) {
				case CORRECT -> OUTCOME_CORRECT;
				case ONE_AWAY -> OUTCOME_ONE_AWAY;
				// Any outcome other than CORRECT or ONE_AWAY gets the red bar.
				default -> OUTCOME_WRONG;
			};
			g.fill(baseX, baseY + MINI + 2, baseX + HISTORY_W, baseY + MINI + 4, color);
		}
	}

	private void drawStatusLines(GuiGraphicsExtractor g) {
		int line1 = panelTop + LINE1_TOP;
		int line2 = panelTop + LINE2_TOP;
		// While playing, line two shows "Checking..." first, then a flash, then the pick hint. For
		// example, one tile picked leaves need at 3 and shows "Pick 3 more".
		if (!status.finished()) {
			drawLives(g, line1);
			if (pending) {
				centered(g, "Checking...", centerX, line2, TEXT_SOFT, GRID_W);
			} else if (flash != null) {
				centered(g, flash, centerX, line2, flashColor, GRID_W);
			} else {
				int need = COLS - selectedCount();
				String hint = need == 0
						? "Submit when ready"
						: need == COLS
								? "Find four items that go together"
								: "Pick " + need + " more";
				centered(g, hint, centerX, line2, TEXT_SOFT, GRID_W);
			}
			return;
		}
		if (status == GameStatus.WON) {
			String how = mistakes == 0
					? "Flawless!"
					: "Solved with " + mistakes + (mistakes == 1 ? " mistake" : " mistakes");
			centered(g, how, centerX, line1, TEXT_GREEN, GRID_W);
		} else {
			centered(g, "Out of lives!", centerX, line1, TEXT_RED, GRID_W);
		}
		if (flash != null) {
			centered(g, flash, centerX, line2, flashColor, GRID_W);
		} else if (mode == GameMode.DAILY) {
			centered(g, "Streak " + capped(stats.currentStreak())
					+ " · Best " + capped(stats.maxStreak())
					+ " · Won " + capped(stats.wins()) + "/" + capped(stats.played())
					+ " · Perfect " + capped(stats.perfect()), centerX, line2, TEXT_SOFT, GRID_W);
		} else {
			centered(g, "/connectle random new for another",
					centerX, line2, TEXT_SOFT, GRID_W);
		}
	}

	/**
	 * The label is followed by four 6px squares spaced 10px apart, so the row is the label plus
	 * 36px, centred. The first COLS - mistakes squares are drawn full, so one mistake gives three
	 * full squares and one spent.
	 */
	private void drawLives(GuiGraphicsExtractor g, int y) {
		String label = "Mistakes left: ";
		int width = font.width(label) + COLS * 10 - 4;
		int x = centerX - width / 2;
		g.text(font, label, x, y, TEXT_SOFT, false);
		x += font.width(label);
		for (int i = 0; i < COLS; i++) {
			int color = i < COLS - mistakes ? LIFE_FULL : LIFE_SPENT;
			g.fill(x + i * 10, y + 1, x + i * 10 + 6, y + 7, color);
		}
	}

	private static String capped(int value) {
		return value > 999 ? "999+" : Integer.toString(value);
	}

	private void drawHelp(GuiGraphicsExtractor g) {
		// A translucent fill drawn 4px inside the panel edge, so help hides the board area.
		g.fill(panelLeft + 4, panelTop + 4, panelLeft + PANEL_W - 4, panelTop + PANEL_H - 4, 0xF5202020);
		int x = panelLeft + 20;
		int y = panelTop + 14;
		centered(g, "How to Play", centerX, y, 0xFFFFFFFF, HELP_W);
		y += 16;
		for (String line : new String[] {
				"Find four groups of four items that",
				"share something in common. Pick four",
				"tiles and press Submit. A miss costs",
				"one of your 4 lives; \"One away\" means",
				"three of the four were right."}) {
			text(g, line, x, y, 0xFFDDDDDD);
			y += 12;
		}
		y += 4;
		int lx = x;
		// Each tier's swatch and label are laid out left to right, and x advances by the label's
		// width each step.
		for (Difficulty tier : Difficulty.VALUES) {
			g.fill(lx, y, lx + 9, y + 9, tierColor(tier));
			g.text(font, tier.label(), lx + 13, y + 1, 0xFFDDDDDD, false);
			lx += 13 + font.width(tier.label()) + 10;
		}
		y += 12;
		text(g, "Easiest to trickiest, left to right.", x, y, 0xFFDDDDDD);
		y += 16;
		for (String line : new String[] {
				"Past guesses line the sides; the bar",
				"under each is green, orange or red.",
				"The daily resets at midnight US",
				"Eastern, and is the same for everyone."}) {
			text(g, line, x, y, 0xFFDDDDDD);
			y += 12;
		}
	}

	/**
	 * Reads the flag on every call, so no cached colours go stale after a toggle.
	 */
	private static int tierColor(Difficulty tier) {
		return (ConnectleConfig.highContrast ? HC_TIER_COLORS : TIER_COLORS)[tier.ordinal()];
	}

	/**
	 * Widens each byte id to an int, and toBytes narrows ids back with a cast.
	 */
	private static int[] toInts(byte[] bytes) {
		int[] out = new int[bytes.length];
		for (int i = 0; i < bytes.length; i++) {
			out[i] = bytes[i];
		}
		return out;
	}

	private static byte[] toBytes(int[] ints) {
		byte[] out = new byte[ints.length];
		for (int i = 0; i < ints.length; i++) {
			out[i] = (byte) ints[i];
		}
		return out;
	}

	@Override
	public boolean isPauseScreen() {
		return false;
	}

	/**
	 * A group's title, tier and tile ids. The ids index tiles and are what tierOf and the share
	 * text look up.
	 */
	private record Banner(String title, Difficulty tier, int[] tiles) {
	}
}
