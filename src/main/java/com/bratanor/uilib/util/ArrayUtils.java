package com.bratanor.uilib.util;

import java.util.Arrays;

public class ArrayUtils {

    public interface Converter<S, D> {
        D convert(S source);
    }

    /**
     * Converts src[from] to src[to - 1] into a new array of the given type.
     */
    public static <S, D> D[] copyOfRange(S[] src, int from, int to, Class<D[]> type, Converter<S, D> converter) {
        D[] result = Arrays.copyOf(new Object[0], to - from, type);
        for (int i = from; i < to; i++) {
            result[i - from] = converter.convert(src[i]);
        }
        return result;
    }
}
