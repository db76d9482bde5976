// Stand-in for DataFixerUpper's DataResult: a value or an error.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;

public record DataResult<R>(R result, String error) {
    public static <R> DataResult<R> success(R result) { return new DataResult<>(result, null); }
    /**
     * Errors here never carry a partial result, unlike DataFixerUpper's, whose resultOrPartial can
     * return one after reporting the error.
     */
    public static <R> DataResult<R> error(String message) { return new DataResult<>(null, message); }

    public Optional<R> resultOrPartial(Consumer<String> onError) {
        if (error != null) onError.accept(error);
        return Optional.ofNullable(result);
    }
}
