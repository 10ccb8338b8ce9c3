/*
 * Null-safe emptiness tests; each isNotEmpty negates the matching isEmpty, so null counts as empty
 * in all four.
 */
package com.dorrivex.baselibrary.utils;

import java.util.Collection;

/**
 * Null-or-empty checks for texts and collections.
 */
public class EmptyUtil {

    public static boolean isEmpty(CharSequence text) {
        // Only length is tested, so a text of one space is not empty.
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
