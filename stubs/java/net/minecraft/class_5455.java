// Stand-in for Minecraft's DynamicRegistryManager.
package net.minecraft;

import com.mojang.serialization.DynamicOps;

public final class class_5455 {
    // The stand-in codec needs no registries.
    public <T> DynamicOps<T> method_57093(DynamicOps<T> ops) { return ops; }
}
