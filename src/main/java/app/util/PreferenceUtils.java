/*
 * Static accessors over one private preferences file. Ints and strings are stored directly, and
 * string lists are stored as Gson JSON arrays.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenviro.net.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's stored settings.
 */
public class PreferenceUtils {
    private static final String PREFS = "app_prefs";

    public static String getString2(String key) {
        // A missing key gives an empty string, never null.
        return prefs().getString(key, "");
    }

    public static int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static void saveInt(String key, int value) {
        // apply() stores the value in memory at once and writes it to disk later.
        prefs().edit().putInt(key, value).apply();
    }

    public static List<String> getList(String key) {
        String json = prefs().getString(key, null);
        if (json == null) {
            // A key that was never saved reads as a new, empty, mutable list.
            return new ArrayList<>();
        }
        // The TypeToken carries the List<String> element type that erasure would otherwise lose. A
        // list saved as null is stored as JSON null and reads back as null, not empty.
        return new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    public static void saveList(String key, List<String> list) {
        prefs().edit().putString(key, new Gson().toJson(list)).apply();
    }

    public static void removeList(String key) {
        // After removal, getList returns an empty list for this key.
        prefs().edit().remove(key).apply();
    }

    private static SharedPreferences prefs() {
        return MyApplication.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
