package cn.norrovia.core;

import com.eclipsesource.json.JsonObject;

/** The operation switches, assets/ulcop.json, read once through the game activity. */
public class ULCop {
    private static JsonObject cop;

    public static synchronized JsonObject getCopJsonObject() {
        if (cop == null) {
            cop = ULAssetJson.read("ulcop.json");
        }
        return cop;
    }
}
