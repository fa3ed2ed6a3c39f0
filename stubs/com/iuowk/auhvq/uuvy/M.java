/*
 * Stand-in for the third-party ad SDK (an outside ad service, not rebuilt here): only the members
 * that ULYoutouAdv calls, enough for the adapter to run.
 */
package com.iuowk.auhvq.uuvy;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/** SDK setup: keeps the channel and the ids, and reports init on the main looper. */
public class M {
    static Cfg cfg;
    static String appId;
    static String token;

    public static void c(Activity activity, Cfg config) {
        cfg = config;
    }

    public static void ism(Activity activity, String id, String tokenId) {
        appId = id;
        token = tokenId;
    }

    /** notifyPreInitDone then notifyInitDone; notifyInitFail for an empty app id. */
    public static void itd(Activity activity, final String id, String tokenId, final IStdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (id.isEmpty()) {
                    listener.notifyInitFail();
                    return;
                }
                listener.notifyPreInitDone();
                Log.i("M", "init done, channel " + cfg.mChannelID + ", app " + id);
                listener.notifyInitDone();
            }
        });
    }
}
