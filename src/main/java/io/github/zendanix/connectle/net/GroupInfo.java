package io.github.zendanix.connectle.net;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * A group as it goes over the wire: its title and colour, and the <em>positions</em> of its four
 * tiles in the current layout.
 */
public record GroupInfo(String title, byte difficulty, byte[] tiles) {
    /** Placeholder for no group: an empty tile array. */
    public static final GroupInfo NONE = new GroupInfo("", (byte) 0, new byte[0]);

    /**
     * NONE is recognised by its empty tiles, not by identity, because a decoded NONE is a new
     * object.
     */
    public boolean isNone() {
        return tiles.length == 0;
    }

    /**
     * Field order here is the wire format, and both sides must agree on it.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, GroupInfo> STREAM_CODEC = StreamCodec.composite(
        ByteBufCodecs.STRING_UTF8, GroupInfo::title,
        ByteBufCodecs.BYTE, GroupInfo::difficulty,
        ByteBufCodecs.BYTE_ARRAY, GroupInfo::tiles,
        GroupInfo::new
    );
}
