// Stand-in for Minecraft's ByteBufCodecs, which is served by no registry here: the codecs of plain
// values and of lists.
package net.minecraft.network.codec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;

public final class ByteBufCodecs {
    public static final StreamCodec<RegistryFriendlyByteBuf, Byte> BYTE =
        StreamCodec.of((buf, value) -> buf.writeByte(value), RegistryFriendlyByteBuf::readByte);
    public static final StreamCodec<RegistryFriendlyByteBuf, Integer> VAR_INT =
        StreamCodec.of(RegistryFriendlyByteBuf::writeVarInt, RegistryFriendlyByteBuf::readVarInt);
    public static final StreamCodec<RegistryFriendlyByteBuf, Long> VAR_LONG =
        StreamCodec.of(RegistryFriendlyByteBuf::writeVarLong, RegistryFriendlyByteBuf::readVarLong);
    public static final StreamCodec<RegistryFriendlyByteBuf, byte[]> BYTE_ARRAY =
        StreamCodec.of(RegistryFriendlyByteBuf::writeByteArray, RegistryFriendlyByteBuf::readByteArray);
    /**
     * No length cap here; the game's STRING_UTF8 refuses strings longer than 32767 characters.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, String> STRING_UTF8 =
        StreamCodec.of(RegistryFriendlyByteBuf::writeUtf, RegistryFriendlyByteBuf::readUtf);

    private ByteBufCodecs() {
    }

    /** A list as its size, then each element. */
    public static <V> StreamCodec.CodecOperation<RegistryFriendlyByteBuf, V, List<V>> list() {
        return element -> StreamCodec.of((buf, values) -> {
            buf.writeVarInt(values.size());
            for (V value : values) {
                element.encode(buf, value);
            }
        }, buf -> {
            int size = buf.readVarInt();
            List<V> values = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                values.add(element.decode(buf));
            }
            return values;
        });
    }
}
