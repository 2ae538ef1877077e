/*
 * Checks ConnectleGame's grading on the first puzzle with the identity layout, so a tile's number
 * shows its group directly. Each test plays a short sequence on a new game and asserts outcomes,
 * mistakes, solved order and status.
 */
package io.github.zendanix.connectle.game;

import static io.github.zendanix.connectle.game.GuessOutcome.CORRECT;
import static io.github.zendanix.connectle.game.GuessOutcome.ONE_AWAY;
import static io.github.zendanix.connectle.game.GuessOutcome.REJECTED;
import static io.github.zendanix.connectle.game.GuessOutcome.WRONG;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Tile t shows item t here, so group g owns tiles 4g to 4g + 3. */
class ConnectleGameTest {
    /**
     * JUnit makes a new instance for each test, so every test starts from an unplayed game.
     */
    private final ConnectleGame game = new ConnectleGame(GameMode.DAILY, Puzzles.ALL.get(0),
        new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15});

    @Test
    void gradesCorrectOneAwayAndWrong() {
        // Order inside a guess does not matter.
        assertEquals(CORRECT, game.submit(new int[] {3, 1, 2, 0}));
        // Three of group 1 with one of group 2 is one away; two and two is wrong.
        assertEquals(ONE_AWAY, game.submit(new int[] {4, 5, 6, 8}));
        assertEquals(WRONG, game.submit(new int[] {4, 5, 8, 9}));
        assertEquals(List.of(0), game.solvedGroups());
        assertEquals(2, game.mistakes());
        assertEquals(List.of(CORRECT, ONE_AWAY, WRONG), game.outcomes());
    }

    @Test
    void rejectsWhatIsNotANewGuessOfFreeTilesWithoutCost() {
        game.submit(new int[] {4, 5, 6, 8});
        game.submit(new int[] {0, 1, 2, 3});
        // None of the five refusals below costs a mistake or counts as a guess: mistakes stays 1
        // and guessCount 2.
        assertEquals(REJECTED, game.submit(new int[] {8, 6, 5, 4}), "the same four in another order");
        assertEquals(REJECTED, game.submit(new int[] {0, 4, 5, 6}), "a tile of a solved group");
        assertEquals(REJECTED, game.submit(new int[] {4, 4, 5, 6}), "a tile twice");
        assertEquals(REJECTED, game.submit(new int[] {4, 5, 6, 16}), "a tile off the board");
        assertEquals(REJECTED, game.submit(new int[] {4, 5, 6}), "three tiles");
        assertEquals(1, game.mistakes());
        assertEquals(2, game.guessCount());
    }

    @Test
    void theThirdGroupSolvesTheLastAndWins() {
        // After groups 2 and 0, solving group 3 leaves only group 1, which is solved with it, so
        // three guesses win.
        game.submit(new int[] {8, 9, 10, 11});
        game.submit(new int[] {0, 1, 2, 3});
        assertEquals(GameStatus.IN_PROGRESS, game.status());
        assertEquals(CORRECT, game.submit(new int[] {12, 13, 14, 15}));
        assertEquals(List.of(2, 0, 3, 1), game.solvedGroups());
        assertEquals(GameStatus.WON, game.status());
        assertEquals(3, game.guessCount());
    }

    @Test
    void theFourthMistakeLosesAndEndsTheGame() {
        // Each guess holds three of group 0 and one other tile, so four one-away misses use up all
        // four lives.
        game.submit(new int[] {0, 1, 2, 4});
        game.submit(new int[] {0, 1, 2, 5});
        game.submit(new int[] {0, 1, 2, 6});
        assertEquals(GameStatus.IN_PROGRESS, game.status());
        assertEquals(ONE_AWAY, game.submit(new int[] {0, 1, 2, 7}));
        assertEquals(GameStatus.LOST, game.status());
        assertEquals(0, game.livesLeft());
        // A finished game refuses even the right four, and a lost game reports every group as
        // remaining.
        assertEquals(REJECTED, game.submit(new int[] {0, 1, 2, 3}));
        assertEquals(List.of(0, 1, 2, 3), game.remainingGroups());
    }
}
