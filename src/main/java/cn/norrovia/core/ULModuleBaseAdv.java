/*
 * Base class for ad modules: its constructor loads ten static per-type maps from ULConfig, and the
 * show helpers turn each ad event into a ULCallBackManager callback. Subclasses implement the
 * abstract show, lifecycle and API methods and report through those helpers; showSuccess and
 * showFailed then hand the type to onShowSuccess or onShowFailed. The maps are static and shared,
 * so each module created clears and refills the same maps, dropping entries that earlier code put
 * there.
 */
package cn.norrovia.core;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Base of the ad modules. The show maps (adapter name to priority) and probability maps (adapter
 * name to 0-100) are filled from ULConfig, under their own names, when a module is created.
 */
public abstract class ULModuleBaseAdv {
    /**
     * The helpers below take an advType, but the callback they send names the json's "type" key
     * instead.
     */
    public enum advType {
        typeSplash, typeVideo, typeInterstitial, typeBanner, typeUrl
    }

    /**
     * Adapter name to priority, as read by setAdvPriority.
     */
    public static final Map<String, Integer> splashShowMap = new HashMap<>();
    public static final Map<String, Integer> videoShowMap = new HashMap<>();
    public static final Map<String, Integer> interShowMap = new HashMap<>();
    public static final Map<String, Integer> bannerShowMap = new HashMap<>();
    public static final Map<String, Integer> urlShowMap = new HashMap<>();
    /**
     * Adapter name to percent chance of showing, as read by isShowAdv.
     */
    public static final Map<String, Integer> splashProMap = new HashMap<>();
    public static final Map<String, Integer> videoProMap = new HashMap<>();
    public static final Map<String, Integer> interProMap = new HashMap<>();
    public static final Map<String, Integer> bannerProMap = new HashMap<>();
    public static final Map<String, Integer> urlProMap = new HashMap<>();

    private static final Random random = new Random();

    protected final Priority ulPriority = new Priority();

    /**
     * Runs before a subclass constructor body, and ULConfig needs the game activity, so
     * NorroViaManager.init must have stored it before any module is built.
     */
    protected ULModuleBaseAdv() {
        fillMap(splashShowMap, "splashShowMap");
        fillMap(videoShowMap, "videoShowMap");
        fillMap(interShowMap, "interShowMap");
        fillMap(bannerShowMap, "bannerShowMap");
        fillMap(urlShowMap, "urlShowMap");
        fillMap(splashProMap, "splashProMap");
        fillMap(videoProMap, "videoProMap");
        fillMap(interProMap, "interProMap");
        fillMap(bannerProMap, "bannerProMap");
        fillMap(urlProMap, "urlProMap");
    }

    private static void fillMap(Map<String, Integer> map, String name) {
        // Clearing first means a key removed from the config, or put by code such as a test, does
        // not survive into the new module.
        map.clear();
        JsonValue value = ULConfig.getConfigJsonObject().get(name);
        if (value != null) {
            // The config value must be an object of integers; any other shape throws and fails the
            // module's construction.
            for (JsonObject.Member member : value.asObject()) {
                map.put(member.getName(), member.getValue().asInt());
            }
        }
    }

    /** The adapter's priority in the show map, 0 when it is not there. */
    public int setAdvPriority(Map<String, Integer> showMap, String adapterName) {
        // Only reads the map: with {"ULYoutouAdv": 3} that name gives 3, and any other name gives
        // 0.
        Integer priority = showMap.get(adapterName);
        return priority == null ? 0 : priority;
    }

    /** True with the adapter's probability in percent; an adapter not in the map is always shown. */
    public boolean isShowAdv(String adapterName, Map<String, Integer> proMap) {
        Integer probability = proMap.get(adapterName);
        // nextInt(100) yields 0 to 99, so 30 shows for 30 of 100 draws, 0 never shows, and 100 or
        // more always shows. A missing entry returns before drawing.
        return probability == null || random.nextInt(100) < probability;
    }

    public void showAdv(advType type, JsonObject json) {
        // Show is not a final result, so it reaches the game whether or not a request is open.
        ULCallBackManager.getInstance().callBack(json, "show", null);
    }

    public void showSuccess(advType type, JsonObject json) {
        // The callback is dropped when no request of this type is open, but onShowSuccess still
        // runs.
        ULCallBackManager.getInstance().callBack(json, "success", null);
        onShowSuccess(type);
    }

    public void showFailed(advType type, JsonObject json, String msg) {
        // msg travels only with this failed result, and onShowFailed runs even if the callback is
        // dropped.
        ULCallBackManager.getInstance().callBack(json, "failed", msg);
        onShowFailed(type);
    }

    public void showClose(advType type, JsonObject json) {
        ULCallBackManager.getInstance().callBack(json, "close", null);
    }

    public void showClicked(advType type, JsonObject json) {
        ULCallBackManager.getInstance().callBack(json, "click", null);
    }

    public void showReady(advType type, JsonObject json) {
        ULCallBackManager.getInstance().callBack(json, "ready", null);
    }

    public abstract void showSplashAdv(JsonValue json);

    public abstract void showVideoAdv(JsonValue json);

    public abstract void showBannerAdv(JsonValue json);

    public abstract void showInterstitialAdv(JsonValue json);

    /**
     * NorroViaManager.showAdv sends no type to showGiftAdv, showNativeAdv or showIconAdv.
     */
    public abstract void showGiftAdv(JsonValue json);

    public abstract void showNativeAdv(JsonValue json);

    public abstract void showIconAdv(JsonValue json);

    public abstract void showUrlAdv(JsonValue json);

    public abstract void closeAdv(JsonValue json);

    public abstract void onInitModule();

    public abstract void onDisposeModule();

    /**
     * NorroViaManager.onJsonAPI returns this answer to the game unchanged.
     */
    public abstract String onJsonAPI(String paramInJson);

    public abstract JsonObject onResultChannelInfo(JsonObject channelJson);

    public abstract String onJsonRpcCall(String paramIn);

    public abstract void onShowSuccess(advType type);

    public abstract void onShowFailed(advType type);

    public abstract void onShowCancel(advType type);

    /** The module's priority for each ad type. */
    public static class Priority {
        private int splash;
        private int video;
        private int inter;
        private int banner;
        private int url;

        public void setSplashAdvPriority(int priority) {
            splash = priority;
        }

        public void setVideoAdvPriority(int priority) {
            video = priority;
        }

        public void setInterAdvPriority(int priority) {
            inter = priority;
        }

        public void setBannerAdvPriority(int priority) {
            banner = priority;
        }

        public void setUrlAdvPriority(int priority) {
            url = priority;
        }
    }
}
