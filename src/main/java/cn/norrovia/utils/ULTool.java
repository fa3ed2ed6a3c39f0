package cn.norrovia.utils;

import android.content.Context;
import android.content.res.Configuration;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

public class ULTool {
    public static String[] getStrArray(String... values) {
        return values;
    }

    /** The key's value as a string (a JSON string without its quotes), or the default when missing. */
    public static String GetJsonVal(JsonObject json, String key, String defaultValue) {
        JsonValue value = json.get(key);
        if (value == null) {
            return defaultValue;
        }
        return value.isString() ? value.asString() : value.toString();
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
