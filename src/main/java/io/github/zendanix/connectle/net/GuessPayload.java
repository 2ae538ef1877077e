/*
 * Carries one guess from client to server as a raw mode byte and a byte array of tile positions.
 * Nothing here checks either value: ConnectleServer.guess range-checks the mode, and the game
 * itself grades or refuses the tile list.
 */
package io.github.zendanix.connectle.net;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/** The client's guess: the game's mode id and the four tile positions picked. */
public record GuessPayload(byte mode, byte[] tiles) implements CustomPacketPayload {
    public static final Type<GuessPayload> TYPE =
        new Type<>(Identifier.fromNamespaceAndPath("connectle", "guess"));

    /**
     * Writes the mode, then the array with its length, and reads them back in that order into the
     * canonical constructor.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, GuessPayload> CODEC = StreamCodec.composite(
        ByteBufCodecs.BYTE, GuessPayload::mode,
        ByteBufCodecs.BYTE_ARRAY, GuessPayload::tiles,
        GuessPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
