package cn.norrovia.utils;

import android.content.Context;

/** Resource ids looked up by name in the app's own package. */
public class CPResourceUtil {
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
