// Stand-in for Minecraft's MouseButtonEvent, a mouse button pressed at a point (0 left, 1 right):
// Minecraft is served by no registry here.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int button) {
}
