/*
 * Handles both server-side requests for a player: open loads or deals their game for a mode and
 * sends the whole board, and guess grades one guess and sends back what it changed. Each request
 * builds a new PlayerSaves, reads the saved StoredGame and rehydrates a ConnectleGame from it, so
 * no game is held in memory between calls. A graded guess is appended to the stored game and
 * saved. A finished daily also updates the player's DailyStats.
 */
package io.github.zendanix.connectle.server;

import io.github.zendanix.connectle.game.ConnectleGame;
import io.github.zendanix.connectle.game.GameMode;
import io.github.zendanix.connectle.game.GameStatus;
import io.github.zendanix.connectle.game.Group;
import io.github.zendanix.connectle.game.GuessOutcome;
import io.github.zendanix.connectle.game.Puzzle;
import io.github.zendanix.connectle.game.Puzzles;
import io.github.zendanix.connectle.net.GroupInfo;
import io.github.zendanix.connectle.net.GuessPayload;
import io.github.zendanix.connectle.net.GuessResultPayload;
import io.github.zendanix.connectle.net.OpenGamePayload;

import java.time.Clock;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * The server's half of the game: opens a player's daily or practice game, grades their guesses and
 * keeps their games and daily stats saved.
 */
public final class ConnectleServer {
    /** The daily resets at midnight US Eastern. */
    private static final ZoneId DAILY_ZONE = ZoneId.of("America/New_York");
    /**
     * Source for practice puzzles and layouts, which unlike the daily need not match between
     * players.
     */
    private static final Random RANDOM = new Random();

    /** Where today's date comes from. */
    static Clock clock = Clock.systemUTC();

    private ConnectleServer() {
    }

    static long today() {
        // The UTC instant is converted to a calendar date in the daily zone, so the day number
        // changes at midnight there, not at midnight UTC.
        return LocalDate.ofInstant(clock.instant(), DAILY_ZONE).toEpochDay();
    }

    /** The puzzle of a day's daily, the same for every player. */
    static Puzzle dailyPuzzle(long day) {
        // floorMod cycles through the puzzle list and stays non-negative: with 10 puzzles, day 23
        // gives puzzle 3 and day -1 gives puzzle 9.
        return Puzzles.ALL.get(Math.floorMod(day, Puzzles.size()));
    }

    /**
     * Sends the player their game of this mode: today's daily, or their practice game. A missing or
     * corrupt save, a daily of an earlier day, or {@code fresh} starts a new game.
     */
    public static void open(MinecraftServer server, ServerPlayer player, GameMode mode, boolean fresh) {
        PlayerSaves saves = new PlayerSaves(server, player);
        long today = today();
        // With fresh set the save is not read at all, so a new game is dealt below and overwrites
        // it.
        StoredGame stored = fresh ? null : saves.game(mode);
        ConnectleGame game = stored == null ? null : stored.rehydrate(mode);
        // A daily from an earlier day is replaced even if unfinished, while a practice game
        // carries over; && binds tighter than ||, and a non-null game means stored is non-null
        // when day() is read.
        if (game == null || mode == GameMode.DAILY && stored.day() != today) {
            // The daily's puzzle and layout both come from the day number, so every player gets
            // the same board; practice draws both from RANDOM.
            stored = mode == GameMode.DAILY
                ? StoredGame.fresh(today, dailyPuzzle(today), ConnectleGame.layout(today))
                : StoredGame.fresh(today, Puzzles.ALL.get(RANDOM.nextInt(Puzzles.size())),
                    ConnectleGame.layout(RANDOM.nextLong()));
            // Saved before sending, so the guesses that follow find this game.
            saves.save(mode, stored);
            game = stored.rehydrate(mode);
        }
        // The whole history of guesses and outcomes is sent as bytes, so the client can rebuild
        // the board from this one payload.
        List<byte[]> guesses = new ArrayList<>();
        for (int[] guess : game.guesses()) {
            guesses.add(bytes(guess));
        }
        byte[] outcomes = new byte[game.outcomes().size()];
        for (int i = 0; i < outcomes.length; i++) {
            outcomes[i] = game.outcomes().get(i).id();
        }
        ServerPlayNetworking.send(player, new OpenGamePayload(mode.id(), game.tileItems(),
            infos(game, game.solvedGroups()), guesses, outcomes, (byte) game.mistakes(), game.status().id(),
            infos(game, lostGroups(game)), stored.day(), saves.stats().snapshot(today)));
    }

