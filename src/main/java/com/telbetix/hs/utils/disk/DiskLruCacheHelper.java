package com.telbetix.hs.utils.disk;

import android.content.Context;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;

/**
 * Strings cached on disk under keys of [a-z0-9_-], in a folder of the app's cache directory.
 */
public class DiskLruCacheHelper {

    /**
     * 10 MiB; beyond it the least recently used entries are removed.
     */
    private static final long MAX_SIZE = 10 * 1024 * 1024;

    private final DiskLruCache cache;

    public DiskLruCacheHelper(Context context, String dirName) throws IOException {
        // App version 1 with one value per entry. A different version number makes DiskLruCache
        // drop the existing entries.
        cache = DiskLruCache.open(new File(context.getCacheDir(), dirName), 1, 1, MAX_SIZE);
    }

    /**
     * The cached string, or null when there is none or it cannot be read.
     */
    public String getAsString(String key) {
        try (DiskLruCache.Snapshot snapshot = cache.get(key)) {
            return snapshot == null ? null : snapshot.getString(0);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Stores the string; a failed write leaves the previous value.
     */
    public void put(String key, String value) {
        try {
            DiskLruCache.Editor editor = cache.edit(key);
            // edit gives null while another edit of the key is open; the value is then not stored.
            if (editor != null) {
                editor.set(0, value);
                editor.commit();
                // The flush writes the journal, so the entry survives a process kill.
                cache.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
