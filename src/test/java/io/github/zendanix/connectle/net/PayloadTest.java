/*
 * Tests the network payloads: an OpenGamePayload round trip through its codec and a plain buffer,
 * and the PayloadChecks validators. Each validator gets one well-formed payload and then copies
 * with a single field broken. The helpers build these payloads from small GroupInfo values whose
 * tiles are given as ints.
 */
package io.github.zendanix.connectle.net;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;

import org.junit.jupiter.api.Test;

class PayloadTest {
    /**
     * Counts above 127 need VarInts of more than one byte, so the round trip covers those.
     */
    private static final StatsSnapshot STATS = new StatsSnapshot(300, 200, 5, 9, 1000);
    /**
     * SOLVED covers tiles 0 to 3 and REVEALED 4 to 7, so they do not overlap; the difficulty is
     * also the number in the title.
     */
    private static final GroupInfo SOLVED = group(1, 0, 1, 2, 3);
    private static final GroupInfo REVEALED = group(3, 4, 5, 6, 7);

    private static GroupInfo group(int difficulty, int... tiles) {
        byte[] bytes = new byte[tiles.length];
        for (int i = 0; i < tiles.length; i++) {
            bytes[i] = (byte) tiles[i];
        }
        return new GroupInfo("Group " + difficulty, (byte) difficulty, bytes);
    }

    private static OpenGamePayload open(int tileCount, List<GroupInfo> solved, List<GroupInfo> revealed,
                                        byte[] guess, byte outcome, long day) {
        List<String> tiles = new ArrayList<>(Collections.nCopies(tileCount, "minecraft:stone"));
        // Every tile but the first is stone, so the tileIds check also catches a tile that moved
        // position.
        tiles.set(0, "minecraft:coal_ore");
        // Mode, mistakes and status are fixed; only tile count, groups, the one guess, its outcome
        // and the day vary.
        return new OpenGamePayload((byte) 0, tiles, solved, List.of(guess), new byte[] {outcome}, (byte) 1,
            (byte) 0, revealed, day, STATS);
    }

    private static OpenGamePayload open(List<GroupInfo> revealed, byte[] guess, byte outcome, long day) {
        return open(16, List.of(SOLVED), revealed, guess, outcome, day);
    }

    private static GuessResultPayload result(byte outcome, GroupInfo solved, byte status, List<GroupInfo> revealed) {
        // Mode 1 and two mistakes are fixed; outcome, solved group, status and revealed list vary.
        return new GuessResultPayload((byte) 1, outcome, solved, (byte) 2, status, revealed, STATS);
    }

    @Test
    void anOpenPayloadComesBackFromItsCodecWithTheSameValues() {
        OpenGamePayload sent = open(List.of(REVEALED), new byte[] {0, 4, 8, 12}, (byte) 2, 20_802L);
        // The codec writes into a growing buffer, and decode reads it back from the start.
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        OpenGamePayload.CODEC.encode(buf, sent);
        OpenGamePayload got = OpenGamePayload.CODEC.decode(buf);

        assertEquals(sent.tileIds(), got.tileIds());
        assertEquals("Group 1", got.solved().get(0).title());
        assertArrayEquals(SOLVED.tiles(), got.solved().get(0).tiles());
        assertEquals(3, got.revealed().get(0).difficulty());
        assertArrayEquals(new byte[] {0, 4, 8, 12}, got.guesses().get(0));
        assertArrayEquals(new byte[] {2}, got.outcomes());
        assertEquals(1, got.mistakes());
        assertEquals(20_802L, got.epochDay());
        assertEquals(STATS, got.stats());
    }

    @Test
    void validOpenRefusesAMalformedGame() {
        byte[] guess = {0, 4, 8, 12};
        // The baseline passes, so each refusal below comes from its one changed field.
        assertTrue(PayloadChecks.validOpen(open(List.of(REVEALED), guess, (byte) 2, 0)));
        assertFalse(PayloadChecks.validOpen(open(15, List.of(SOLVED), List.of(), guess, (byte) 2, 0)), "15 tiles");
        assertFalse(PayloadChecks.validOpen(open(List.of(), new byte[] {0, 4, 4, 12}, (byte) 2, 0)), "a tile twice");
        // The server never saves a REJECTED guess, so one in a history is malformed.
        assertFalse(PayloadChecks.validOpen(open(List.of(), guess, (byte) 3, 0)), "a REJECTED outcome");
        // Tile 3 is already in SOLVED.
        assertFalse(PayloadChecks.validOpen(open(List.of(group(2, 3, 9, 10, 11)), guess, (byte) 2, 0)),
            "a tile in two groups");
        assertFalse(PayloadChecks.validOpen(open(List.of(), guess, (byte) 2, -1)), "a negative day");
        OpenGamePayload good = open(List.of(), guess, (byte) 2, 0);
        // One guess paired with an empty outcomes array.
        assertFalse(PayloadChecks.validOpen(new OpenGamePayload(good.mode(), good.tileIds(), good.solved(),
            good.guesses(), new byte[0], good.mistakes(), good.status(), good.revealed(), 0, STATS)),
            "a guess without its outcome");
    }

    @Test
    void validResultRefusesAMalformedVerdict() {
        assertTrue(PayloadChecks.validResult(result((byte) 0, SOLVED, (byte) 1, List.of(REVEALED))));
        assertTrue(PayloadChecks.validResult(result((byte) 2, GroupInfo.NONE, (byte) 0, List.of())));
        // Each of these three results has one field set to a value that the checks do not accept.
        assertFalse(PayloadChecks.validResult(result((byte) 4, GroupInfo.NONE, (byte) 0, List.of())), "outcome");
        assertFalse(PayloadChecks.validResult(result((byte) 0, SOLVED, (byte) 3, List.of())), "status");
        assertFalse(PayloadChecks.validResult(result((byte) 0, group(4, 0, 1, 2, 3), (byte) 0, List.of())),
            "difficulty");
        // SOLVED appears in both the solved slot and the revealed list.
        assertFalse(PayloadChecks.validResult(result((byte) 0, SOLVED, (byte) 1, List.of(SOLVED))), "overlap");
    }
}
