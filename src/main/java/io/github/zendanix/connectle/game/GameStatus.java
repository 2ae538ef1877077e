/*
 * Names the three states of a game and converts them to and from a byte id by declaration order,
 * so reordering the constants changes the ids on the wire.
 */
package io.github.zendanix.connectle.game;

/**
 * Where a game stands: still being played, or won or lost.
 */
public enum GameStatus {
    IN_PROGRESS,
    WON,
    LOST;

    public static final GameStatus[] VALUES = values();

    /** Whether the game is over. */
    public boolean finished() {
        return this != IN_PROGRESS;
    }

    public byte id() {
        return (byte) ordinal();
    }

    public static GameStatus byId(int id) {
        // An id outside 0..2 throws ArrayIndexOutOfBoundsException.
        return VALUES[id];
    }
}
