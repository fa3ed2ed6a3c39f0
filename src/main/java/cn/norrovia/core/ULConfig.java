package cn.norrovia.core;

import com.eclipsesource.json.JsonObject;

/** The module settings, assets/ulconfig.json, read once through the game activity. */
public class ULConfig {
    private static JsonObject config;

    public static synchronized JsonObject getConfigJsonObject() {
        if (config == null) {
            config = ULAssetJson.read("ulconfig.json");
        }
        return config;
    }
}
