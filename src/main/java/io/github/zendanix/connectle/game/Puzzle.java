package io.github.zendanix.connectle.game;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A complete puzzle: 16 items in 4 groups.
 *
 * <p>The constructor sorts the four groups by {@link Difficulty}, and {@link #items()} lays them out
 * yellow-first. The layout the player actually sees is a separate permutation, so this ordering never
 * leaks into the board.
 */
public record Puzzle(String id, List<Group> groups) {
    public Puzzle(String id, List<Group> groups) {
        if (id == null || id.isBlank()) {
            throw new IllegalArgumentException("puzzle needs an id");
        }
        // Exactly four groups are required, to match ConnectleGame.GROUPS and the 16-item layout.
        if (groups == null || groups.size() != ConnectleGame.GROUPS) {
            throw new IllegalArgumentException("puzzle " + id + " must have exactly 4 groups");
        }

        // No two groups may share a difficulty, and no item may appear twice.
        var tiers = EnumSet.noneOf(Difficulty.class);
        var seen = new HashSet<String>();
        for (Group group : groups) {
            // With four groups and four tiers, rejecting a repeat means every tier appears exactly
            // once.
            if (!tiers.add(group.difficulty())) {
                throw new IllegalArgumentException("puzzle " + id + " has two "
                    + group.difficulty().label() + " groups");
            }
            for (String item : group.itemIds()) {
                if (!seen.add(item)) {
                    throw new IllegalArgumentException("puzzle " + id + " lists " + item + " twice");
                }
            }
        }

        List<Group> sorted = new ArrayList<>(groups);
        // After sorting, group i has difficulty Difficulty.VALUES[i], so index 0 is YELLOW and
        // index 3 is PURPLE.
        sorted.sort((a, b) -> a.difficulty().compareTo(b.difficulty()));
        this.id = id;
        this.groups = List.copyOf(sorted);
    }

    public static Puzzle of(String id, Group a, Group b, Group c, Group d) {
        return new Puzzle(id, List.of(a, b, c, d));
    }

    /** The 16 item labels in puzzle order - group 0 first. */
    public List<String> items() {
        List<String> out = new ArrayList<>(ConnectleGame.TILES);
        // Group i fills item indexes 4i..4i+3. groupOfItem depends on this order.
        for (Group group : groups) out.addAll(group.itemIds());
        return out;
    }

    /** The group at {@code index}, in difficulty order. */
    public Group group(int index) {
        return groups.get(index);
    }

    /** The group an item belongs to, by its index in {@link #items()}. */
    public static int groupOfItem(int itemIndex) {
        // Worked example: item 9 gives 9 / 4 = 2, the third group.
        return itemIndex / ConnectleGame.GROUP_SIZE;
    }
}
