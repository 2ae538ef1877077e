/*
 * Plays the mod's server side end to end on a Host built in a temporary folder. Each test pins
 * ConnectleServer's static clock and runs commands as a player to get an OpenGamePayload. It then
 * posts GuessPayloads through the player's connection and reads each GuessResultPayload in reply.
 * Expected tiles come from rebuilding the daily with the server's own puzzle and layout calls, so
 * a test can name the tiles of each group. Saves persist in the folder, which lets one test
 * restart the host and another edit a save by hand.
 */
package io.github.zendanix.connectle.server;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import io.github.zendanix.connectle.game.ConnectleGame;
import io.github.zendanix.connectle.game.GameMode;
import io.github.zendanix.connectle.game.GameStatus;
import io.github.zendanix.connectle.game.GuessOutcome;
import io.github.zendanix.connectle.net.GroupInfo;
import io.github.zendanix.connectle.net.GuessPayload;
import io.github.zendanix.connectle.net.GuessResultPayload;
import io.github.zendanix.connectle.net.OpenGamePayload;
import io.github.zendanix.connectle.net.StatsSnapshot;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.Connection;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

/** Players beside the host's own, each with a link whose payloads the test reads itself. */
class ConnectleServerTest {
    /** 2026-12-16 at 04:00 UTC is still the 15th in US Eastern. */
    private static final Instant START = Instant.parse("2026-12-16T04:00:00Z");
    /**
     * The epoch day the daily must report at START, as the first test asserts. Every later day is
     * DAY plus the offset given to setDay, so play(3, 0) expects the daily of DAY + 3.
     */
    private static final long DAY = 20_802;

    /**
     * JUnit gives each test an empty folder, so no save carries over between tests; only the
     * restart test reuses a folder, by building a second Host on it.
     */
    @TempDir
    Path dir;
    private Host host;
    private ServerPlayer alice;

    @BeforeEach
    void start() throws Exception {
        setDay(0);
        host = new Host(dir);
        alice = player("alice");
    }

    @AfterEach
    void resetClock() {
        // The clock is a static field of ConnectleServer, so a fixed clock left behind would carry
        // into whatever runs next in the same JVM.
        ConnectleServer.clock = Clock.systemUTC();
    }

    private static void setDay(int daysLater) {
        // A fixed clock never advances, so the day changes only when a test calls this; setDay(1)
        // moves every later command to DAY + 1.
        ConnectleServer.clock = Clock.fixed(START.plus(Duration.ofDays(daysLater)), ZoneOffset.UTC);
    }

    private ServerPlayer player(String name) {
        // nameUUIDFromBytes gives the same id for the same name on every call, which is how alice
        // after the restart finds the save folder of the earlier alice.
        return new ServerPlayer(host.server, UUID.nameUUIDFromBytes(name.getBytes()), new Connection());
    }

    private OpenGamePayload run(ServerPlayer player, String command) {
        host.server.getCommands().performPrefixedCommand(new CommandSourceStack(host.server, player), command);
        // Expects the command to have queued an OpenGamePayload as the next payload for the
        // client; any other payload fails the cast.
        return (OpenGamePayload) player.connection.receiveOnClient();
    }

    private GuessResultPayload guess(ServerPlayer player, GameMode mode, int... tiles) {
        return send(player, new GuessPayload(mode.id(), ConnectleServer.bytes(tiles)));
    }

    private GuessResultPayload send(ServerPlayer player, GuessPayload payload) {
        // The payload goes out on the player's link, is taken off its server end and is handed to
        // ServerPlayNetworking.receive, so the guess takes the same receive path a client's would.
        player.connection.sendToServer(payload);
        ServerPlayNetworking.receive(player, player.connection.receiveOnServer());
        return (GuessResultPayload) player.connection.receiveOnClient();
    }

    /** The daily as the server lays it out, to know which tiles make each group. */
    private static ConnectleGame daily(long day) {
        // Relies on dailyPuzzle and layout depending only on the day; the first test checks that
        // this rebuild's tiles match what the server sent.
        return new ConnectleGame(GameMode.DAILY, ConnectleServer.dailyPuzzle(day), ConnectleGame.layout(day));
    }

