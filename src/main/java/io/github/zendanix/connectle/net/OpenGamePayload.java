package io.github.zendanix.connectle.net;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Everything needed to render a game.
 *
 * @param mode         A {@link io.github.zendanix.connectle.game.GameMode} id.
 * @param tileIds      The 16 tile item ids.
 * @param solved       The solved groups in the order they were proven.
 * @param guesses      The guesses made, each the 4 tile positions asked for.
 * @param outcomes     {@link io.github.zendanix.connectle.game.GuessOutcome} ids, parallel
 *                      to {@code guesses}.
 * @param mistakes     The mistakes made so far.
 * @param status       A {@link io.github.zendanix.connectle.game.GameStatus} id.
 * @param revealed     Further groups shown to the player.
 * @param epochDay     Which day's puzzle this is.
 * @param stats        The player's stats.
 */
public record OpenGamePayload(
    byte mode,
    List<String> tileIds,
    List<GroupInfo> solved,
    List<byte[]> guesses,
    byte[] outcomes,
    byte mistakes,
    byte status,
    List<GroupInfo> revealed,
    long epochDay,
    StatsSnapshot stats
) implements CustomPacketPayload {
    /**
     * The channel id is connectle:open_game, and both sides must register the same one.
     */
    public static final Type<OpenGamePayload> TYPE =
        new Type<>(Identifier.fromNamespaceAndPath("connectle", "open_game"));

    /**
     * Field order is the wire order. The codec accepts any list sizes and any byte values, so
     * PayloadChecks.validOpen must run before use.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenGamePayload> CODEC = StreamCodec.composite(
        ByteBufCodecs.BYTE, OpenGamePayload::mode,
        ByteBufCodecs.STRING_UTF8.apply(ByteBufCodecs.list()), OpenGamePayload::tileIds,
        GroupInfo.STREAM_CODEC.apply(ByteBufCodecs.list()), OpenGamePayload::solved,
        ByteBufCodecs.BYTE_ARRAY.apply(ByteBufCodecs.list()), OpenGamePayload::guesses,
        ByteBufCodecs.BYTE_ARRAY, OpenGamePayload::outcomes,
        ByteBufCodecs.BYTE, OpenGamePayload::mistakes,
        ByteBufCodecs.BYTE, OpenGamePayload::status,
        GroupInfo.STREAM_CODEC.apply(ByteBufCodecs.list()), OpenGamePayload::revealed,
        ByteBufCodecs.VAR_LONG, OpenGamePayload::epochDay,
        StatsSnapshot.STREAM_CODEC, OpenGamePayload::stats,
        OpenGamePayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
