/*
 * Describes one group as a title, a difficulty and exactly four item ids. The constructor rejects
 * a blank title, a missing difficulty or any count other than four before storing anything, and
 * the static `of` wraps four strings into that same checked constructor.
 */
package io.github.zendanix.connectle.game;

import java.util.List;

/**
 * One of a puzzle's four groups: four items that share a connection.
 */
public record Group(String title, Difficulty difficulty, List<String> itemIds) {
    public Group(String title, Difficulty difficulty, List<String> itemIds) {
        if (title == null || title.isBlank()) {
            throw new IllegalArgumentException("group needs a title");
        }
        if (difficulty == null) {
            throw new IllegalArgumentException("group " + title + " needs a difficulty");
        }
        if (itemIds == null || itemIds.size() != ConnectleGame.GROUP_SIZE) {
            throw new IllegalArgumentException("group " + title + " must have exactly 4 items");
        }
        this.title = title;
        this.difficulty = difficulty;
        // List.copyOf stores an unmodifiable copy, so later changes to the caller's list are not
        // seen, and a null item id makes it throw.
        this.itemIds = List.copyOf(itemIds);
    }

    public static Group of(String title, Difficulty difficulty, String a, String b, String c, String d) {
        return new Group(title, difficulty, List.of(a, b, c, d));
    }
}
