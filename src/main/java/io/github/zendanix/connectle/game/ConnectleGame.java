package io.github.zendanix.connectle.game;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * A single Connectle puzzle-in-progress: a tile layout, the guesses so far, the
 * mistakes, and the status. It enforces the rules of the game:
 * <ul>
 *   <li>only a guess of 4 distinct tiles, none of them from a solved group, is accepted;</li>
 *   <li>a guess may not repeat one already made;</li>
 *   <li>each wrong guess is a mistake, and four lose the puzzle;</li>
 *   <li>once three groups are solved the fourth is solved along with them.</li>
 * </ul>
 *
 * <h2>Layout</h2>
 * The board is a permutation of the puzzle's items. {@link #layout(long)} is a pure function of a
 * seed, so the same seed always gives the same board.
 */
public final class ConnectleGame {
    public static final int GROUPS = 4;
    public static final int GROUP_SIZE = 4;
    public static final int TILES = 16;
    public static final int MAX_MISTAKES = 4;

    /**
     * Upper bound on guesses that PayloadChecks.validOpen accepts in an open payload.
     */
    public static final int MAX_GUESSES = MAX_MISTAKES * 2;

    private final GameMode mode;
    private final Puzzle puzzle;
    /**
     * order[t] is the item index shown at tile t. It is cloned on the way in and on the way out,
     * so callers cannot change the layout.
     */
    private final int[] order;
    /**
     * Each entry is sorted ascending, so the same four tiles in any order compare equal under
     * Arrays.equals.
     */
    private final List<int[]> guesses = new ArrayList<>();
    private final List<GuessOutcome> outcomes = new ArrayList<>();
    /**
     * Group indexes in the order they were proven. The last group may be added without a guess of
     * its own.
     */
    private final List<Integer> solved = new ArrayList<>();
    private int mistakes;
    private GameStatus status = GameStatus.IN_PROGRESS;

    /** A fresh game over {@code puzzle}, laid out by the permutation {@code order}. */
    public ConnectleGame(GameMode mode, Puzzle puzzle, int[] order) {
        // Checked before anything is assigned. Every tile-to-group lookup relies on each group
        // owning exactly four tiles.
        if (!isPermutation(order)) {
            throw new IllegalArgumentException("order must be a permutation of 0..15");
        }
        this.mode = mode;
        this.puzzle = puzzle;
        this.order = order.clone();
    }

    /** Shuffle the 16 items into a board layout - a pure function of {@code seed}. */
    public static int[] layout(long seed) {
        int[] order = new int[TILES];
        for (int i = 0; i < TILES; i++) order[i] = i;
        // A seeded java.util.Random gives the same sequence for the same seed, which is what makes
        // the layout reproducible.
        Random rng = new Random(seed);
        // A Fisher-Yates shuffle - the same seed always gives the same layout.
        for (int i = TILES - 1; i > 0; i--) {
            // j runs over 0..i inclusive. Letting a tile stay in place is part of Fisher-Yates.
            int j = rng.nextInt(i + 1);
            int tmp = order[i];
            order[i] = order[j];
            order[j] = tmp;
        }
        return order;
    }

    /** Whether {@code order} is a permutation of 0..15, i.e. a usable layout. */
    public static boolean isPermutation(int[] order) {
        if (order == null || order.length != TILES) return false;
        boolean[] seen = new boolean[TILES];
        for (int v : order) {
            // Sixteen values in range with no repeat must cover every index from 0 to 15 exactly
            // once.
            if (v < 0 || v >= TILES || seen[v]) return false;
            seen[v] = true;
        }
        return true;
    }

    /** Apply a guess: 4 tile positions, in any order. Rejected if the game is over, or the guess is
     * not 4 distinct tiles of unsolved groups, or the same guess has been made before. */
    public GuessOutcome submit(int[] tiles) {
        // A null result covers every rejection. Nothing is recorded and no mistake is counted.
        int[] sorted = normalise(tiles);
        if (sorted == null) return GuessOutcome.REJECTED;
        // Repeating a guess with the same four tiles is refused.
        for (int[] previous : guesses) {
            if (Arrays.equals(previous, sorted)) return GuessOutcome.REJECTED;
        }

        // Reached only after the duplicate check. grade records the guess and may end the game.
        return grade(sorted);
    }

    /**
     * Reapply a guess that was already accepted.
     *
     * <p>This is the one path that skips the duplicate check. The game being over is still refused,
     * and so are tiles of a group that is {@link #isSolved already solved}.
     */
    public GuessOutcome restoreGuess(int[] tiles) {
        int[] sorted = normalise(tiles);
        if (sorted == null) return GuessOutcome.REJECTED;

        // Without the duplicate check, a repeated guess here is graded and recorded again.
        return grade(sorted);
    }