    /**
     * Two tiles of group 0 and two of group 1, so the guess is never a group and never one away. n
     * picks the pair from group 1: n 0 gives b[0], b[1] and n 3 gives b[3], b[0], so n from 0 to 3
     * gives four different guesses and none is turned down as a repeat.
     */
    private static int[] wrong(ConnectleGame game, int n) {
        int[] a = game.tilesOf(0);
        int[] b = game.tilesOf(1);
        return new int[] {a[0], a[1], b[n % 4], b[(n + 1) % 4]};
    }

    @Test
    void theDailyIsTheSameForEveryPlayerAndAnotherOnTheNextDay() {
        OpenGamePayload first = run(alice, "/connectle");
        OpenGamePayload second = run(player("bob"), "/connectle");
        assertEquals(DAY, first.epochDay());
        assertEquals(GameMode.DAILY.id(), first.mode());
        assertEquals(daily(DAY).tileItems(), first.tileIds());
        assertEquals(first.tileIds(), second.tileIds());

        setDay(1);
        OpenGamePayload tomorrow = run(alice, "/connectle");
        assertEquals(DAY + 1, tomorrow.epochDay());
        assertNotEquals(first.tileIds(), tomorrow.tileIds());
    }

    @Test
    void randomResumesThePracticeGameAndRandomNewReplacesIt() {
        OpenGamePayload practice = run(alice, "/connectle random");
        assertEquals(GameMode.PRACTICE.id(), practice.mode());
        guess(alice, GameMode.PRACTICE, 0, 1, 2, 3);

        OpenGamePayload resumed = run(alice, "/connectle random");
        assertEquals(practice.tileIds(), resumed.tileIds());
        assertArrayEquals(new byte[] {0, 1, 2, 3}, resumed.guesses().get(0));

        OpenGamePayload fresh = run(alice, "/connectle random new");
        assertEquals(List.of(), fresh.guesses());
        assertEquals(List.of(), run(alice, "/connectle random").guesses());
    }

    @Test
    void aGuessIsGradedAndAnswered() {
        ConnectleGame game = daily(DAY);
        run(alice, "/connectle");
        // Three rejections come before any real guess: practice has no game because only the daily
        // was opened, 0, 0, 1, 2 names one tile twice, and 9 is a mode id the server does not
        // accept.
        assertEquals(GuessOutcome.REJECTED.id(), guess(alice, GameMode.PRACTICE, 0, 1, 2, 3).outcome(), "no game");
        assertEquals(GuessOutcome.REJECTED.id(), guess(alice, GameMode.DAILY, 0, 0, 1, 2).outcome(), "a tile twice");
        assertEquals(GuessOutcome.REJECTED.id(),
            send(alice, new GuessPayload((byte) 9, ConnectleServer.bytes(game.tilesOf(2)))).outcome(), "no such mode");

        GuessResultPayload correct = guess(alice, GameMode.DAILY, game.tilesOf(2));
        assertEquals(GuessOutcome.CORRECT.id(), correct.outcome());
        assertEquals(game.puzzle().group(2).title(), correct.solved().title());
        assertArrayEquals(ConnectleServer.bytes(game.tilesOf(2)), correct.solved().tiles());
        assertEquals(List.of(), correct.revealed());

        // Three tiles of group 0 plus one of group 1 make the one-away guess, which still counts
        // as the first mistake.
        int[] three = game.tilesOf(0);
        three[3] = game.tilesOf(1)[0];
        GuessResultPayload oneAway = guess(alice, GameMode.DAILY, three);
        assertEquals(GuessOutcome.ONE_AWAY.id(), oneAway.outcome());
        assertEquals(1, oneAway.mistakes());
        assertEquals(GroupInfo.NONE.tiles().length, oneAway.solved().tiles().length);
        assertEquals(GuessOutcome.REJECTED.id(), guess(alice, GameMode.DAILY, three).outcome(), "a repeat");

        guess(alice, GameMode.DAILY, game.tilesOf(0));
        // Solving groups 0 and 3 after group 2 leaves only group 1, so the game is won and that
        // group comes back in revealed.
        GuessResultPayload last = guess(alice, GameMode.DAILY, game.tilesOf(3));
        assertEquals(GameStatus.WON.id(), last.status());
        assertEquals(1, last.revealed().size());
        assertArrayEquals(ConnectleServer.bytes(game.tilesOf(1)), last.revealed().get(0).tiles());
        assertEquals(GuessOutcome.REJECTED.id(), guess(alice, GameMode.DAILY, game.tilesOf(1)).outcome(), "finished");
    }