    /**
     * Grades a guess against the player's game of its mode and answers it. A guess that cannot be
     * graded is answered REJECTED.
     */
    public static void guess(MinecraftServer server, ServerPlayer player, GuessPayload payload) {
        PlayerSaves saves = new PlayerSaves(server, player);
        // The mode byte comes from the client, so it is range-checked before GameMode.byId, which
        // would throw on an unknown id.
        boolean knownMode = payload.mode() >= 0 && payload.mode() < GameMode.VALUES.length;
        GameMode mode = knownMode ? GameMode.byId(payload.mode()) : null;
        StoredGame stored = knownMode ? saves.game(mode) : null;
        ConnectleGame game = stored == null ? null : stored.rehydrate(mode);
        DailyStats stats = saves.stats();
        // Unknown mode, no save, or a save that does not decode: the answer is REJECTED with no
        // group, zero mistakes and nothing revealed.
        if (game == null) {
            ServerPlayNetworking.send(player, new GuessResultPayload(payload.mode(), GuessOutcome.REJECTED.id(),
                GroupInfo.NONE, (byte) 0, GameStatus.IN_PROGRESS.id(), List.of(), stats.snapshot(today())));
            return;
        }
        int[] tiles = new int[payload.tiles().length];
        for (int i = 0; i < tiles.length; i++) {
            // Bytes widen with their sign, so a byte sent as (byte) 200 arrives here as position
            // -56.
            tiles[i] = payload.tiles()[i];
        }
        // The solved count before submitting marks where this guess's groups begin in
        // solvedGroups.
        int before = game.solvedGroups().size();
        GuessOutcome outcome = game.submit(tiles);
        // The groups this guess proved: its own, then the last one when it was the third.
        List<Integer> proven = game.solvedGroups().subList(before, game.solvedGroups().size());
        // A REJECTED guess is neither saved nor counted, so the stored game and the stats stay as
        // they were.
        if (outcome != GuessOutcome.REJECTED) {
            saves.save(mode, stored.withGuess(tiles));
            // Stats change only on the guess that ends a daily; a finished game refuses later
            // guesses, as ConnectleGameTest shows.
            if (mode == GameMode.DAILY && game.status().finished()) {
                stats = stats.finish(stored.day(), game.status() == GameStatus.WON, game.mistakes());
                saves.save(stats);
            }
        }
        // The first proven group fills the solved slot and any others go to the revealed list.
        // With none proven, the revealed list carries a lost game's unsolved groups instead. For
        // example, a winning guess proving [3, 1] sends 3 as solved and 1 as revealed.
        ServerPlayNetworking.send(player, new GuessResultPayload(payload.mode(), outcome.id(),
            proven.isEmpty() ? GroupInfo.NONE : info(game, proven.get(0)), (byte) game.mistakes(),
            game.status().id(), infos(game, proven.isEmpty() ? lostGroups(game) : proven.subList(1, proven.size())),
            stats.snapshot(today())));
    }

    /** The groups a lost game reveals: every one not solved. */
    private static List<Integer> lostGroups(ConnectleGame game) {
        // Only a lost game reveals groups; any other status reveals none.
        return game.status() == GameStatus.LOST ? game.remainingGroups() : List.of();
    }

    private static List<GroupInfo> infos(ConnectleGame game, List<Integer> groups) {
        List<GroupInfo> out = new ArrayList<>(groups.size());
        for (int group : groups) {
            out.add(info(game, group));
        }
        return out;
    }

    private static GroupInfo info(ConnectleGame game, int group) {
        Group g = game.puzzle().group(group);
        // The group's title and tier id come from the puzzle, its tile positions from the game's
        // layout.
        return new GroupInfo(g.title(), g.difficulty().id(), bytes(game.tilesOf(group)));
    }

    /**
     * Narrowing keeps the low 8 bits, so board positions 0 to 15 arrive unchanged.
     */
    static byte[] bytes(int[] tiles) {
        byte[] out = new byte[tiles.length];
        for (int i = 0; i < tiles.length; i++) {
            out[i] = (byte) tiles[i];
        }
        return out;
    }
}
