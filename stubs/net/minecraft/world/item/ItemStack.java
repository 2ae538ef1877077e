// Stand-in for Minecraft's ItemStack: Minecraft is served by no registry here.
package net.minecraft.world.item;

public final class ItemStack {
    private final Item item;

    /**
     * Keeps no count, unlike Minecraft's stack.
     */
    public ItemStack(Item item) {
        this.item = item;
    }

    public Item getItem() {
        return item;
    }
}
