/*
 * Returns a key-sorted copy; the input map stays unchanged.
 */
package com.dravevik.loggsdk.utils;

import java.util.Map;
import java.util.TreeMap;

public class MapUtil {

    public static Map<String, Object> sortMapByKey(Map<String, Object> map) {
        return new TreeMap<>(map);
    }
}
