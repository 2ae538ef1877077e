/*
 * Is the network form of a player's daily stats, built by DailyStats.snapshot: five counts, each
 * written as a VarInt so that small numbers take a single byte.
 */
package io.github.zendanix.connectle.net;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/** A player's daily stats as the screen shows them. */
public record StatsSnapshot(int played, int wins, int currentStreak, int maxStreak, int perfect) {
    /**
     * The order of the pairs here is the wire order, and decoding passes the values to the
     * constructor in that same order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, StatsSnapshot> STREAM_CODEC = StreamCodec.composite(
        ByteBufCodecs.VAR_INT, StatsSnapshot::played,
        ByteBufCodecs.VAR_INT, StatsSnapshot::wins,
        ByteBufCodecs.VAR_INT, StatsSnapshot::currentStreak,
        ByteBufCodecs.VAR_INT, StatsSnapshot::maxStreak,
        ByteBufCodecs.VAR_INT, StatsSnapshot::perfect,
        StatsSnapshot::new
    );
}
