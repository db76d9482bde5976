// Stand-in for Minecraft's DynamicRegistryManager.
package net.minecraft;

import com.mojang.serialization.DynamicOps;

public final class class_5455 {
    /** The stand-in stack codec looks nothing up, so the ops serve as they are. */
    public <T> DynamicOps<T> method_57093(DynamicOps<T> ops) { return ops; }
}
