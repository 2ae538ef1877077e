/*
 * Carries the grading of one guess across the network: the outcome, the group it solved, the
 * mistakes, the status, the revealed groups and the stats. CODEC writes and reads these in a fixed
 * order, and TYPE tags the payload as connectle:guess_result. The codec only checks the wire
 * structure, so PayloadChecks.validResult checks ids, counts and tiles after decoding.
 */
package io.github.zendanix.connectle.net;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/** One grading of a guess: its outcome, the group it solved ({@link GroupInfo#NONE} if none), the
 * mistakes and status after it, the revealed groups, and the stats. */
public record GuessResultPayload(
    byte mode,
    byte outcome,
    GroupInfo solved,
    byte mistakes,
    byte status,
    List<GroupInfo> revealed,
    StatsSnapshot stats
) implements CustomPacketPayload {
    public static final Type<GuessResultPayload> TYPE =
        new Type<>(Identifier.fromNamespaceAndPath("connectle", "guess_result"));

    /**
     * Fields are written and read in exactly this order, so changing the order changes the wire
     * format for both sides. The revealed groups are sent as a count followed by each GroupInfo.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, GuessResultPayload> CODEC = StreamCodec.composite(
        ByteBufCodecs.BYTE, GuessResultPayload::mode,
        ByteBufCodecs.BYTE, GuessResultPayload::outcome,
        GroupInfo.STREAM_CODEC, GuessResultPayload::solved,
        ByteBufCodecs.BYTE, GuessResultPayload::mistakes,
        ByteBufCodecs.BYTE, GuessResultPayload::status,
        GroupInfo.STREAM_CODEC.apply(ByteBufCodecs.list()), GuessResultPayload::revealed,
        StatsSnapshot.STREAM_CODEC, GuessResultPayload::stats,
        GuessResultPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        // Returns the shared TYPE, so every instance is routed by the same identifier.
        return TYPE;
    }
}
