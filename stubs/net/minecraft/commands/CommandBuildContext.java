// Stand-in for Minecraft's CommandBuildContext (Minecraft is served by no registry here); the
// stand-in host hands none.
package net.minecraft.commands;

public interface CommandBuildContext {
}
