/*
 * Holds one token and one string map for the whole process. Both fields are static, so every
 * caller going through INSTANCE reads and writes the same values.
 */
package com.ixvonex.extractor.dex.ytb.parse.state;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ParseStateHolder {
    /**
     * The token starts as null and can be set back to null through setToken.
     */
    @Nullable
    private static String token;
    /**
     * LinkedHashMap keeps entries in insertion order. getCache returns this map itself, so a put
     * or remove by any caller changes it for every other caller.
     */
    @NotNull
    private static final Map<String, String> cache = new LinkedHashMap<>();
    @NotNull
    public static final ParseStateHolder INSTANCE = new ParseStateHolder();

    private ParseStateHolder() {
    }

    @Nullable
    public final String getToken() {
        return token;
    }

    public final void setToken(@Nullable String str) {
        token = str;
    }

    @NotNull
    public final Map<String, String> getCache() {
        return cache;
    }
}
