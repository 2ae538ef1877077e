// Stand-in for Minecraft's Button (Minecraft is served by no registry here): a left click inside an
// active button presses it.
package net.minecraft.client.gui.components;

import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class Button {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final OnPress onPress;
    private Component message;
    public boolean active = true;

    private Button(Builder builder) {
        x = builder.x;
        y = builder.y;
        width = builder.width;
        height = builder.height;
        onPress = builder.onPress;
        message = builder.message;
    }

    public static Builder builder(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    public boolean mouseClicked(MouseButtonEvent event, boolean doubled) {
        if (!active || event.button() != 0 || event.x() < x || event.y() < y
            || event.x() >= x + width || event.y() >= y + height) {
            return false;
        }
        // No click sound plays here, unlike the game's buttons.
        onPress.onPress(this);
        return true;
    }

    @Override
    public String toString() {
        return "button \"" + message.getString() + "\" at " + x + "," + y + " size " + width + "x" + height
            + (active ? "" : " inactive");
    }

    @FunctionalInterface
    public interface OnPress {
        void onPress(Button button);
    }

    public static final class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x;
        private int y;
        /**
         * Without bounds() width and height stay 0, so the button takes no click; the game's
         * builder starts at 150 by 20.
         */
        private int width;
        private int height;

        private Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder bounds(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public Button build() {
            return new Button(this);
        }
    }
}
