/*
 * Reads and writes string values in one private SharedPreferences file whose name both methods
 * spell identically, so every caller shares the same store.
 */
package app.actions;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {

    public static void putPref(final Context context, final String key, final String value) {
        final SharedPreferences prefs = context.getSharedPreferences("BAHIKHATA_ANDROID_APP", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // commit writes synchronously before returning, so a getPref or screen change that follows
        // sees the new value.
        editor.commit();
    }

    public static String getPref(final Context context, final String key) {
        final SharedPreferences prefs = context.getSharedPreferences("BAHIKHATA_ANDROID_APP", Context.MODE_PRIVATE);
        // A missing key returns the default empty string, which lets callers trim and compare
        // without a null check.
        return prefs.getString(key, "");
    }
}
