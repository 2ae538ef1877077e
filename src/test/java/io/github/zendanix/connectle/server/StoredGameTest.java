/*
 * Round-trips a stored game through its codec and checks that bad saves are turned down. A missing
 * key fails in the codec, while a tile repeated in the order or a group of tier 7 makes rehydrate
 * return null.
 */
package io.github.zendanix.connectle.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import io.github.zendanix.connectle.game.ConnectleGame;
import io.github.zendanix.connectle.game.GameMode;
import io.github.zendanix.connectle.game.Puzzles;

import java.util.List;

import org.junit.jupiter.api.Test;

class StoredGameTest {
    /**
     * One fixed game with two guesses; withGuess returns a game, so the calls chain.
     */
    private final StoredGame saved = StoredGame.fresh(20_802L, Puzzles.ALL.get(5), ConnectleGame.layout(20_802L))
        .withGuess(new int[] {0, 1, 2, 3})
        .withGuess(new int[] {4, 5, 6, 7});

    @Test
    void aSaveWrittenByTheCodecReadsBackAsTheSameGame() {
        String json = StoredGame.CODEC.encodeStart(JsonOps.INSTANCE, saved).getOrThrow().toString();
        StoredGame read = StoredGame.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(json))
            .resultOrPartial(error -> { }).orElseThrow();
        assertEquals(saved, read);

        ConnectleGame game = read.rehydrate(GameMode.PRACTICE);
        ConnectleGame original = saved.rehydrate(GameMode.PRACTICE);
        assertEquals(original.tileItems(), game.tileItems());
        assertEquals(original.outcomes(), game.outcomes());
        assertEquals(2, game.guessCount());
    }

    @Test
    void aCorruptSaveIsTurnedDown() {
        JsonElement json = StoredGame.CODEC.encodeStart(JsonOps.INSTANCE, saved).getOrThrow();
        json.getAsJsonObject().remove("order");
        assertTrue(StoredGame.CODEC.parse(JsonOps.INSTANCE, json).resultOrPartial(error -> { }).isEmpty());

        // Sixteen entries, with 0 twice and 1 missing.
        List<Integer> repeated = List.of(0, 0, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15);
        assertNull(new StoredGame(1, saved.puzzle(), repeated, List.of()).rehydrate(GameMode.DAILY));
        // The same items as group 0, but tier 7.
        StoredGame.StoredGroup badTier = new StoredGame.StoredGroup("Ores", 7, saved.puzzle().groups().get(0).items());
        StoredGame.StoredPuzzle puzzle = new StoredGame.StoredPuzzle("p",
            List.of(badTier, saved.puzzle().groups().get(1), saved.puzzle().groups().get(2),
                saved.puzzle().groups().get(3)));
        assertNull(new StoredGame(1, puzzle, saved.order(), List.of()).rehydrate(GameMode.DAILY));
    }
}
