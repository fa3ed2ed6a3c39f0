/*
 * Stand-in for the third-party ad SDK (an outside ad service, not rebuilt here): only the members
 * that ULYoutouAdv calls, enough for the adapter to run.
 */
package com.iuowk.auhvq.uuvy.std;

import android.app.Activity;
import android.view.View;

/** Interstitial: a full-screen view; a tap clicks and closes it. */
public class SP {
    public static void s(final Activity activity, final String id, final ISpotListener listener) {
        AdView.main().post(new Runnable() {
            @Override
            public void run() {
                if (id.isEmpty()) {
                    listener.onShowFail(AdView.NO_ID);
                    return;
                }
                View spot = AdView.word(activity, "interstitial", 0xff6a1b9a);
                spot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onClick();
                        AdView.remove(view);
                        listener.onClose();
                    }
                });
                AdView.showFullScreen(activity, spot);
                listener.onLoadSucc();
                listener.onShow();
            }
        });
    }
}
