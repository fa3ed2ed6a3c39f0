/*
 * Stand-in for the third-party ad SDK (an outside ad service, not rebuilt here): only the members
 * that ULYoutouAdv calls, enough for the adapter to run.
 */
package com.iuowk.auhvq.uuvy.std;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** Splash: a full-screen view of the colour, background and logo set before it. */
public class SSP {
    static int colour;
    static int logoId;
    static int backgroundId;

    public static void sBC(Activity activity, int argb) {
        colour = argb;
    }

    public static void sLG(Activity activity, int drawableId) {
        logoId = drawableId;
    }

    public static void sBI(Activity activity, int drawableId) {
        backgroundId = drawableId;
    }

    public static void s(final Activity activity, final String id, final ISpreadListener listener) {
        AdView.main().post(new Runnable() {
            @Override
            public void run() {
                if (id.isEmpty()) {
                    listener.onShowFail(AdView.NO_ID);
                    return;
                }
                final FrameLayout splash = new FrameLayout(activity);
                splash.setBackgroundColor(colour);
                ImageView background = new ImageView(activity);
                background.setScaleType(ImageView.ScaleType.FIT_XY);
                background.setImageResource(backgroundId);
                splash.addView(background, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ImageView logo = new ImageView(activity);
                logo.setImageResource(logoId);
                splash.addView(logo, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                splash.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onClick();
                    }
                });
                AdView.showFullScreen(activity, splash);
                listener.onLoadSucc();
                listener.onShow();
                AdView.main().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AdView.remove(splash);
                        listener.onShowFinish();
                    }
                }, AdView.SHOW_MILLIS);
            }
        });
    }
}
