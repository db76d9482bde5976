// Stand-in for DataFixerUpper's DynamicOps: a format's values, here only JSON.
package com.mojang.serialization;

public interface DynamicOps<T> {}
