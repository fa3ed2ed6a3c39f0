/*
 * Stand-in for the third-party ad SDK (an outside ad service, not rebuilt here): only the members
 * that ULYoutouAdv calls, enough for the adapter to run.
 */
package com.iuowk.auhvq.uuvy.std;

import android.app.Activity;
import android.view.View;

/** Banner: returns the view for the caller to place; a tap clicks it. */
public class B {
    public static View b(Activity activity, final String id, Size size, final IBannerListener listener) {
        View banner = AdView.word(activity, "banner", 0xff37474f);
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick();
            }
        });
        AdView.main().post(new Runnable() {
            @Override
            public void run() {
                if (id.isEmpty()) {
                    listener.onLoadFail(AdView.NO_ID);
                    return;
                }
                listener.onLoadSucc();
                listener.onShow();
            }
        });
        return banner;
    }
}
