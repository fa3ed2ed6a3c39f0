/*
 * Keeps the game activity and one ad module in static fields and passes the game's ad calls to
 * that module. init must run before showAdv or onJsonAPI, which use advModule directly. It must
 * also run before anything reads settings, because assets are opened through the stored activity.
 */
package cn.norrovia.core;

import android.app.Activity;

import cn.norrovia.module.sdk.ULYoutouAdv;
import cn.norrovia.utils.ULTool;

import com.eclipsesource.json.JsonValue;

/** Holds the game activity and the ad module, and hands the game's calls to the module. */
public class NorroViaManager {
    private static final String TAG = "NorroViaManager";
    private static Activity gameActivity;
    private static ULModuleBaseAdv advModule;

    public static Activity getGameActivity() {
        return gameActivity;
    }

    public static void init(Activity activity) {
        gameActivity = activity;
        // The activity is stored first because this constructor fills the ad maps from ULConfig,
        // which reads assets through getGameActivity.
        advModule = new ULYoutouAdv();
        advModule.onInitModule();
        ULLog.e(TAG, "init: " + advModule.getClass().getSimpleName());
    }

    /** Opens the request, then shows the ad of the json's "type". */
    public static void showAdv(JsonValue json) {
        ULCallBackManager.getInstance().CallBackInit(json.asObject());
        // A missing or unknown type matches no case: the request is still opened above, but
        // nothing is shown and no result follows.
        switch (ULTool.GetJsonVal(json.asObject(), "type", "")) {
            case "splash":
                advModule.showSplashAdv(json);
                break;
            case "video":
                advModule.showVideoAdv(json);
                break;
            case "interstitial":
                advModule.showInterstitialAdv(json);
                break;
            case "banner":
                advModule.showBannerAdv(json);
                break;
            case "url":
                advModule.showUrlAdv(json);
                break;
        }
    }

    public static String onJsonAPI(String paramInJson) {
        return advModule.onJsonAPI(paramInJson);
    }
}
