// Stand-in for Minecraft's KeyboardHandler (Minecraft is served by no registry here): it keeps the
// clipboard and prints each text copied to it.
package net.minecraft.client;

public class KeyboardHandler {
    private String clipboard = "";

    /**
     * The game reads the system clipboard instead.
     */
    public String getClipboard() {
        return clipboard;
    }

    public void setClipboard(String text) {
        clipboard = text;
        System.out.println("[clipboard]\n" + text);
    }
}
