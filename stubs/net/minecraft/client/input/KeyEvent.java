// Stand-in for Minecraft's KeyEvent, a key pressed: Minecraft is served by no registry here.
package net.minecraft.client.input;

public record KeyEvent(int key, int scancode, int modifiers) {
    /** GLFW's key code for Escape. */
    public static final int ESCAPE = 256;

    public boolean isEscape() {
        return key == ESCAPE;
    }
}
