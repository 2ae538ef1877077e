// Stand-in for Minecraft's SoundManager (Minecraft is served by no registry here): it prints each
// sound played instead of playing it.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;

public class SoundManager {
    public void play(SimpleSoundInstance sound) {
        System.out.println("[sound] " + sound.sound().location());
    }
}
