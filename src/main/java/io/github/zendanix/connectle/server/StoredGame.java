package io.github.zendanix.connectle.server;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.github.zendanix.connectle.Connectle;
import io.github.zendanix.connectle.game.ConnectleGame;
import io.github.zendanix.connectle.game.Difficulty;
import io.github.zendanix.connectle.game.GameMode;
import io.github.zendanix.connectle.game.Group;
import io.github.zendanix.connectle.game.Puzzle;

import java.util.ArrayList;
import java.util.List;

/**
 * One player's saved progress: the puzzle copied in full, the grid layout and
 * the guesses made so far.
 *
 * <p>{@code day} is the day the game was created for.
 */
public record StoredGame(long day, StoredPuzzle puzzle, List<Integer> order, List<List<Integer>> guesses) {

    /**
     * A puzzle copied in full into the save.
     */
    public record StoredPuzzle(String id, List<StoredGroup> groups) {
        /**
         * Field names here are part of the save format, as in the game codec.
         */
        public static final Codec<StoredPuzzle> CODEC = RecordCodecBuilder.create(g -> g.group(
                Codec.STRING.fieldOf("id").forGetter(StoredPuzzle::id),
                StoredGroup.CODEC.listOf().fieldOf("groups").forGetter(StoredPuzzle::groups)
        ).apply(g, StoredPuzzle::new));

        static StoredPuzzle of(Puzzle puzzle) {
            List<StoredGroup> groups = new ArrayList<>(puzzle.groups().size());
            for (Group group : puzzle.groups())
                groups.add(StoredGroup.of(group));
            // The group list is unmodifiable once stored.
            return new StoredPuzzle(puzzle.id(), List.copyOf(groups));
        }

        Puzzle toPuzzle() {
            List<Group> out = new ArrayList<>(groups.size());
            for (StoredGroup g : groups)
                out.add(g.toGroup());
            return new Puzzle(id, out);
        }
    }

    public record StoredGroup(String title, int difficulty, List<String> items) {
        public static final Codec<StoredGroup> CODEC = RecordCodecBuilder.create(g -> g.group(
                Codec.STRING.fieldOf("title").forGetter(StoredGroup::title),
                Codec.INT.fieldOf("difficulty").forGetter(StoredGroup::difficulty),
                Codec.STRING.listOf().fieldOf("items").forGetter(StoredGroup::items)
        ).apply(g, StoredGroup::new));

        static StoredGroup of(Group group) {
            // Difficulty is saved as its int id, and toGroup turns it back with byId after a range
            // check.
            return new StoredGroup(group.title(), group.difficulty().id(), group.itemIds());
        }

        Group toGroup() {
            // Difficulty is stored by id; ids outside the known values are rejected.
            if (difficulty < 0 || difficulty >= Difficulty.VALUES.length)
                throw new IllegalArgumentException("bad difficulty " + difficulty);
            return new Group(title, Difficulty.byId(difficulty), items);
        }
    }

    /**
     * These field names are the keys in existing saves, so renaming one stops older saves from
     * decoding.
     */
    public static final Codec<StoredGame> CODEC = RecordCodecBuilder.create(g -> g.group(
            Codec.LONG.fieldOf("day").forGetter(StoredGame::day),
            StoredPuzzle.CODEC.fieldOf("puzzle").forGetter(StoredGame::puzzle),
            Codec.INT.listOf().fieldOf("order").forGetter(StoredGame::order),
            Codec.INT.listOf().listOf().fieldOf("guesses").forGetter(StoredGame::guesses)
    ).apply(g, StoredGame::new));

    /** A new game with no guesses yet. */
    public static StoredGame fresh(long day, Puzzle puzzle, int[] order) {
        // The guess list starts empty and unmodifiable.
        return new StoredGame(day, StoredPuzzle.of(puzzle), box(order), List.of());
    }

    /** The id of the stored puzzle. */
    public String puzzleId() {
        return puzzle.id();
    }

    /**
     * The same game with one more guess recorded. A new instance is returned;
     * this one is left unchanged.
     */
    public StoredGame withGuess(int[] guess) {
        List<List<Integer>> next = new ArrayList<>(guesses);
        next.add(box(guess));
        // A fresh unmodifiable list is built on every guess, so earlier instances keep their own
        // guess list.
        return new StoredGame(day, puzzle, order, List.copyOf(next));
    }

    /**
     * Rebuilds the live game and replays the stored guesses. Returns null when
     * the layout is not a permutation or the save is otherwise corrupt.
     */
    public ConnectleGame rehydrate(GameMode mode) {
        // Any RuntimeException from rebuilding the puzzle, unboxing or replaying a guess ends up
        // here, so a bad save yields null instead of failing the load.
        try {
            Puzzle live = puzzle.toPuzzle();
            int[] layout = unbox(order);
            // Refuse layouts that are not a permutation of the tiles.
            if (!ConnectleGame.isPermutation(layout))
                return null;
            ConnectleGame game = new ConnectleGame(mode, live, layout);
            // Guesses are replayed in the order they were recorded, which is the order withGuess
            // appended them.
            for (List<Integer> guess : guesses)
                game.restoreGuess(unbox(guess));
            return game;
        } catch (RuntimeException e) {
            // A corrupt save is logged and dropped.
            Connectle.LOGGER.warn("[Connectle] discarding a corrupt saved game ({})", e.getMessage());
            return null;
        }
    }

    // Converts between the game's int arrays and the boxed lists used by the codecs.
    private static List<Integer> box(int[] values) {
        List<Integer> out = new ArrayList<>(values.length);
        for (int v : values)
            out.add(v);
        // The result is unmodifiable, so a stored layout or guess cannot be changed through the
        // record.
        return List.copyOf(out);
    }

    private static int[] unbox(List<Integer> values) {
        // A null element would throw while unboxing; when called from rehydrate that is caught and
        // the save is dropped.
        int[] out = new int[values.size()];
        for (int i = 0; i < out.length; i++)
            out[i] = values.get(i);
        return out;
    }
}
