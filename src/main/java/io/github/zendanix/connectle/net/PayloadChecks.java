package io.github.zendanix.connectle.net;

import io.github.zendanix.connectle.game.ConnectleGame;
import io.github.zendanix.connectle.game.Difficulty;
import io.github.zendanix.connectle.game.GameMode;
import io.github.zendanix.connectle.game.GameStatus;
import io.github.zendanix.connectle.game.GuessOutcome;

import java.util.List;

/**
 * Sanity checks on a payload that has already been decoded.
 *
 * <p>The codec rejects nothing semantically, so every id, count and tile position is bounds-checked
 * here before it is used.
 */
public final class PayloadChecks {
    private PayloadChecks() {
    }

    /** Whether an open payload has 16 tiles, in-range ids and counts, valid guesses with
     * non-rejected outcomes, non-overlapping groups and a non-negative day. */
    public static boolean validOpen(OpenGamePayload p) {
        // Every later index into tileIds assumes exactly 16 entries.
        if (p.tileIds().size() != ConnectleGame.TILES) return false;
        if (p.mode() < 0 || p.mode() >= GameMode.VALUES.length) return false;
        if (p.status() < 0 || p.status() >= GameStatus.VALUES.length) return false;
        if (p.mistakes() < 0 || p.mistakes() > ConnectleGame.MAX_MISTAKES) return false;
        if (p.guesses().size() != p.outcomes().length) return false;
        // This caps the decoded list before the guesses are walked.
        if (p.guesses().size() > ConnectleGame.MAX_GUESSES) return false;
        for (byte[] guess : p.guesses()) {
            if (!validTiles(guess)) return false;
        }
        for (byte outcome : p.outcomes()) {
            if (outcome < 0 || outcome >= GuessOutcome.VALUES.length) return false;
            // A game never records REJECTED, so its presence marks the payload as malformed.
            if (outcome == GuessOutcome.REJECTED.id()) return false;
        }
        if (!validGroups(p.solved(), p.revealed())) return false;
        return p.epochDay() >= 0;
    }

    /** Whether a guess result has in-range ids and counts, and its solved group (if any) and
     * revealed groups are valid and do not overlap. */
    public static boolean validResult(GuessResultPayload p) {
        if (p.outcome() < 0 || p.outcome() >= GuessOutcome.VALUES.length) return false;
        if (p.status() < 0 || p.status() >= GameStatus.VALUES.length) return false;
        if (p.mistakes() < 0 || p.mistakes() > ConnectleGame.MAX_MISTAKES) return false;
        // The solved group is checked only when present, because NONE has no tiles and would fail
        // validTiles.
        if (!p.solved().isNone() && !validGroup(p.solved())) return false;
        // NONE becomes an empty list so that it takes no part in the overlap check.
        return validGroups(p.solved().isNone() ? List.of() : List.of(p.solved()), p.revealed());
    }

    /** Whether {@code tiles} is 4 distinct tile positions in 0..15. */
    public static boolean validTiles(byte[] tiles) {
        if (tiles.length != ConnectleGame.GROUP_SIZE) return false;
        int seen = 0;
        for (byte tile : tiles) {
            // A byte above 127 reads as negative and fails here. This keeps 1 << tile within bits
            // 0..15.
            if (tile < 0 || tile >= ConnectleGame.TILES) return false;
            // A 16-bit mask of tiles seen. For example, tiles 3,7,3 fail when the second 3 finds
            // bit 8 already set.
            if ((seen & (1 << tile)) != 0) return false;
            seen |= 1 << tile;
        }
        return true;
    }

    private static boolean validGroup(GroupInfo group) {
        return group.difficulty() >= 0
            && group.difficulty() < Difficulty.VALUES.length
            && validTiles(group.tiles());
    }

    /** At most 4 groups in total, each valid, and no tile in more than one of them. */
    private static boolean validGroups(List<GroupInfo> a, List<GroupInfo> b) {
        // Solved and revealed groups together cannot exceed the four groups of a puzzle.
        if (a.size() + b.size() > ConnectleGame.GROUPS) return false;
        int covered = 0;
        for (List<GroupInfo> groups : List.of(a, b)) {
            for (GroupInfo group : groups) {
                // validGroup has already checked the tiles, so the shifts below use only 0..15.
                if (!validGroup(group)) return false;
                for (byte tile : group.tiles()) {
                    // The mask is shared across both lists, so a tile claimed by a solved group
                    // and by a revealed group is refused.
                    if ((covered & (1 << tile)) != 0) return false;
                    covered |= 1 << tile;
                }
            }
        }
        return true;
    }
}
