package io.github.zendanix.connectle.game;

/**
 * The result of a single submitted guess.
 */
public enum GuessOutcome {
    /** All four belong to the same group. */
    CORRECT,
    /** Three share a group: only the fourth is wrong. */
    ONE_AWAY,
    /** Anything else. */
    WRONG,
    /** The submission was not a guess at all: the game is over, or it was not 4 distinct tiles, was
     * already guessed, or touched a solved group. It spends nothing and is not recorded. */
    REJECTED;

    /**
     * Shared by byId and by the range checks in PayloadChecks.
     */
    public static final GuessOutcome[] VALUES = values();

    /** Whether this outcome counts as a guess. */
    public boolean counted() {
        // REJECTED is never recorded in a game, so it never appears among counted guesses.
        return this != REJECTED;
    }

    /** Whether this outcome costs one of the four lives. */
    public boolean mistake() {
        return this == ONE_AWAY || this == WRONG;
    }

    public byte id() {
        // The ordinal is the wire id, so the constant order must not change.
        return (byte) ordinal();
    }

    public static GuessOutcome byId(int id) {
        return VALUES[id];
    }
}
