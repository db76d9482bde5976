// Stand-in for Minecraft's ComponentType: a key for one kind of stack data.
package net.minecraft;

public interface class_9331<T> {}
