// Stand-in for Minecraft's RegistryFriendlyByteBuf, which is served by no registry here: a netty
// buffer with the game's VarInt, VarLong, byte array and UTF-8 string forms.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

public class RegistryFriendlyByteBuf {
    private final ByteBuf source;

    public RegistryFriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public byte readByte() {
        return source.readByte();
    }

    public void writeByte(int value) {
        source.writeByte(value);
    }

    /** Seven bits a byte, low first; the high bit says another byte follows. */
    public long readVarLong() {
        long value = 0;
        int shift = 0;
        byte b;
        // No size cap here: the game rejects a VarInt over 5 bytes and a VarLong over 10, while
        // this reads until a byte lacks the high bit.
        do {
            b = source.readByte();
            value |= (long) (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return value;
    }

    public void writeVarLong(long value) {
        while ((value & ~0x7FL) != 0) {
            source.writeByte((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        source.writeByte((int) value);
    }

    public int readVarInt() {
        return (int) readVarLong();
    }

    public void writeVarInt(int value) {
        writeVarLong(value & 0xFFFFFFFFL);
    }

    public byte[] readByteArray() {
        byte[] bytes = new byte[readVarInt()];
        source.readBytes(bytes);
        return bytes;
    }

    public void writeByteArray(byte[] bytes) {
        writeVarInt(bytes.length);
        source.writeBytes(bytes);
    }

    public String readUtf() {
        return new String(readByteArray(), StandardCharsets.UTF_8);
    }

    public void writeUtf(String value) {
        writeByteArray(value.getBytes(StandardCharsets.UTF_8));
    }
}
