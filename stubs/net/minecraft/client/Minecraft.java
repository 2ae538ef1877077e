// Stand-in for Minecraft's client (Minecraft is served by no registry here): the open screen, the
// clipboard, the sounds and the link to the server, in a window of 480 by 270 GUI pixels.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.Connection;

public class Minecraft {
    private static final int WIDTH = 480;
    private static final int HEIGHT = 270;
    private static Minecraft instance;

    public final Font font = new Font();
    public final KeyboardHandler keyboardHandler = new KeyboardHandler();
    public Screen screen;
    private final SoundManager soundManager = new SoundManager();
    private final Connection connection;

    public Minecraft(Connection connection) {
        this.connection = connection;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public Connection getConnection() {
        return connection;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    /**
     * Unlike the game, the screen being replaced gets no removed() call.
     */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, WIDTH, HEIGHT);
        }
    }
}
