// Stand-in host: it does the game's part, and no more, so that the mod can be played here without
// Minecraft. It starts the mod through fabric.mod.json, joins one player's client to the server in
// one process, and reads lines from standard input:
//   /connectle ...               the player's chat command
//   click X Y, rclick X Y, dclick X Y   a left, right or double click on the open screen
//   move X Y                     moves the mouse
//   key escape                   presses Escape
//   tick N                       runs N ticks
// After each line it prints what the open screen drew. The game folder, given on the command line
// (default run/), holds config/ and world/.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Drives the mod one input line at a time: handle turns a line into a command, ticks, a key or
 * clicks on the client's open screen, then deliver passes queued payloads between server and
 * client, and frame draws the screen into a GuiGraphicsExtractor and turns what was drawn into
 * text. Player and client share one Connection, so whatever one side sends waits in it until
 * deliver runs. The last mouse position is kept between lines, so frame draws hover effects and
 * tooltips where the mouse last went.
 */
public final class Host {
    private static final String USAGE =
        "lines: /command, click X Y, rclick X Y, dclick X Y, move X Y, key escape, tick N";

    public final MinecraftServer server;
    public final ServerPlayer player;
    public final Minecraft client;
    private final Connection connection = new Connection();
    /**
     * Changed by click, rclick, dclick and move lines, and read by frame.
     */
    private int mouseX;
    private int mouseY;

    public Host(Path gameDir) throws IOException, ReflectiveOperationException {
        FabricLoader.launch(gameDir);
        server = new MinecraftServer(gameDir.resolve("world"));
        // A name-based UUID is the same on every run, so the player keeps one id across runs.
        player = new ServerPlayer(server, UUID.nameUUIDFromBytes("Player".getBytes(StandardCharsets.UTF_8)),
            connection);
        client = new Minecraft(connection);
    }

    public static void main(String[] args) throws Exception {
        // The default "run" is resolved against the working directory.
        Host host = new Host(Path.of(args.length > 0 ? args[0] : "run"));
        System.out.println(USAGE);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Reading stops at the end of input, and blank lines print nothing.
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.isBlank()) {
                System.out.println(host.handle(line.trim()));
            }
        }
    }

    /** Handles one line, delivers what it sent, and returns what the open screen drew. */
    public String handle(String line) {
        String[] words = line.split("\\s+");
        try {
            // The whole line, slash included, goes to the command dispatcher, so a command's words
            // are never taken as another kind of line.
            if (line.startsWith("/")) {
                server.getCommands().performPrefixedCommand(new CommandSourceStack(server, player), line);
            } else if (words.length == 2 && words[0].equals("tick")) {
                // Each tick delivers pending payloads before ticking the screen: "tick 3" gives
                // three such rounds and then the final delivery below, while "tick 0" or a
                // negative count only delivers and prints the frame.
                for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                    deliver();
                    if (client.screen != null) {
                        client.screen.tick();
                    }
                }
            } else if (line.equals("key escape")) {
                if (client.screen != null) {
                    // With no screen open the key is dropped, and the frame still prints.
                    client.screen.keyPressed(new KeyEvent(KeyEvent.ESCAPE, 0, 0));
                }
            } else if (words.length == 3 && words[0].matches("click|rclick|dclick|move")) {
                mouseX = Integer.parseInt(words[1]);
                mouseY = Integer.parseInt(words[2]);
                // Only rclick uses button 1; the position is stored even for move, so the next
                // frame hovers there.
                MouseButtonEvent event = new MouseButtonEvent(mouseX, mouseY, words[0].equals("rclick") ? 1 : 0);
                if (!words[0].equals("move") && client.screen != null) {
                    client.screen.mouseClicked(event, false);
                }
                // A double click is a second press of the button, marked as doubled.
                if (words[0].equals("dclick") && client.screen != null) {
                    // "dclick 10 20" sends two presses at (10, 20), the first not doubled and the
                    // second doubled.
                    client.screen.mouseClicked(event, true);
                }
            } else {
                // An unknown line delivers nothing and draws nothing.
                return USAGE;
            }
        } catch (NumberFormatException e) {
            return USAGE;
        }
        // Delivering here lets a command's replies reach the client, and open a screen there,
        // before the frame is drawn.
        deliver();
        return frame();
    }

    /** Hands every payload sent so far to its receiver, as the game does on a later tick. */
    private void deliver() {
        // The server queue is emptied before each client payload is taken, and the loop ends only
        // when both queues are empty, so payloads sent in reply, on either side, are delivered
        // too.
        while (true) {
            CustomPacketPayload toServer = connection.receiveOnServer();
            if (toServer != null) {
                ServerPlayNetworking.receive(player, toServer);
                continue;
            }
            CustomPacketPayload toClient = connection.receiveOnClient();
            if (toClient == null) {
                return;
            }
            ClientPlayNetworking.receive(client, toClient);
        }
    }

    /** The open screen's texts, items and buttons, and any tooltip. */
    public String frame() {
        Screen screen = client.screen;
        if (screen == null) {
            return "no screen open";
        }
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        // Background is drawn before the rest, with a partial tick of 0.
        screen.extractBackground(graphics, mouseX, mouseY, 0);
        screen.extractRenderState(graphics, mouseX, mouseY, 0);
        StringBuilder out = new StringBuilder("screen \"" + screen.getTitle().getString() + "\"");
        for (String drawn : graphics.drawn()) {
            // Fills carry no text, so they are left out.
            if (!drawn.startsWith("fill")) {
                out.append('\n').append(drawn);
            }
        }
        for (Button button : screen.children()) {
            out.append('\n').append(button);
        }
        // The tooltip is null when nothing on the screen set one.
        if (graphics.tooltip() != null) {
            out.append("\ntooltip ").append(graphics.tooltip());
        }
        return out.toString();
    }
}