    private int[] normalise(int[] tiles) {
        // The status is checked first, so a finished game rejects every input.
        if (status.finished() || tiles == null || tiles.length != GROUP_SIZE) return null;
        int[] sorted = tiles.clone();
        // Sorting puts duplicate tiles next to each other. It also gives the canonical form stored
        // in guesses.
        Arrays.sort(sorted);
        for (int i = 0; i < sorted.length; i++) {
            int tile = sorted[i];
            // The range check comes before tileGroup, which indexes order and would throw on a bad
            // tile.
            if (tile < 0 || tile >= TILES) return null;
            if (i > 0 && sorted[i - 1] == tile) return null;
            // A single tile from a solved group rejects the whole guess.
            if (isSolved(tileGroup(tile))) return null;
        }
        return sorted;
    }

    private GuessOutcome grade(int[] sorted) {
        // Grade the guess: the most tiles any one group contributes tells us how right it is.
        int[] perGroup = new int[GROUPS];
        // The comparison is strict, so a tie keeps the first group. For example, tiles from groups
        // 1,1,1,3 give best 3 (ONE_AWAY), and tiles from groups 0,0,2,2 give best 2 (WRONG).
        int best = 0;
        int bestGroup = -1;
        for (int tile : sorted) {
            int group = tileGroup(tile);
            perGroup[group]++;
            if (perGroup[group] > best) {
                best = perGroup[group];
                bestGroup = group;
            }
        }

        GuessOutcome outcome;
        if (best == GROUP_SIZE) {
            outcome = GuessOutcome.CORRECT;
            // bestGroup is meaningful here because all four tiles came from it.
            solved.add(bestGroup);
            // Once three groups are solved, the remaining four tiles can only be the last group,
            // so it is solved without another guess.
            if (solved.size() == GROUPS - 1) {
                for (int g = 0; g < GROUPS; g++) {
                    if (!isSolved(g)) solved.add(g);
                }
            }
            if (solved.size() == GROUPS) status = GameStatus.WON;
        } else {
            outcome = best == GROUP_SIZE - 1 ? GuessOutcome.ONE_AWAY : GuessOutcome.WRONG;
            // Only non-correct guesses count. The fourth one sets LOST, and normalise then refuses
            // any further guesses.
            mistakes++;
            if (mistakes >= MAX_MISTAKES) status = GameStatus.LOST;
        }
        // The sorted copy is stored, not the caller's array.
        guesses.add(sorted);
        outcomes.add(outcome);
        return outcome;
    }

    public GameMode mode() {
        return mode;
    }

    public Puzzle puzzle() {
        return puzzle;
    }

    /** Copy of the layout permutation: {@code order()[t]} is the item index sitting at tile {@code t}. */
    public int[] order() {
        return order.clone();
    }

    /** The item label shown on tile {@code tile}. */
    public String tileItem(int tile) {
        return puzzle.items().get(order[tile]);
    }

    /** All 16 tile labels, in tile order. */
    public List<String> tileItems() {
        List<String> items = puzzle.items();
        List<String> out = new ArrayList<>(TILES);
        for (int tile = 0; tile < TILES; tile++) out.add(items.get(order[tile]));
        return out;
    }

    /** The group a tile belongs to, by its item's index in the puzzle. */
    public int tileGroup(int tile) {
        return Puzzle.groupOfItem(order[tile]);
    }

    /** The 4 tiles currently showing {@code group}. */
    public int[] tilesOf(int group) {
        int[] out = new int[GROUP_SIZE];
        int n = 0;
        for (int tile = 0; tile < TILES; tile++) {
            // Each group owns exactly four items, so n never passes 4. A group outside 0..3
            // matches nothing and leaves {0,0,0,0}.
            if (tileGroup(tile) == group) out[n++] = tile;
        }
        return out;
    }

    public boolean isSolved(int group) {
        return solved.contains(group);
    }

    /** Solved groups, in the order they were proven. */
    public List<Integer> solvedGroups() {
        return List.copyOf(solved);
    }

    /** The groups not yet proven, in puzzle order. */
    public List<Integer> remainingGroups() {
        List<Integer> out = new ArrayList<>();
        for (int g = 0; g < GROUPS; g++) {
            if (!isSolved(g)) out.add(g);
        }
        return out;
    }

    public int mistakes() {
        return mistakes;
    }

    public int livesLeft() {
        // Always 0..4, because no guess is graded once mistakes reach MAX_MISTAKES.
        return MAX_MISTAKES - mistakes;
    }

    public GameStatus status() {
        return status;
    }

    public int guessCount() {
        return guesses.size();
    }

    /** The guesses so far, each the 4 tile positions that were asked for. */
    public List<int[]> guesses() {
        return guesses;
    }

    public List<GuessOutcome> outcomes() {
        return outcomes;
    }
}
