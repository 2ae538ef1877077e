/*
 * Holds one static, stateless lookup from a namespaced string id to the registered Item; the class
 * cannot be instantiated.
 */
package io.github.zendanix.connectle;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

/** Turns the puzzles' item ids into items. */
public final class ItemIds {
    private ItemIds() {
    }

    /** The item for a namespaced id such as "minecraft:coal_ore", from the item registry. */
    public static Item resolve(String id) {
        // Identifier.parse throws on a malformed id string.
        return BuiltInRegistries.ITEM.getValue(Identifier.parse(id));
    }
}
