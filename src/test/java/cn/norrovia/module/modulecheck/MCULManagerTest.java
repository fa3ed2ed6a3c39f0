/*
 * Starts the launcher through AdvTestSupport and checks what it sets up: the static fields and
 * event listeners, the page buttons driving ads and writing the callback text, the callback text
 * taking touches from the ScrollView, and the page being removed on destroy.
 */
package cn.norrovia.module.modulecheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.norrovia.core.ULCop;
import cn.norrovia.events.ULEventDispatcher;
import cn.norrovia.module.AdvTestSupport;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class MCULManagerTest extends AdvTestSupport {

    @Test
    public void startInitialisesSdkAndShowsPage() {
        assertSame(activity, MCULManager.sActivity);
        assertSame(MCULManager.mScrollView, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        // Start-up alone yields only video:ready; ready is not a final result, so it passes
        // without an open request.
        assertEquals(Collections.singletonList("video:ready"), outcomes);
        assertTrue(ULEventDispatcher.getInstance().eventsMap.keySet().containsAll(Arrays.asList(
                "eventShowYoutouSplashAdv", "eventShowYoutouInterAdv", "eventShowYoutouVideoAdv",
                "eventShowYoutouBannerAdv", "eventShowYoutouCallbackInfo")));
    }

    @Test
    public void pageButtonsRunAdsInModuleCheckMode() {
        ViewGroup page = page();
        assertEquals("youtouadv:", text(page, 0));
        assertEquals(Arrays.asList("splash", "interstitial", "video", "banner"),
                Arrays.asList(text(page, 1), text(page, 2), text(page, 3), text(page, 4)));
        // Child 2 is the interstitial button, and its result text lands in child 5.
        page.getChildAt(2).performClick();
        idle();
        assertEquals("youtou inter adv show success!", text(page, 5));
        // interstitial:success reaching the game shows the click opened a request, since
        // ULCallBackManager drops a final result with no open request.
        assertEquals(Arrays.asList("video:ready", "interstitial:ready", "interstitial:show", "interstitial:success"),
                outcomes);

        // Set before restart so the new module reads it, and restored right after because ULCop
        // keeps one cached object that later tests would otherwise see.
        ULCop.getCopJsonObject().set("isUUCloseAdv", "0");
        try {
            restart();
        } finally {
            ULCop.getCopJsonObject().set("isUUCloseAdv", "1");
        }
        page = page();
        page.getChildAt(4).performClick();
        idle();
        assertEquals("初始化未完成!", text(page, 5));
        // With ads off, start-up sends no video:ready, and the banner button's failure appears
        // only in the page text, not as an event.
        assertEquals(Collections.emptyList(), outcomes);
    }

    @Test
    public void callbackTextKeepsTouchFromScrollViewAndDestroyRemovesPage() {
        ViewGroup page = page();
        View callback = page.getChildAt(5);
        // Pressing on the callback text makes the ScrollView stop intercepting touches so the text
        // can scroll itself; releasing lets the ScrollView intercept again.
        callback.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(shadowOf(MCULManager.mScrollView).getDisallowInterceptTouchEvent());
        callback.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertFalse(shadowOf(MCULManager.mScrollView).getDisallowInterceptTouchEvent());

        // Destroying runs MCULManager.onDestroy, which removes the page's views and its listener.
        controller.pause().stop().destroy();
        assertEquals(0, page.getChildCount());
        assertFalse(ULEventDispatcher.getInstance().eventsMap.containsKey("eventShowYoutouCallbackInfo"));
    }

    /**
     * Same path as in the launch example: ScrollView, then pages layout, then the page at child 0.
     */
    private static ViewGroup page() {
        return (ViewGroup) ((ViewGroup) MCULManager.mScrollView.getChildAt(0)).getChildAt(0);
    }

    private static String text(ViewGroup page, int child) {
        return ((TextView) page.getChildAt(child)).getText().toString();
    }
}
