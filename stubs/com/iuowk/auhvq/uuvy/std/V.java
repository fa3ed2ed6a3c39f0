/*
 * Stand-in for the third-party ad SDK (an outside ad service, not rebuilt here): only the members
 * that ULYoutouAdv calls, enough for the adapter to run.
 */
package com.iuowk.auhvq.uuvy.std;

import android.app.Activity;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/** Video: l loads an id and keeps its listener, iR tells whether it is loaded, sL plays it. */
public class V {
    private static final Map<String, IVideoListener> loaded = new HashMap<>();

    public static void l(Activity activity, final String id, final IVideoListener listener) {
        AdView.main().post(new Runnable() {
            @Override
            public void run() {
                if (id.isEmpty()) {
                    listener.onReady(false);
                    return;
                }
                loaded.put(id, listener);
                listener.onReady(true);
            }
        });
    }

    public static boolean iR(Activity activity, String id) {
        return loaded.containsKey(id);
    }

    public static void sL(final Activity activity, String id) {
        final IVideoListener listener = loaded.get(id);
        AdView.main().post(new Runnable() {
            @Override
            public void run() {
                final View video = AdView.word(activity, "video", 0xff00695c);
                video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onClick();
                    }
                });
                AdView.showFullScreen(activity, video);
                listener.onPlayStart();
                AdView.main().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AdView.remove(video);
                        listener.onPlayCompleted();
                        listener.onClose();
                    }
                }, AdView.SHOW_MILLIS);
            }
        });
    }
}
