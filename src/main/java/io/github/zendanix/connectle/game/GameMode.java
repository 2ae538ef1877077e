/*
 * Lists the two game modes and maps each to a byte id by declaration order, and back, so
 * reordering the constants changes the ids sent over the network.
 */
package io.github.zendanix.connectle.game;

/**
 * Which game a player is in: today's daily, the same for everyone, or their own random practice
 * game ({@code /connectle random}).
 */
public enum GameMode {
    DAILY,
    PRACTICE;

    /**
     * Cached once because values() returns a new array on each call.
     */
    public static final GameMode[] VALUES = values();

    /** The byte id for this mode, as {@link Difficulty#id()}. */
    public byte id() {
        return (byte) ordinal();
    }

    public static GameMode byId(int id) {
        // No range check: an id outside 0..1 throws, so ConnectleServer.guess checks the range
        // first.
        return VALUES[id];
    }
}
