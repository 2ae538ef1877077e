// Stand-in for the game's network link between one player's client and the server (Minecraft is
// served by no registry here): each payload is encoded by its registered codec when sent and decoded
// when the host delivers it.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Deque;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class Connection {
    private final Deque<RegistryFriendlyByteBuf> toServer = new ArrayDeque<>();
    private final Deque<RegistryFriendlyByteBuf> toClient = new ArrayDeque<>();

    public void sendToServer(CustomPacketPayload payload) {
        toServer.add(PayloadTypeRegistry.playC2S().encode(payload));
    }

    public void sendToClient(CustomPacketPayload payload) {
        toClient.add(PayloadTypeRegistry.playS2C().encode(payload));
    }

    /** The next payload that reached the server, decoded, or null when none is waiting. */
    public CustomPacketPayload receiveOnServer() {
        RegistryFriendlyByteBuf buf = toServer.poll();
        return buf == null ? null : PayloadTypeRegistry.playC2S().decode(buf);
    }

    /** The next payload that reached the client, decoded, or null when none is waiting. */
    public CustomPacketPayload receiveOnClient() {
        RegistryFriendlyByteBuf buf = toClient.poll();
        return buf == null ? null : PayloadTypeRegistry.playS2C().decode(buf);
    }
}
