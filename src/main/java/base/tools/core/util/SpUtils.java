/*
 * Stores any value as its Gson JSON string under a key in one shared SharedPreferences, and reads
 * it back typed through a TypeToken. sharedPreferences must be set before any call, since every
 * method uses it directly.
 */
package base.tools.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The app's one preferences store (also imported as Prefs). Values are kept as Gson JSON.
 * app.base.BaseApplication sets sharedPreferences up at start.
 */
public final class SpUtils {
    public static SharedPreferences sharedPreferences;

    private SpUtils() {
    }

    public static void put(String key, Object value) {
        // apply writes to disk in the background, but the new value is readable at once.
        sharedPreferences.edit().putString(key, new Gson().toJson(value)).apply();
    }

    public static void putList(String key, List<?> list) {
        // The list is stored as a JSON array; read it back with a TypeToken of the list type.
        put(key, list);
    }

    public static void remove(String key) {
        sharedPreferences.edit().remove(key).apply();
    }

    /** The value stored under key, or null when it is missing or does not parse. */
    public static <T> T getObject(Context context, String key, TypeToken<T> type) {
        String json = sharedPreferences.getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, type.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
