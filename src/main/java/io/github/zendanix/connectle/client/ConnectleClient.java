/*
 * Runs once on the client: it loads the saved settings, then listens for the server's two
 * messages. A game to open must pass PayloadChecks.validOpen before a new ConnectleScreen replaces
 * the current screen. A verdict goes only to a ConnectleScreen that is still open.
 */
package io.github.zendanix.connectle.client;

import io.github.zendanix.connectle.Connectle;
import io.github.zendanix.connectle.net.GuessResultPayload;
import io.github.zendanix.connectle.net.OpenGamePayload;
import io.github.zendanix.connectle.net.PayloadChecks;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

/** The client entrypoint: opens the board the server sends and hands it the server's verdicts. */
public class ConnectleClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		// Settings are read before any screen can open, so the first board already uses the saved
		// high-contrast choice.
		ConnectleConfig.load();
		ClientPlayNetworking.registerGlobalReceiver(OpenGamePayload.TYPE, (payload, context) -> {
			if (PayloadChecks.validOpen(payload)) {
				context.client().setScreen(new ConnectleScreen(payload));
			} else {
				Connectle.LOGGER.warn("[Connectle] dropping a malformed game from the server");
			}
		});
		ClientPlayNetworking.registerGlobalReceiver(GuessResultPayload.TYPE, (payload, context) -> {
			// A verdict that arrives after the player closed the board or opened another screen is
			// ignored.
			if (context.client().screen instanceof ConnectleScreen screen) {
				screen.onGuessResult(payload);
			}
		});
	}
}
