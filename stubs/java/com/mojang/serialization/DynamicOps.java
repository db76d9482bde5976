// Stand-in for DataFixerUpper's DynamicOps: one format's values; here only conversion between ops.
package com.mojang.serialization;

public interface DynamicOps<T> { <U> U convertTo(DynamicOps<U> outOps, T input); }
