/*
 * Null-tolerant emptiness checks: a null Collection or Map counts as empty, so callers need no
 * separate null check.
 */
package com.branotia.shots.video.util;

import java.util.Collection;
import java.util.Map;

public class CollectionUtils {

    /**
     * null or without elements
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
