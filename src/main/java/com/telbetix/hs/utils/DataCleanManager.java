/*
 * Measures and empties the app's internal and external cache folders by walking each tree
 * recursively. The size counts file lengths only, and clearing removes everything inside each
 * folder but keeps the folders themselves.
 */
package com.telbetix.hs.utils;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

/**
 * The app's caches (internal and external cache folders): their size and clearing them.
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        // Either folder may be null, for example when there is no external storage; size counts a
        // null folder as 0.
        long size = size(context.getCacheDir()) + size(context.getExternalCacheDir());
        // Turns the byte count into a readable size with its unit.
        return Formatter.formatFileSize(context, size);
    }

    public static void clearAllCache(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        long size = file.isFile() ? file.length() : 0;
        // listFiles gives null for a plain file, so a file adds only its own length and a folder
        // only the sizes of its children.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += size(child);
            }
        }
        return size;
    }

    private static void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children go first, because a folder deletes only when it is empty.
                deleteChildren(child);
                child.delete();
            }
        }
    }
}
