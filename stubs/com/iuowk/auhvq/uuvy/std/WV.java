/*
 * Stand-in for the third-party ad SDK (an outside ad service, not rebuilt here): only the members
 * that ULYoutouAdv calls, enough for the adapter to run.
 */
package com.iuowk.auhvq.uuvy.std;

import android.app.Activity;
import android.view.View;

/** Url ad: a full-screen view; a tap takes it away. */
public class WV {
    public static void s(final Activity activity, final String id, final IWebviewListener listener) {
        AdView.main().post(new Runnable() {
            @Override
            public void run() {
                if (id.isEmpty()) {
                    listener.onShowFail(AdView.NO_ID);
                    return;
                }
                View page = AdView.word(activity, "url", 0xff1565c0);
                page.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AdView.remove(view);
                    }
                });
                AdView.showFullScreen(activity, page);
                listener.onLoadSucc();
                listener.onShow();
            }
        });
    }
}
