/*
 * Launcher activity: onCreate stores itself, initialises NorroViaManager, then puts the
 * MCULYoutouAdv page in a vertical layout inside a ScrollView that becomes the content. sActivity
 * and mScrollView are static so page classes and tests can reach them.
 */
package cn.norrovia.module.modulecheck;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.norrovia.core.NorroViaManager;

/** The start: initialises the SDK and shows the module-check page of the ad module. */
public class MCULManager extends Activity {
    public static Activity sActivity;
    public static ScrollView mScrollView;
    private MCULYoutouAdv youtouAdv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the page is created, because MCULCommonAdvLayout builds its views with
        // sActivity.
        sActivity = this;
        NorroViaManager.init(this);
        LinearLayout pages = new LinearLayout(this);
        pages.setOrientation(LinearLayout.VERTICAL);
        youtouAdv = new MCULYoutouAdv();
        youtouAdv.initView();
        pages.addView(youtouAdv.getGroupLayout());
        mScrollView = new ScrollView(this);
        mScrollView.addView(pages);
        setContentView(mScrollView);
    }

    @Override
    protected void onDestroy() {
        // Empties the page and unregisters its callback-info listener, as MCULManagerTest checks
        // after destroy.
        youtouAdv.removeView();
        super.onDestroy();
    }
}
