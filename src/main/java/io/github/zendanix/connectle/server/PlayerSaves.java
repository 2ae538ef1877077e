/*
 * Reads and writes one player's JSON save files in a folder fixed at construction from the world
 * path and the player's UUID. Games go through StoredGame's codec and stats through Gson. A
 * missing file reads as null or DailyStats.NONE. A file that cannot be read or decoded reads the
 * same way after a warning, so the player starts over instead of the request failing. Each write
 * creates the folder first and replaces the whole file.
 */
package io.github.zendanix.connectle.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import io.github.zendanix.connectle.Connectle;
import io.github.zendanix.connectle.game.GameMode;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.util.Locale;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.LevelResource;

/**
 * One player's saves in the world folder, under connectle/&lt;uuid&gt;/: daily.json and
 * practice.json hold a {@link StoredGame} each, stats.json the {@link DailyStats}.
 */
final class PlayerSaves {
    private static final Gson GSON = new Gson();

    /**
     * Only computed here; nothing is read or created until a method needs it.
     */
    private final Path dir;

    PlayerSaves(MinecraftServer server, ServerPlayer player) {
        dir = server.getWorldPath(LevelResource.ROOT).resolve("connectle").resolve(player.getUUID().toString());
    }

    /** The saved game of this mode, or null when there is none or it does not decode. */
    StoredGame game(GameMode mode) {
        JsonElement json = read(fileName(mode));
        if (json == null) {
            return null;
        }
        // resultOrPartial logs the decode error and keeps a partial result if the codec gives one;
        // otherwise the result is empty and becomes null.
        return StoredGame.CODEC.parse(JsonOps.INSTANCE, json)
            .resultOrPartial(error -> Connectle.LOGGER.warn("[Connectle] discarding a saved game ({})", error))
            .orElse(null);
    }

    void save(GameMode mode, StoredGame game) {
        // getOrThrow throws if the game cannot be encoded, so no file is written then.
        write(fileName(mode), StoredGame.CODEC.encodeStart(JsonOps.INSTANCE, game).getOrThrow());
    }

    DailyStats stats() {
        try {
            // With no file the element is null, and fromJson gives null, which becomes NONE.
            DailyStats stats = GSON.fromJson(read("stats.json"), DailyStats.class);
            return stats == null ? DailyStats.NONE : stats;
        } catch (JsonParseException e) {
            Connectle.LOGGER.warn("[Connectle] discarding saved stats ({})", e.getMessage());
            return DailyStats.NONE;
        }
    }

    void save(DailyStats stats) {
        // The stats are saved through the same write as the games.
        write("stats.json", GSON.toJsonTree(stats));
    }

    private static String fileName(GameMode mode) {
        // DAILY maps to daily.json and PRACTICE to practice.json, so renaming a constant changes
        // which file it uses.
        return mode.name().toLowerCase(Locale.ROOT) + ".json";
    }

    private JsonElement read(String name) {
        try {
            // A file that is present but unreadable or malformed is treated like a missing one,
            // after a warning.
            return JsonParser.parseString(Files.readString(dir.resolve(name)));
        } catch (NoSuchFileException e) {
            return null;
        } catch (IOException | JsonParseException e) {
            Connectle.LOGGER.warn("[Connectle] discarding unreadable {} ({})", name, e.getMessage());
            return null;
        }
    }

    private void write(String name, JsonElement json) {
        try {
            Files.createDirectories(dir);
            // writeString replaces any existing file in full.
            Files.writeString(dir.resolve(name), json.toString());
        } catch (IOException e) {
            // The failure is logged with its exception and the save is lost; callers go on as if
            // it succeeded.
            Connectle.LOGGER.error("[Connectle] could not save {}", dir.resolve(name), e);
        }
    }
}
