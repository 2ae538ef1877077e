// Stand-in for Minecraft's ServerPlayer, a player as the server sees them: Minecraft is served by no registry here.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.network.Connection;
import net.minecraft.server.MinecraftServer;

public class ServerPlayer {
    public final MinecraftServer server;
    public final Connection connection;
    private final UUID uuid;

    public ServerPlayer(MinecraftServer server, UUID uuid, Connection connection) {
        this.server = server;
        this.uuid = uuid;
        this.connection = connection;
    }

    public UUID getUUID() {
        return uuid;
    }
}
