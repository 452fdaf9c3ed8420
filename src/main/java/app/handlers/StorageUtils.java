/*
 * Static helpers that concatenate two strings, write one SharedPreferences string, and check a
 * RenderScript allocation's element compatibility.
 */
package app.handlers;

import android.content.SharedPreferences;

import androidx.renderscript.Allocation;
import androidx.renderscript.Element;

public final class StorageUtils {

    public static StringBuilder concat(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static void putString(SharedPreferences preferences, String key, String value) {
        // commit writes synchronously, blocking the caller until the value is stored; its boolean
        // result is dropped.
        preferences.edit().putString(key, value).commit();
    }

    public static boolean isCompatible(Allocation allocation, Element element) {
        return allocation.getType().getElement().isCompatible(element);
    }
}
