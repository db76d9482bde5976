// Stand-in for DataFixerUpper's DynamicOps, reduced to conversion.
package com.mojang.serialization;

public interface DynamicOps<T> { <U> U convertTo(DynamicOps<U> outOps, T input); }
