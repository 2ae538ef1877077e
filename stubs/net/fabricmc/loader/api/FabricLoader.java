// Stand-in for Fabric Loader, which is served by no registry here: it reads the mod's
// fabric.mod.json from the classpath and starts the entrypoints that it names, "main" then
// "client", as the game does on a client.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public final class FabricLoader {
    private static FabricLoader instance;

    private final Path gameDir;

    private FabricLoader(Path gameDir) {
        this.gameDir = gameDir;
    }

    public static FabricLoader getInstance() {
        // Null until launch runs; Fabric Loader always has one.
        return instance;
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    /** Starts the mod with its game folder at {@code gameDir}. */
    public static void launch(Path gameDir) throws IOException, ReflectiveOperationException {
        instance = new FabricLoader(gameDir);
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(
            FabricLoader.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // Each entry must be a class-name string and both arrays must exist; Fabric Loader also
        // takes objects and absent arrays.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(name)).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }
    }

    private static Object create(JsonElement className) throws ReflectiveOperationException {
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }
}
