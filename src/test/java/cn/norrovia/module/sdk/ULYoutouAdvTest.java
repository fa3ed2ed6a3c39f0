/*
 * Drives the ULYoutouAdv module through NorroViaManager.showAdv, NorroViaManager.onJsonAPI and its
 * own events. Tests check the outcomes the game receives and the views added to the activity. Each
 * test starts through AdvTestSupport, so outcomes begins with the video:ready sent at start-up.
 * Tests that change the cached ULConfig or ULCop objects, or the static probability map, undo the
 * change so later tests are unaffected.
 */
package cn.norrovia.module.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.norrovia.core.NorroViaManager;
import cn.norrovia.core.ULCallBackManager;
import cn.norrovia.core.ULConfig;
import cn.norrovia.core.ULCop;
import cn.norrovia.core.ULModuleBaseAdv;
import cn.norrovia.events.ULEventDispatcher;
import cn.norrovia.module.AdvTestSupport;
import cn.norrovia.module.R;

import com.eclipsesource.json.JsonObject;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class ULYoutouAdvTest extends AdvTestSupport {

    @Test
    public void splashShowsLogoOnPortraitBackgroundThenCloses() {
        NorroViaManager.showAdv(request("splash"));
        idle();
        // Splash reports show and success together as soon as the looper idles, before it closes.
        assertEquals(Arrays.asList("video:ready", "splash:show", "splash:success"), outcomes);
        // In the default portrait configuration, the splash view's first child holds the b_bg
        // background and its second child holds the logo.
        assertEquals(R.drawable.b_bg, splashDrawable(0));
        assertEquals(R.drawable.demo_splash_logo, splashDrawable(1));
        // Advancing the looper clock by 5000 ms brings the close as the fourth outcome.
        idleFor(5000);
        assertEquals("splash:close", outcomes.get(3));
    }

    @Test
    @Config(qualifiers = "land")
    public void splashInLandscapeUsesLandscapeBackground() {
        NorroViaManager.showAdv(request("splash"));
        idle();
        // The land qualifier switches the background to a_bg.
        assertEquals(R.drawable.a_bg, splashDrawable(0));
    }

    private int splashDrawable(int child) {
        // topView is the splash container, the last view added to the content.
        ImageView image = (ImageView) ((ViewGroup) topView()).getChildAt(child);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void interstitialEventShowsAndTapCloses() {
        // The event below does not go through showAdv, so the request is opened by hand; without
        // this, the success would be dropped.
        ULCallBackManager.getInstance().CallBackInit(request("interstitial"));
        ULEventDispatcher.getInstance().dispatchEventWith("eventShowYoutouInterAdv", request("interstitial"));
        idle();
        // Tapping the interstitial sends click and then close, after show and success.
        topView().performClick();
        idle();
        assertEquals(Arrays.asList("video:ready", "interstitial:ready", "interstitial:show",
                "interstitial:success", "interstitial:click", "interstitial:close"), outcomes);
    }

    @Test
    public void secondFinalResultIsDroppedUntilRequestReopens() {
        ULCallBackManager.getInstance().CallBackInit(request("interstitial"));
        // One opened request, two displays: show passes both times because it is not final.
        ULEventDispatcher.getInstance().dispatchEventWith("eventShowYoutouInterAdv", request("interstitial"));
        ULEventDispatcher.getInstance().dispatchEventWith("eventShowYoutouInterAdv", request("interstitial"));
        idle();
        assertEquals(2, outcomes.stream().filter("interstitial:show"::equals).count());
        // The second success is dropped because the first success closed the request.
        assertEquals(1, outcomes.stream().filter("interstitial:success"::equals).count());
        // showAdv opens the request again, so the next success reaches the game, making two.
        NorroViaManager.showAdv(request("interstitial"));
        idle();
        assertEquals(2, outcomes.stream().filter("interstitial:success"::equals).count());
    }

    @Test
    public void preloadedVideoPlays() {
        NorroViaManager.showAdv(request("video"));
        idle();
        idleFor(5000);
        // The video preloaded at start-up plays: show and success at once, then close within 5000
        // ms.
        assertEquals(Arrays.asList("video:ready", "video:show", "video:success", "video:close"), outcomes);
    }

    @Test
    public void emptyIdsGiveEachAdsFailure() {
        String[] keys = {"youtou_adv_videoid", "youtou_adv_interid", "youtou_adv_splashid",
                "youtou_adv_bannerid", "youtou_adv_webviewid"};
        // A copy of the config, so each id can be put back after being set to "".
        JsonObject saved = new JsonObject(ULConfig.getConfigJsonObject());
        for (String key : keys) {
            ULConfig.getConfigJsonObject().set(key, "");
        }
        try {
            // Restarting makes the new module read the empty ids.
            restart();
            for (String type : new String[] {"video", "interstitial", "splash", "banner", "url"}) {
                NorroViaManager.showAdv(request(type));
                idle();
            }
        } finally {
            for (String key : keys) {
                ULConfig.getConfigJsonObject().set(key, saved.get(key));
            }
        }
        // Even with empty ids, start-up still sends video:ready. The video then fails with the
        // preload message, the other types fail with -1, and banner also sends close.
        assertEquals(Arrays.asList("video:ready", "video:failed:预加载内容未就绪", "interstitial:failed:-1",
                "splash:failed:-1", "banner:failed:-1", "banner:close", "url:failed:-1"), outcomes);
    }

    @Test
    public void bannerAtTopClosesOnTapAndIgnoresSecondRequest() {
        // "gravity": "top" places the banner at TOP | RIGHT in its FrameLayout params.
        NorroViaManager.showAdv(request("banner").add("gravity", "top"));
        idle();
        RelativeLayout banner = (RelativeLayout) topView();
        assertEquals(Gravity.TOP | Gravity.RIGHT, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        // A second banner request while one is showing adds no view and sends no outcome.
        NorroViaManager.showAdv(request("banner"));
        idle();
        assertSame(banner, topView());
        assertEquals(Arrays.asList("video:ready", "banner:ready", "banner:show"), outcomes);
        // Tapping child 1 empties and detaches the banner, then sends close followed by banner's
        // success, which comes at close rather than at show.
        banner.getChildAt(1).performClick();
        idle();
        assertEquals(0, banner.getChildCount());
        assertNull(banner.getParent());
        assertEquals(Arrays.asList("banner:close", "banner:success"), outcomes.subList(3, 5));
    }

    @Test
    public void urlAdvThroughShowAdv() {
        NorroViaManager.showAdv(request("url"));
        idle();
        // For url, success arrives before show.
        assertEquals(Arrays.asList("video:ready", "url:success", "url:show"), outcomes);
    }

    @Test
    public void jsonApiClosesBannerAndAnswersOnlyCloseAdv() {
        NorroViaManager.showAdv(request("banner"));
        idle();
        RelativeLayout banner = (RelativeLayout) topView();
        // The closeAdv command closes the banner just as a tap does and answers "OK".
        assertEquals("OK", NorroViaManager.onJsonAPI("{\"cmd\":\"/c/closeAdv\",\"data\":{\"type\":\"banner\"}}"));
        idle();
        assertEquals(0, banner.getChildCount());
        assertEquals(Arrays.asList("banner:close", "banner:success"), outcomes.subList(3, 5));
        // Any other command gets null.
        assertNull(NorroViaManager.onJsonAPI("{\"cmd\":\"/c/other\",\"data\":{\"type\":\"banner\"}}"));
    }

    @Test
    public void adsOffFailsAsInitNotDone() {
        ULCop.getCopJsonObject().set("isUUCloseAdv", "0");
        try {
            restart();
        } finally {
            ULCop.getCopJsonObject().set("isUUCloseAdv", "1");
        }
        // Both requests are made before idling, and each fails with the init-not-done message in
        // the order made; start-up sent no video:ready.
        NorroViaManager.showAdv(request("splash"));
        NorroViaManager.showAdv(request("banner"));
        idle();
        assertEquals(Arrays.asList("splash:failed:初始化未完成", "banner:failed:初始化未完成"), outcomes);
    }

    @Test
    public void probabilityDecidesAndUnlistedAdapterIsShown() {
        // A 0 percent entry can never pass nextInt(100) < 0, so the interstitial fails with the
        // probability message right after video:ready.
        ULModuleBaseAdv.interProMap.put("ULYoutouAdv", 0);
        NorroViaManager.showAdv(request("interstitial"));
        idle();
        assertEquals("interstitial:failed:不满足展示概率", outcomes.get(1));
        // Without an entry, the adapter is always shown; the success is at index 4 because that
        // attempt's ready and show come first.
        ULModuleBaseAdv.interProMap.remove("ULYoutouAdv");
        NorroViaManager.showAdv(request("interstitial"));
        idle();
        assertEquals("interstitial:success", outcomes.get(4));
    }
}
