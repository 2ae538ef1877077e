/*
 * Wires the mod into the game at startup: it registers the two server-to-client payloads and the
 * client's guess payload with their codecs, routes every incoming guess to ConnectleServer.guess,
 * and adds the /connectle command tree. Each command branch funnels into open with a mode and a
 * fresh flag. That way the daily, the player's current practice game and a newly dealt practice
 * game all go through ConnectleServer.open.
 */
package io.github.zendanix.connectle;

import io.github.zendanix.connectle.game.GameMode;
import io.github.zendanix.connectle.net.GuessPayload;
import io.github.zendanix.connectle.net.GuessResultPayload;
import io.github.zendanix.connectle.net.OpenGamePayload;
import io.github.zendanix.connectle.server.ConnectleServer;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod's main entrypoint: registers the payloads, the guess receiver and {@code /connectle}
 * ({@code /connectle random} for practice, {@code /connectle random new} for another).
 */
public class Connectle implements ModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger("connectle");

    @Override
    public void onInitialize() {
        // Each payload type is registered with its codec so the sends and receivers below can
        // encode and decode it; playS2C types are sent by the server, the playC2S type is received
        // by it.
        PayloadTypeRegistry.playS2C().register(OpenGamePayload.TYPE, OpenGamePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(GuessResultPayload.TYPE, GuessResultPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(GuessPayload.TYPE, GuessPayload.CODEC);
        // The receiver passes the server, the sending player and the raw payload straight through;
        // all checking of the guess happens in ConnectleServer.guess.
        ServerPlayNetworking.registerGlobalReceiver(GuessPayload.TYPE,
            (payload, context) -> ConnectleServer.guess(context.server(), context.player(), payload));
        // Only the bare command opens the daily; "random" reopens the saved practice game and
        // "random new" passes fresh=true to deal another.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(
            Commands.literal("connectle")
                .executes(context -> open(context, GameMode.DAILY, false))
                .then(Commands.literal("random")
                    .executes(context -> open(context, GameMode.PRACTICE, false))
                    .then(Commands.literal("new")
                        .executes(context -> open(context, GameMode.PRACTICE, true))))));
    }

    private static int open(CommandContext<CommandSourceStack> context, GameMode mode, boolean fresh)
        throws CommandSyntaxException {
        CommandSourceStack source = context.getSource();
        // getPlayerOrException throws a CommandSyntaxException when the source is not a player, so
        // the command fails before anything is opened.
        ConnectleServer.open(source.getServer(), source.getPlayerOrException(), mode, fresh);
        return Command.SINGLE_SUCCESS;
    }
}
