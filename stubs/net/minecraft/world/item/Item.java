// Stand-in for Minecraft's Item (Minecraft is served by no registry here): it knows only its id.
package net.minecraft.world.item;

import net.minecraft.resources.Identifier;

public class Item {
    private final Identifier id;

    /**
     * Minecraft's Item constructor takes Item.Properties, not an id.
     */
    public Item(Identifier id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
