/*
 * Builds one vertical LinearLayout in code, using MCULManager.sActivity as context, so it can only
 * be constructed after that field is set. Children sit in the order the constructor adds them:
 * module name at 0, the splash, interstitial, video and banner buttons at 1 to 4, and the callback
 * text at 5. Tests find views by these positions, so reordering the constructor changes what they
 * read.
 */
package cn.norrovia.module.modulecheck;

import android.text.method.ScrollingMovementMethod;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The page of an ad module, built in code: the module name, a button for each ad type and the
 * callback text, which scrolls within a fixed height.
 */
public class MCULCommonAdvLayout {
    /**
     * Passed as the LayoutParams height, so it is in pixels, and longer callback text scrolls
     * inside it.
     */
    private static final int CALLBACK_HEIGHT = 300;

    public final Button btnSplash;
    public final Button btnInter;
    public final Button btnVideo;
    public final Button btnBanner;
    private final LinearLayout commonAdvLayout;
    private final TextView textModuleName;
    private final TextView textCallback;

    public MCULCommonAdvLayout() {
        commonAdvLayout = new LinearLayout(MCULManager.sActivity);
        commonAdvLayout.setOrientation(LinearLayout.VERTICAL);
        textModuleName = new TextView(MCULManager.sActivity);
        commonAdvLayout.addView(textModuleName);
        btnSplash = addButton("splash");
        btnInter = addButton("interstitial");
        btnVideo = addButton("video");
        btnBanner = addButton("banner");
        textCallback = new TextView(MCULManager.sActivity);
        // Without this movement method, text past the fixed height would be cut off instead of
        // scrolling.
        textCallback.setMovementMethod(ScrollingMovementMethod.getInstance());
        commonAdvLayout.addView(textCallback, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, CALLBACK_HEIGHT));
    }

    private Button addButton(String word) {
        Button button = new Button(MCULManager.sActivity);
        button.setText(word);
        commonAdvLayout.addView(button);
        return button;
    }

    public LinearLayout getCommonAdvLayout() {
        return commonAdvLayout;
    }

    public TextView getTextModuleName() {
        return textModuleName;
    }

    public TextView getTextCallback() {
        return textCallback;
    }
}
