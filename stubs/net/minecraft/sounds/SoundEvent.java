// Stand-in for Minecraft's SoundEvent: Minecraft is served by no registry here.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

/**
 * Unlike Minecraft's record, this one has no fixedRange component.
 */
public record SoundEvent(Identifier location) {
}
