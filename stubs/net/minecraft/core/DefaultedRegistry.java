// Stand-in for Minecraft's registries (Minecraft is served by no registry here). The game registers
// every vanilla entry when it starts; this stand-in, which has no list of them, registers an entry
// the first time its id is asked for.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.resources.Identifier;

public final class DefaultedRegistry<T> {
    private final Map<Identifier, T> entries = new HashMap<>();
    private final Function<Identifier, T> factory;

    public DefaultedRegistry(Function<Identifier, T> factory) {
        this.factory = factory;
    }

    public T getValue(Identifier id) {
        // Unknown ids make new entries; the game returns its default entry.
        return entries.computeIfAbsent(id, factory);
    }
}
