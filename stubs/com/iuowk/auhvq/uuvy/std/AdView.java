/*
 * Stand-in for the third-party ad SDK (an outside ad service, not rebuilt here): only the members
 * that ULYoutouAdv calls, enough for the adapter to run.
 */
package com.iuowk.auhvq.uuvy.std;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The plain views that stand for the ads, and the main looper the reports run on. */
final class AdView {
    /** Code reported when an ad is asked for with an empty id. */
    static final int NO_ID = -1;
    /** How long a splash or a video stays on screen. */
    static final long SHOW_MILLIS = 3000;

    private AdView() {
    }

    static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    static TextView word(Activity activity, String word, int colour) {
        TextView view = new TextView(activity);
        view.setText(word);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(colour);
        view.setPadding(0, 24, 0, 24);
        return view;
    }

    static void showFullScreen(Activity activity, View view) {
        activity.addContentView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    static void remove(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
    }
}
