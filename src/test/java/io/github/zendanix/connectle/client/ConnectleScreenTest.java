/*
 * Drives the whole mod through Host: each input line, such as "/connectle", "click x y" or "key
 * escape", goes to host.handle. That call returns the next frame as text lines like "item <id> at
 * x,y size 32". Setup opens the daily and decodes the daily.json it saved, so each test knows the
 * real groups and can pick tiles by item id. The tests then check prompts, buttons, banners,
 * history rows, the clipboard and the saved setting in those frames.
 */
package io.github.zendanix.connectle.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import io.github.zendanix.connectle.server.StoredGame;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

/** Plays the daily through the stand-in host's input lines, as a person would. */
class ConnectleScreenTest {
    @TempDir
    Path dir;
    private Host host;
    /**
     * The latest frame; each click searches it and then replaces it, so every helper acts on the
     * screen as last drawn.
     */
    private String frame;
    private StoredGame daily;

    @BeforeEach
    void open() throws Exception {
        host = new Host(dir);
        frame = host.handle("/connectle");
        // The save sits where PlayerSaves puts it: world/connectle/<uuid>/daily.json under the
        // temp folder.
        Path save = dir.resolve("world/connectle/" + host.player.getUUID() + "/daily.json");
        daily = StoredGame.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(Files.readString(save)))
            .getOrThrow();
    }

    private List<String> group(int index) {
        return daily.puzzle().groups().get(index).items();
    }

    private String click(String kind, String drawn) {
        // Finds the first "<drawn> at x,y" in the frame; Pattern.quote keeps item ids and button
        // labels literal.
        Matcher at = Pattern.compile(Pattern.quote(drawn) + " at (\\d+),(\\d+)").matcher(frame);
        assertTrue(at.find(), drawn + " is not on screen:\n" + frame);
        // Clicks 4px in from the found top-left corner, so "item X at 100,50" becomes "click 104
        // 54".
        frame = host.handle(kind + " " + (Integer.parseInt(at.group(1)) + 4) + " " + (Integer.parseInt(at.group(2)) + 4));
        return frame;
    }

    private String pick(String item) {
        return click("click", "item " + item);
    }

    private String press(String button) {
        return click("click", "button \"" + button + "\"");
    }

    private List<String> tiles() {
        // Board tiles are the lines ending "size 32"; the second word of each is its item id, in
        // drawn order.
        return frame.lines().filter(line -> line.endsWith("size 32")).map(line -> line.split(" ")[1]).toList();
    }

    /**
     * Picks the group's four items and submits them.
     */
    private void solve(int index) {
        group(index).forEach(this::pick);
        press("Submit");
    }

    @Test
    void aLeftClickPicksUpToFourAndARightClickDropsOne() {
        List<String> items = tiles();
        // The prompt counts down the picks still needed.
        assertTrue(pick(items.get(0)).contains("\"Pick 3 more\""));
        pick(items.get(1));
        pick(items.get(2));
        // With four picked, Submit is drawn without "inactive"; the trailing newline proves the
        // line ends there.
        assertTrue(pick(items.get(3)).contains("button \"Submit\" at 243,224 size 46x20\n"), frame);
        assertTrue(pick(items.get(4)).contains("\"Submit when ready\""), "a fifth pick is ignored");
        // Right-clicking an unpicked tile changes nothing; right-clicking a picked one drops it.
        assertTrue(click("rclick", "item " + items.get(4)).contains("\"Submit when ready\""));
        assertTrue(click("rclick", "item " + items.get(3)).contains("\"Pick 1 more\""));
        assertTrue(frame.contains("button \"Submit\" at 243,224 size 46x20 inactive"));
    }

    @Test
    void shuffleReordersTheTilesAndClearDropsThePicks() {
        List<String> before = tiles();
        pick(before.get(0));
        pick(before.get(5));
        // Clear goes back to the opening prompt and is drawn inactive with nothing picked.
        assertTrue(press("Clear").contains("\"Find four items that go together\""));
        assertTrue(frame.contains("button \"Clear\" at 200,224 size 40x20 inactive"));
        press("Shuffle");
        assertNotEquals(before, tiles());
        // The same items come back in a different order.
        assertEquals(before.stream().sorted().toList(), tiles().stream().sorted().toList());
    }

    @Test
    void aSubmittedGuessComesBackWithItsBannerAndHistoryRow() {
        solve(1);
        String title = daily.puzzle().groups().get(1).title();
        assertTrue(frame.contains("text \"" + title + "\""), frame);
        for (String item : group(1)) {
            // Each of the group's items is drawn at 16px on its banner.
            assertTrue(frame.lines().anyMatch(line -> line.startsWith("item " + item + " ") && line.endsWith("size 16")),
                item + " on the banner");
        }
        // History squares are the lines ending "size 12", four per guess.
        assertEquals(4, frame.lines().filter(line -> line.endsWith("size 12")).count(), "one history row");
        // The solved four leave the grid, so 12 of 16 tiles remain.
        assertEquals(12, tiles().size());
    }

    @Test
    void aMissSaysOneAwayAndTheSameFourAgainAreRefusedOnTheScreen() {
        // Three from group 0 plus one from group 1 is one away.
        group(0).subList(0, 3).forEach(this::pick);
        pick(group(1).get(0));
        assertTrue(press("Submit").contains("\"One away!\""), frame);
        assertTrue(press("Submit").contains("\"Already guessed!\""), frame);
        // The refused resubmission added no history row.
        assertEquals(4, frame.lines().filter(line -> line.endsWith("size 12")).count(), "still one history row");
        // After 50 ticks the message has gone and the prompt is back.
        assertTrue(host.handle("tick 50").contains("\"Submit when ready\""), "the message fades");
    }

    @Test
    void shareCopiesTheFinishedGame() {
        // Three correct guesses solve the fourth group too, so the game is won with no mistakes
        // and three history rows.
        solve(0);
        solve(1);
        solve(2);
        press("Share");
        assertEquals("Connectle " + LocalDate.ofEpochDay(daily.day()) + " — flawless\n"
            + "🟨🟨🟨🟨\n🟩🟩🟩🟩\n🟦🟦🟦🟦\n", host.client.keyboardHandler.getClipboard());
        assertTrue(frame.contains("\"Copied to clipboard!\""));
    }

    @Test
    void aDoubleClickThatClosesTheHelpPanelPicksNoTile() {
        String tile = "item " + tiles().get(0);
        // The board frame is kept so the tile's position can still be found while the help panel
        // hides it.
        String board = frame;
        press("?");
        // Double-click where the tile is on the board, under the help panel: the first click closes it.
        frame = board;
        // The prompt is unchanged, so neither click of the double-click picked the tile.
        assertTrue(click("dclick", tile).contains("\"Find four items that go together\""), frame);
    }

    @Test
    void highContrastIsSavedAndReadBackAtTheNextStart() throws Exception {
        press("?");
        // The toggle's label flips straight away.
        assertTrue(press("High Contrast: OFF").contains("button \"High Contrast: ON\""), frame);
        // The first Escape closes only the help panel and the second closes the screen.
        assertTrue(host.handle("key escape").contains("button \"?\""), "Escape leaves the help panel");
        assertEquals("no screen open", host.handle("key escape"));

        // A new Host on the same folder restarts the client, which must load the setting that the
        // toggle saved.
        host = new Host(dir);
        frame = host.handle("/connectle");
        assertTrue(press("?").contains("button \"High Contrast: ON\""), frame);
    }
}
