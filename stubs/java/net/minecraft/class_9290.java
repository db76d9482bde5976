// Stand-in for Minecraft's LoreComponent.
package net.minecraft;

public record class_9290(java.util.List<class_2561> comp_2400) {}
