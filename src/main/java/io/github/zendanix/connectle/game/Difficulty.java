package io.github.zendanix.connectle.game;

/**
 * Which difficulty tier a group of a puzzle belongs to - and which colour it is
 * displayed in.
 */
public enum Difficulty {
    YELLOW("Yellow"),
    GREEN("Green"),
    BLUE("Blue"),
    PURPLE("Purple");

    public static final Difficulty[] VALUES = values();

    private final String label;

    Difficulty(String label) {
        this.label = label;
    }

    public String label() {
        return label;
    }

    /** The byte id for this difficulty. */
    public byte id() {
        // The id is the ordinal, so reordering the constants changes ids already sent or stored.
        return (byte) ordinal();
    }

    public static Difficulty byId(int id) {
        // Throws ArrayIndexOutOfBoundsException outside 0..3. Decoded ids are range-checked in
        // PayloadChecks first.
        return VALUES[id];
    }
}
