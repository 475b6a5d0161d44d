package com.prisario.music.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Values kept in memory between screens, such as a list's scroll position.
 */
public final class ValueCache {

    private static final Map<String, Object> VALUES = new HashMap<String, Object>();

    private ValueCache() {
    }

    public static synchronized void put(String key, Object value) {
        VALUES.put(key, value);
    }

    /**
     * With remove, the value is taken out, so it is read once.
     */
    public static synchronized Object get(String key, boolean remove) {
        return remove ? VALUES.remove(key) : VALUES.get(key);
    }
}