    @Test
    void theFourthMistakeRevealsEveryGroup() {
        ConnectleGame game = daily(DAY);
        run(alice, "/connectle");
        // Group 3 is solved first, so the loss has three groups left to reveal, not four.
        guess(alice, GameMode.DAILY, game.tilesOf(3));
        for (int n = 0; n < 3; n++) {
            assertEquals(List.of(), guess(alice, GameMode.DAILY, wrong(game, n)).revealed());
        }
        GuessResultPayload lost = guess(alice, GameMode.DAILY, wrong(game, 3));
        assertEquals(GameStatus.LOST.id(), lost.status());
        assertEquals(4, lost.mistakes());
        assertEquals(3, lost.revealed().size());

        // Reopening after the loss returns the finished game as it was saved, not a new one.
        OpenGamePayload reopened = run(alice, "/connectle");
        assertEquals(1, reopened.solved().size());
        assertEquals(3, reopened.revealed().size());
    }

    @Test
    void aRestartResumesFromTheSaveAndACorruptSaveIsReplaced() throws Exception {
        OpenGamePayload before = run(alice, "/connectle random");
        guess(alice, GameMode.PRACTICE, 0, 1, 2, 3);

        host = new Host(dir);
        alice = player("alice");
        OpenGamePayload after = run(alice, "/connectle random");
        assertEquals(before.tileIds(), after.tileIds());
        assertEquals(1, after.guesses().size());

        // The per-player save that the test edits by hand; a half-written JSON object must make
        // the next random open a fresh game with no guesses.
        Path save = dir.resolve("world/connectle/" + alice.getUUID() + "/practice.json");
        Files.writeString(save, "{\"day\": 1, \"puzzle\": ");
        assertEquals(List.of(), run(alice, "/connectle random").guesses());
        guess(alice, GameMode.PRACTICE, 0, 1, 2, 3);
        // Sets the first entry of the order list to 99. The pattern matches only where the save
        // has no space after the colon, and the test expects the edited save to be turned down
        // like the broken one.
        Files.writeString(save, Files.readString(save).replaceFirst("\"order\":\\[\\d+", "\"order\":[99"));
        assertEquals(List.of(), run(alice, "/connectle random").guesses());
    }

    /**
     * Plays one daily to its end: the clock moves to day, then come mistakes wrong guesses (at
     * most 4, since wrong repeats after that), then the tiles of groups 0 to 2. With fewer than 4
     * mistakes those three groups win the game; with 4 it is already lost before them.
     */
    private void play(int day, int mistakes) {
        setDay(day);
        ConnectleGame game = daily(DAY + day);
        run(alice, "/connectle");
        for (int n = 0; n < mistakes; n++) {
            guess(alice, GameMode.DAILY, wrong(game, n));
        }
        for (int group = 0; group < 3; group++) {
            guess(alice, GameMode.DAILY, game.tilesOf(group));
        }
    }

    @Test
    void dailyStatsCountWinsLossesAndStreaks() {
        play(0, 0);
        play(1, 2);
        // Read across the games, the first two figures track games played and won. The third is
        // the current run of wins and falls to 0 after the day 2 loss. The fourth holds the best
        // run of 2, and the fifth rises only with the day 3 win, which had no mistakes.
        assertEquals(new StatsSnapshot(2, 2, 2, 2, 1), run(alice, "/connectle").stats());
        play(2, 4);
        assertEquals(new StatsSnapshot(3, 2, 0, 2, 1), run(alice, "/connectle").stats());
        play(3, 0);
        setDay(5);
        // Day 4 is skipped, and at day 5 the third figure is 0 even though day 3 was won.
        assertEquals(new StatsSnapshot(4, 3, 0, 2, 2), run(alice, "/connectle").stats(), "a missed day");
        run(alice, "/connectle random");
        // The practice puzzle does not come from the day, so its groups are read back from the
        // player's save to build guesses that are sure to be wrong.
        ConnectleGame practice = new PlayerSaves(host.server, alice).game(GameMode.PRACTICE).rehydrate(GameMode.PRACTICE);
        for (int n = 0; n < 4; n++) {
            guess(alice, GameMode.PRACTICE, wrong(practice, n));
        }
        assertEquals(new StatsSnapshot(4, 3, 0, 2, 2), run(alice, "/connectle").stats(), "a practice game lost");
    }
}
