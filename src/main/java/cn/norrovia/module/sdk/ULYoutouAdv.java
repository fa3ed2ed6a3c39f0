/*
 * Connects the ad library in the com.iuowk.auhvq.uuvy packages to the ULModuleBaseAdv contract,
 * serving splash, video, interstitial, banner and URL ads. onInitModule registers event listeners,
 * reads slot ids and credentials from ULConfig, and starts library initialisation; its callbacks
 * set isFastInit and isInit, and the second also starts video preloading. Each show method keeps
 * its request JSON in a field and posts its work to the main looper. There it reports the request,
 * checks the base-class probability map and the init flag, and only then calls the library.
 * Library callbacks become showReady, showAdv, showSuccess, showClose, showClicked and showFailed,
 * except that requests flagged "moduleCheck" report failures as dispatcher events instead of
 * showFailed.
 */
package cn.norrovia.module.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.norrovia.core.ULConfig;
import cn.norrovia.core.ULCop;
import cn.norrovia.core.ULLog;
import cn.norrovia.core.ULModuleBaseAdv;
import cn.norrovia.core.NorroViaManager;
import cn.norrovia.core.myinterface.ULILifeCycle;
import cn.norrovia.events.ULEvent;
import cn.norrovia.events.ULEventDispatcher;
import cn.norrovia.utils.CPResourceUtil;
import cn.norrovia.utils.ULTool;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;
import com.iuowk.auhvq.uuvy.Cfg;
import com.iuowk.auhvq.uuvy.IStdListener;
import com.iuowk.auhvq.uuvy.M;
import com.iuowk.auhvq.uuvy.std.B;
import com.iuowk.auhvq.uuvy.std.IBannerListener;
import com.iuowk.auhvq.uuvy.std.ISpotListener;
import com.iuowk.auhvq.uuvy.std.ISpreadListener;
import com.iuowk.auhvq.uuvy.std.IVideoListener;
import com.iuowk.auhvq.uuvy.std.IWebviewListener;
import com.iuowk.auhvq.uuvy.std.SP;
import com.iuowk.auhvq.uuvy.std.SSP;
import com.iuowk.auhvq.uuvy.std.Size;
import com.iuowk.auhvq.uuvy.std.V;
import com.iuowk.auhvq.uuvy.std.WV;

public class ULYoutouAdv extends ULModuleBaseAdv implements ULILifeCycle {
    /**
     * Holds the latest splash request; the listener callbacks read this field when they fire, so a
     * newer request replaces the payload reported for callbacks of an earlier one.
     */
    private JsonObject splashJson;
    private JsonObject videoJson;
    private JsonObject interJson;
    private JsonObject bannerJson;
    private JsonObject urlJson;
    private static final String TAG = "ULYoutouAdv";
    /**
     * Slot ids are static and start as "". onInitModule fills them only when isUUCloseAdv is not
     * "0", otherwise they stay empty.
     */
    private static String interId = "";
    private static String videoId = "";
    /**
     * The splash and video flags are static fields because callbacks read them later, including
     * preLoadVideo's listener. Banner, interstitial and URL instead capture their flag in a final
     * local per request.
     */
    private static String splashflag;
    private static String videoflag;
    private static String splashId = "";
    /**
     * Set by notifyPreInitDone and checked only by the splash path. isInit is set by
     * notifyInitDone and gates video, interstitial, banner and URL. Both stay false when
     * onInitModule returns early or skips M.itd.
     */
    private boolean isFastInit = false;
    private boolean isInit = false;
    /**
     * Reset to true by each interstitial request and cleared by the first onShowFail, so one
     * request reports at most one show failure.
     */
    private static boolean isOnShowFailFirst = false;

    @Override
    public void showSplashAdv(final JsonValue json) {
        ULLog.e(TAG, "showSplashAdv被调用");
        splashJson = json.asObject();
        // Chooses the reporting mode. The value "moduleCheck" sends failures out as
        // eventShowYoutouCallbackInfo and eventULAccountTask events. Any other value, or a missing
        // key (default ""), routes them through showFailed.
        splashflag = ULTool.GetJsonVal(json.asObject(), "moduleCheckFlag", "");
        // The whole decision and the library call run on the main thread, after this method has
        // returned, even if it was already called on that thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Account task events carry five strings: "3", the module tag, the ad kind, the
                // stage and a reason. Failures reuse this shape with stage "failed" and the reason
                // text in the last slot.
                ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask", ULTool.getStrArray("" + 3, "ULYoutouAdv", "splash", "branchAdvRequest", ""));
                // isShowAdv draws against splashProMap from the base class. On a miss the failure
                // is reported and the method returns before any readiness check or library call.
                if (!isShowAdv("ULYoutouAdv", splashProMap)) {
                    ULLog.e(TAG, "不满足展示概率,show next adv!");
                    if (!"moduleCheck".equals(splashflag)) {
                        showFailed(advType.typeSplash, splashJson, "不满足展示概率");
                    } else {
                        ULEventDispatcher.getInstance().dispatchEventWith("eventShowYoutouCallbackInfo", "不满足展示概率!");
                        ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask", ULTool.getStrArray("" + 3, "ULYoutouAdv", "splash", "failed", "不满足展示概率"));
                    }
                    return;
                }
                // Splash needs only the pre-init signal (isFastInit), so it can show before
                // notifyInitDone has set isInit.
                if (!isFastInit) {
                    if (!"moduleCheck".equals(splashflag)) {
                        showFailed(advType.typeSplash, splashJson, "初始化未完成");
                    } else {
                        ULEventDispatcher.getInstance().dispatchEventWith("eventShowYoutouCallbackInfo", "初始化未完成!");
                        ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask", ULTool.getStrArray("" + 3, "ULYoutouAdv", "splash", "failed", "初始化未完成"));
                    }
                } else {
                    SSP.sBC(NorroViaManager.getGameActivity(), Color.BLACK);
                    SSP.sLG(NorroViaManager.getGameActivity(), CPResourceUtil.getDrawableId(NorroViaManager.getGameActivity(), "demo_splash_logo"));
                    String bgimg;
                    // The background drawable follows orientation: landscape uses "a_bg", portrait
                    // uses "b_bg". Both are resolved by name through CPResourceUtil, like the logo
                    // above.
                    if (ULTool.isLandscape(NorroViaManager.getGameActivity())) {
                        bgimg = "a_bg";
                    } else {
                        bgimg = "b_bg";
                    }
                    SSP.sBI(NorroViaManager.getGameActivity(), CPResourceUtil.getDrawableId(NorroViaManager.getGameActivity(), bgimg));
                    // The request is made with splashId; from here on all outcomes arrive only
                    // through this listener.
                    SSP.s(NorroViaManager.getGameActivity(), splashId, new ISpreadListener() {
                        @Override
                        public void onShow() {
                            ULLog.e(TAG, "showSplashAdv----onShow()");
                            // For splash, success is reported as soon as the ad appears, together
                            // with showAdv, not when it closes.
                            showAdv(advType.typeSplash, splashJson);
                            showSuccess(advType.typeSplash, splashJson);
                            ULEventDispatcher.getInstance().dispatchEventWith("eventShowYoutouCallbackInfo", "youtou splash adv show success!");
                        }

                        @Override
                        public void onShowFinish() {
                            ULLog.e(TAG, "showSplashAdv----onShowFinish()");
                            // Both onShowFinish and onClose forward to showClose.
                            showClose(advType.typeSplash, splashJson);
                        }

                        @Override
                        public void onShowFail(int arg0) {
                            ULLog.e(TAG, "showSplashAdv----onShowFail(int arg0):" + arg0);
                            if (!"moduleCheck".equals(splashflag)) {
                                showFailed(advType.typeSplash, splashJson, String.valueOf(arg0));
                            } else {
                                ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask", ULTool.getStrArray("" + 3, "ULYoutouAdv", "splash", "failed", String.valueOf(arg0)));
                                ULEventDispatcher.getInstance().dispatchEventWith("eventShowYoutouCallbackInfo", "failed:" + arg0);
                            }
                        }

                        @Override
                        public void onLoadSucc() {
                            // Load success and load failure are only logged for splash; failures
                            // reach the framework only through onShowFail.
                            ULLog.e(TAG, "showSplashAdv----onLoadSucc()");

                        }

                        @Override
                        public void onLoadFail(int arg0) {
                            ULLog.e(TAG, "showSplashAdv----onLoadFail(int arg0):" + arg0);

                        }

                        @Override
                        public void onClose() {
                            ULLog.e(TAG, "showSplashAdv----onClose()");
                            showClose(advType.typeSplash, splashJson);

                        }

                        @Override
                        public void onClick() {
                            ULLog.e(TAG, "showSplashAdv----onClick()");
                            showClicked(advType.typeSplash, splashJson);

                        }
                    });

                }

            }
        });
    }

    @Override
    public void showVideoAdv(final JsonValue json) {
        ULLog.e(TAG, "showVideoAdv被调用");

        videoJson = json.asObject();
        videoflag = ULTool.GetJsonVal(json.asObject(), "moduleCheckFlag", "");
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                // Every request that gets past the early returns is first reported with stage
                // "branchAdvRequest".
                ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask", ULTool.getStrArray("" + 3, "ULYoutouAdv", "video", "branchAdvRequest", ""));
                if (!isShowAdv("ULYoutouAdv", videoProMap)) {
                    ULLog.e(TAG, "不满足展示概率,show next adv!");
                    if (!"moduleCheck".equals(videoflag)) {
                        showFailed(advType.typeVideo, videoJson, "不满足展示概率");
                    } else {
                        ULEventDispatcher.getInstance().dispatchEventWith("eventShowYoutouCallbackInfo", "不满足展示概率!");
                        ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask", ULTool.getStrArray("" + 3, "ULYoutouAdv", "video", "failed", "不满足展示概率"));
                    }
                    return;
                }
                // Video needs full initialisation. preLoadVideo runs only after isInit is set, so
                // the readiness check below never runs before preloading has started.
                if (!isInit) {
                    if (!"moduleCheck".equals(videoflag)) {
                        showFailed(advType.typeVideo, videoJson, "初始化未完成");
                    } else {
                        ULEventDispatcher.getInstance().dispatchEventWith("eventShowYoutouCallbackInfo", "初始化未完成!");
                        ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask", ULTool.getStrArray("" + 3, "ULYoutouAdv", "video", "failed", "初始化未完成"));
                    }
                } else {
                    // The return value of V.iR for videoId picks the branch. When it is false, the
                    // request fails with "preloaded content not ready". Play start, completion and
                    // failure are reported by the listener registered in preLoadVideo, not here.
                    if (V.iR(NorroViaManager.getGameActivity(), videoId)) {
                        V.sL(NorroViaManager.getGameActivity(), videoId);
                    } else {
                        if (!"moduleCheck".equals(videoflag)) {
                            showFailed(advType.typeVideo, videoJson, "预加载内容未就绪");
                        } else {
                            ULEventDispatcher.getInstance().dispatchEventWith("eventShowYoutouCallbackInfo", "预加载内容未就绪!");
                            ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask", ULTool.getStrArray("" + 3, "ULYoutouAdv", "video", "failed", "预加载内容未就绪"));
                        }
                    }
                }
            }
        });

    }

    /**
     * bannerRL is the container attached to the activity, and bannerView is the library's banner
     * view inside it. A non-null bannerView blocks new banner requests until closeBannerAdv clears
     * all three fields.
     */
    private RelativeLayout bannerRL = null;
    private View bannerView = null;
    private ImageView bannerClose = null;

    @Override
    public void showBannerAdv(final JsonValue json) {
        ULLog.e(TAG, "showBannerAdv被调用");
        bannerJson = json.asObject();
        final String flag = ULTool.GetJsonVal(json.asObject(), "moduleCheckFlag", "");
        // Arms the once-only guard for this request's onLoadFail. It is set before posting, so it
        // is already true when the listener is created.
        isOnLoadFailFirst = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                // While a banner exists the request is dropped with only a log line: no account
                // event and no success or failure callback is sent.
                if (bannerView != null) {
                    ULLog.e(TAG, "banner广告展示中");
                } else {
                    ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask", ULTool.getStrArray("" + 3, "ULYoutouAdv", "banner", "branchAdvRequest", ""));
                    if (!isShowAdv("ULYoutouAdv", bannerProMap)) {
                        ULLog.e(TAG, "不满足展示概率,show next adv!");
                        if (!"moduleCheck".equals(flag)) {
                            showFailed(advType.typeBanner, bannerJson, "不满足展示概率");
                        } else {
                            ULEventDispatcher.getInstance().dispatchEventWith("eventShowYoutouCallbackInfo", "不满足展示概率!");
                            ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask", ULTool.getStrArray("" + 3, "ULYoutouAdv", "banner", "failed", "不满足展示概率"));
                        }
                        return;
                    }
                    if (!isInit) {
                        if (!"moduleCheck".equals(flag)) {
                            showFailed(advType.typeBanner, bannerJson, "初始化未完成");
                        } else {
                            ULEventDispatcher.getInstance().dispatchEventWith("eventShowYoutouCallbackInfo", "初始化未完成!");
                            ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask", ULTool.getStrArray("" + 3, "ULYoutouAdv", "banner", "failed", "初始化未完成"));
                        }
                    } else {
                        // Unlike the other slot ids, the banner id is read from config on every
                        // show.
                        String bannerId = ULTool.GetJsonVal(ULConfig.getConfigJsonObject(), "youtou_adv_bannerid", "YOUR_YOUTOU_BANNER_ID");
                        // The gravity string maps to a vertical gravity: "bottom" (also the
                        // default) gives Gravity.BOTTOM and "top" gives Gravity.TOP. Any other
                        // string keeps the initial value 12.
                        String gravity = ULTool.GetJsonVal(bannerJson, "gravity", "bottom");
                        int gravity_int = 12;
                        if ("bottom".equals(gravity)) {
                            gravity_int = Gravity.BOTTOM;
                        } else if ("top".equals(gravity)) {
                            gravity_int = Gravity.TOP;
                        }
                        DisplayMetrics dm = new DisplayMetrics();
                        NorroViaManager.getGameActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                        // Screen height is used only to size the close button.
                        int screenHeight = dm.heightPixels;
                        FrameLayout.LayoutParams bannerRLParams = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        // Combines the chosen vertical gravity with RIGHT; for "top" the container
                        // is laid out with TOP | RIGHT.
                        bannerRLParams.gravity = gravity_int | Gravity.RIGHT;
                        FrameLayout.LayoutParams bannerViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        bannerRLParams.gravity = gravity_int | Gravity.RIGHT;
                        // B.b returns the view at once and reports results later through the
                        // listener. bannerView is therefore non-null while the banner is still
                        // loading, and the guard above also blocks requests during that time.
                        bannerView = B.b(NorroViaManager.getGameActivity(), bannerId, Size.FIT_SCREEN, new IBannerListener() {
                            @Override
                            public void onLoadSucc() {
                                ULLog.e(TAG, "showBannerAdv----onLoadSucc()");
                                // Banner readiness comes from load success; showSuccess is not
                                // sent here.
                                showReady(advType.typeBanner, bannerJson);
                            }

                            @Override
                            public void onLoadFail(int i) {
                                ULLog.e(TAG, "showBannerAdv----onLoadFail(int i):" + i);
                                ULLog.e(TAG, "" + i);
                                // Only the first load failure of a request acts. It removes the
                                // banner with isCallback true, which sends showClose but not
                                // showSuccess, and then reports the failure. Later load failures
                                // are only logged.
                                if (isOnLoadFailFirst) {
                                    isOnLoadFailFirst = false;
                                    closeBannerAdv(json, true);
                                    if (!"moduleCheck".equals(flag)) {
                                        showFailed(advType.typeBanner, bannerJson, String.valueOf(i));
                                    } else {
                                        ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask", ULTool.getStrArray("" + 3, "ULYoutouAdv", "banner", "failed", String.valueOf(i)));
                                        ULEventDispatcher.getInstance().dispatchEventWith("eventShowYoutouCallbackInfo", "failed:" + i);
                                    }
                                }
                            }

                            @Override
                            public void onShowFail(int i) {
                                ULLog.e(TAG, "showBannerAdv----onShowFail(int i):" + i);
                                ULLog.e(TAG, "" + i);
                                // This path has no once-only flag: every show failure calls
                                // closeBannerAdv and reports a failure.
                                closeBannerAdv(json, true);
                                if (!"moduleCheck".equals(flag)) {
                                    showFailed(advType.typeBanner, bannerJson, String.valueOf(i));
                                } else {
                                    ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask", ULTool.getStrArray("" + 3, "ULYoutouAdv", "banner", "failed", String.valueOf(i)));
                                    ULEventDispatcher.getInstance().dispatchEventWith("eventShowYoutouCallbackInfo", "failed:" + i);
                                }
                            }

                            @Override
                            public void onShow() {
                                ULLog.e(TAG, "showBannerAdv----onShow()");
                                // Display sends only showAdv. showSuccess for a banner is sent
                                // later, when the user taps the close button or closeAdv removes
                                // it.
                                showAdv(advType.typeBanner, bannerJson);
                            }

                            @Override
                            public void onClick() {
                                ULLog.e(TAG, "showBannerAdv----onClick()");
                                showClicked(advType.typeBanner, bannerJson);
                            }
                        });
                        // The close button is a square of one 38th of the screen height; on a
                        // 1920-pixel-high screen, integer division gives 50 pixels per side.
                        RelativeLayout.LayoutParams closeImgParam = new RelativeLayout.LayoutParams(
                                screenHeight / 38, screenHeight / 38);
                        // Together with ALIGN_PARENT_TOP, the button sits in the container's
                        // top-right corner.
                        closeImgParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
                                RelativeLayout.TRUE);
                        closeImgParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                        // The close image is resolved by the drawable name "close".
                        bannerClose = new ImageView(NorroViaManager.getGameActivity());
                        bannerClose.setBackgroundResource(CPResourceUtil.getDrawableId(NorroViaManager.getGameActivity(), "close"));
                        bannerClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A user close passes isCallback false, so closeBannerAdv sends
                                // showClose followed by showSuccess.
                                closeBannerAdv(json, false);
                            }
                        });
                        // The banner view fills the container's width and the close button
                        // overlays its top-right corner. The container is then added on top of the
                        // activity's existing content.
                        bannerRL = new RelativeLayout(NorroViaManager.getGameActivity());
                        bannerRL.addView(bannerView, bannerViewParams);
                        bannerRL.addView(bannerClose, closeImgParam);
                        NorroViaManager.getGameActivity().addContentView(bannerRL, bannerRLParams);
                    }
                }
            }
        });
    }

    /**
     * Instance flag for once-only load-failure handling of the current banner request;
     * showBannerAdv re-arms it.
     */
    private boolean isOnLoadFailFirst = false;

    /**
     * Removes the banner on the main thread. If no container exists, the call does nothing, so
     * repeated closes report only once. Clearing the three fields lets the next showBannerAdv pass
     * its guard. isCallback true (failure paths) sends only showClose; false also sends
     * showSuccess and the success event. Both are reported with the JSON passed in, not
     * bannerJson.
     */
    private void closeBannerAdv(final JsonValue json, final boolean isCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                if (null != bannerRL) {
                    bannerRL.removeAllViews();
                    bannerRL.removeAllViewsInLayout();
                    // Takes the emptied container out of the activity content, so no empty
                    // containers pile up over repeated banners.
                    ((ViewGroup) bannerRL.getParent()).removeView(bannerRL);
                    // Clearing bannerView is what re-opens showBannerAdv's guard.
                    bannerView = null;
                    bannerClose = null;
                    bannerRL = null;
                    showClose(advType.typeBanner, json.asObject());
                    if (!isCallback) {
                        showSuccess(advType.typeBanner, json.asObject());
                        ULEventDispatcher.getInstance().dispatchEventWith("eventShowYoutouCallbackInfo", "youtou banner adv show success!");
                    }
                }
            }
        });
    }


    @Override
    public void showInterstitialAdv(final JsonValue json) {
        ULLog.e(TAG, "showInterstitialAdv被调用");
        interJson = json.asObject();
        // Re-arms the once-only show-failure guard before the posted work runs.
        isOnShowFailFirst = true;
        final String flag = ULTool.GetJsonVal(json.asObject(), "moduleCheckFlag", "");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask", ULTool.getStrArray("" + 3, "ULYoutouAdv", "interstitial", "branchAdvRequest", ""));
                if (!isShowAdv("ULYoutouAdv", interProMap)) {
                    ULLog.e(TAG, "不满足展示概率,show next adv!");
                    if (!"moduleCheck".equals(flag)) {
                        showFailed(advType.typeInterstitial, interJson, "不满足展示概率");
                    } else {
                        ULEventDispatcher.getInstance().dispatchEventWith("eventShowYoutouCallbackInfo", "不满足展示概率!");
                        ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask", ULTool.getStrArray("" + 3, "ULYoutouAdv", "interstitial", "failed", "不满足展示概率"));
                    }
                    return;
                }
                if (!isInit) {
                    if (!"moduleCheck".equals(flag)) {
                        showFailed(advType.typeInterstitial, interJson, "初始化未完成");
                    } else {
                        ULEventDispatcher.getInstance().dispatchEventWith("eventShowYoutouCallbackInfo", "初始化未完成!");
                        ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask", ULTool.getStrArray("" + 3, "ULYoutouAdv", "interstitial", "failed", "初始化未完成"));
                    }
                } else {
                    // The request is made with interId; results arrive only through this listener.
                    SP.s(NorroViaManager.getGameActivity(), interId, new ISpotListener() {
                        @Override
                        public void onShow() {
                            ULLog.e(TAG, "showInterstitialAdv----onShow()");
                            showAdv(advType.typeInterstitial, interJson);
                            // As with splash, interstitial success is reported on display rather
                            // than on close.
                            showSuccess(advType.typeInterstitial, interJson);
                            ULEventDispatcher.getInstance().dispatchEventWith("eventShowYoutouCallbackInfo", "youtou inter adv show success!");
                        }

                        @Override
                        public void onShowFail(int arg0) {
                            ULLog.e(TAG, "showInterstitialAdv----onShowFail(int arg0):" + arg0);
                            // Later show failures for the same request are only logged.
                            if (isOnShowFailFirst) {
                                isOnShowFailFirst = false;
                                if (!"moduleCheck".equals(flag)) {
                                    showFailed(advType.typeInterstitial, interJson, String.valueOf(arg0));
                                } else {
                                    ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask", ULTool.getStrArray("" + 3, "ULYoutouAdv", "interstitial", "failed", String.valueOf(arg0)));
                                    ULEventDispatcher.getInstance().dispatchEventWith("eventShowYoutouCallbackInfo", "failed:" + arg0);
                                }
                            }
                        }

                        @Override
                        public void onLoadSucc() {
                            ULLog.e(TAG, "showInterstitialAdv----onLoadSucc()");
                            // Load success sends showReady; load failure below is only logged.
                            showReady(advType.typeInterstitial, interJson);
                        }

                        @Override
                        public void onLoadFail(int arg0) {
                            ULLog.e(TAG, "showInterstitialAdv----onLoadFail(int arg0):" + arg0);

                        }

                        @Override
                        public void onClose() {
                            ULLog.e(TAG, "showInterstitialAdv----onClose()");
                            showClose(advType.typeInterstitial, interJson);

                        }

                        @Override
                        public void onClick() {
                            ULLog.e(TAG, "showInterstitialAdv----onClick()");
                            showClicked(advType.typeInterstitial, interJson);

                        }
                    });
                }
            }
        });
    }

    /**
     * Gift ads are not served: the request is ignored and no callback of any kind is sent.
     * showNativeAdv and showIconAdv below do the same.
     */
    @Override
    public void showGiftAdv(final JsonValue json) {
    }

    @Override
    public void showNativeAdv(JsonValue json) {
    }

    @Override
    public void showIconAdv(JsonValue json) {
    }

    @Override
    public void showUrlAdv(final JsonValue json) {
        // Unlike the other paths, the URL request JSON and its flag are read inside the posted
        // task, on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                urlJson = json.asObject();
                ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask", ULTool.getStrArray("" + 3, "ULYoutouAdv", "urladv", "branchAdvRequest", ""));
                final String flag = ULTool.GetJsonVal(urlJson, "moduleCheckFlag", "");
                if (!isShowAdv("ULYoutouAdv", urlProMap)) {
                    ULLog.e(TAG, "不满足展示概率,show next adv!");
                    if (!"moduleCheck".equals(flag)) {
                        showFailed(advType.typeUrl, urlJson, "不满足展示概率");
                    } else {
                        ULEventDispatcher.getInstance().dispatchEventWith("eventShowYoutouCallbackInfo", "不满足展示概率!");
                        ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask", ULTool.getStrArray("" + 3, "ULYoutouAdv", "urladv", "failed", "不满足展示概率"));
                    }
                    return;
                }
                if (!isInit) {
                    if (!"moduleCheck".equals(flag)) {
                        showFailed(advType.typeUrl, urlJson, "初始化未完成");
                    } else {
                        ULEventDispatcher.getInstance().dispatchEventWith("eventShowYoutouCallbackInfo", "初始化未完成!");
                        ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask", ULTool.getStrArray("" + 3, "ULYoutouAdv", "urladv", "failed", "初始化未完成"));
                    }
                } else {
                    // The webview id is read from config on every show, with a placeholder
                    // default.
                    String webViewId = ULTool.GetJsonVal(ULConfig.getConfigJsonObject(), "youtou_adv_webviewid", "YOUR_YOUTOU_WEBVIEW_ID");
                    ULLog.e(TAG, webViewId);
                    WV.s(NorroViaManager.getGameActivity(), webViewId, new IWebviewListener() {
                        @Override
                        public void onLoadSucc() {
                            ULLog.e(TAG, "showUrlAdv----onLoadSucc()");
                            // For URL ads, success is tied to load success, while showAdv follows
                            // on onShow. No close or click callbacks exist on this path.
                            showSuccess(advType.typeUrl, urlJson);
                            ULEventDispatcher.getInstance().dispatchEventWith("eventShowYoutouCallbackInfo", "youtou url adv show success!");
                        }

                        @Override
                        public void onLoadFail(int i) {
                            // Load failure is only logged; only onShowFail reports a URL failure.
                            ULLog.e(TAG, "showUrlAdv----onLoadSucc(int i):" + i);

                        }

                        @Override
                        public void onShowFail(int i) {
                            ULLog.e(TAG, "showUrlAdv----onShowFail(int i):" + i);
                            if (!"moduleCheck".equals(flag)) {
                                showFailed(advType.typeUrl, urlJson, String.valueOf(i));
                            } else {
                                ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask", ULTool.getStrArray("" + 3, "ULYoutouAdv", "urladv", "failed", String.valueOf(i)));
                                ULEventDispatcher.getInstance().dispatchEventWith("eventShowYoutouCallbackInfo", "failed:" + i);
                            }
                        }

                        @Override
                        public void onShow() {
                            ULLog.e(TAG, "showUrlAdv----onShow()");
                            showAdv(advType.typeUrl, urlJson);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void closeAdv(JsonValue json) {
        // Only "banner" is acted on; any other type value, or a missing one, is ignored.
        final String type = ULTool.GetJsonVal(json.asObject(), "type", "");
        if ("banner".equals(type)) {
            closeBannerAdv(json, false);
        }
    }


    /**
     * None of the activity lifecycle hooks below do any work in this module.
     */
    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onAttachedToWindow() {
    }

    @Override
    public void onInitModule() {
        ULLog.e(TAG, "onInitModule!");
        // The simple class name, "ULYoutouAdv", looks this module up in each base-class show map.
        // The show paths pass the same text as a literal to isShowAdv and in account events, so
        // the two must stay the same if the class is renamed.
        String adpName = this.getClass().getSimpleName();
        ulPriority.setSplashAdvPriority(this.setAdvPriority(ULModuleBaseAdv.splashShowMap, adpName));
        ulPriority.setVideoAdvPriority(this.setAdvPriority(ULModuleBaseAdv.videoShowMap, adpName));
        ulPriority.setInterAdvPriority(this.setAdvPriority(ULModuleBaseAdv.interShowMap, adpName));
        ulPriority.setBannerAdvPriority(this.setAdvPriority(ULModuleBaseAdv.bannerShowMap, adpName));
        ulPriority.setUrlAdvPriority(this.setAdvPriority(ULModuleBaseAdv.urlShowMap, adpName));
        // Listeners are registered before the isUUCloseAdv check, so the show events still reach
        // this module when initialisation is skipped.
        addListener();
        // If isUUCloseAdv is "0", or missing (default "0"), the method returns here. The ids stay
        // empty and both init flags stay false, so each show request that passes the probability
        // check fails with "initialization not finished".
        String ad_ok = ULTool.GetJsonVal(ULCop.getCopJsonObject(), "isUUCloseAdv", "0");
        if ("0".equals(ad_ok)) {
            return;
        }
        // Each of these ad slot ids falls back to "100" when its config key is missing.
        interId = ULTool.GetJsonVal(ULConfig.getConfigJsonObject(), "youtou_adv_interid", "100");
        splashId = ULTool.GetJsonVal(ULConfig.getConfigJsonObject(), "youtou_adv_splashid", "100");
        videoId = ULTool.GetJsonVal(ULConfig.getConfigJsonObject(), "youtou_adv_videoid", "100");
        String znTokenID = ULTool.GetJsonVal(ULConfig.getConfigJsonObject(), "youtou_adv_zntokenid", "YOUR_ZN_TOKEN_ID");
        String znAPPID = ULTool.GetJsonVal(ULConfig.getConfigJsonObject(), "youtou_adv_znappid", "YOUR_ZN_APP_ID");
        String ptAppID = ULTool.GetJsonVal(ULConfig.getConfigJsonObject(), "youtou_adv_ptappid", "YOUR_PT_APP_ID");
        String ptTokenID = ULTool.GetJsonVal(ULConfig.getConfigJsonObject(), "youtou_adv_pttokenid", "YOUR_PT_TOKEN_ID");
        // The Cfg channel is fixed to "youtou" and passed to M.c before M.ism receives the zn app
        // id and token.
        Cfg cfg = new Cfg();
        cfg.mChannelID = "youtou";
        M.c(NorroViaManager.getGameActivity(), cfg);
        M.ism(NorroViaManager.getGameActivity(), znAPPID, znTokenID);
        // M.itd, the only place that registers the init listener, runs only when ptAppID is not
        // "0". With "0" both init flags stay false.
        if (!"0".equals(ptAppID)) {
            M.itd(NorroViaManager.getGameActivity(), ptAppID, ptTokenID, new IStdListener() {

                @Override
                public void notifyPreInitDone() {
                    // Splash becomes available here, before full initialisation.
                    isFastInit = true;
                }

                @Override
                public void notifyInitFail() {

                }

                @Override
                public void notifyInitDone() {
                    // Full initialisation enables the other ad types and immediately starts video
                    // preloading.
                    isInit = true;
                    preLoadVideo();
                }

                @Override
                public void notifyFirstInit() {

                }
            });
        }
    }

    /**
     * Registers the only video listener in this class, for videoId. Start, completion, failure,
     * close and click of later V.sL plays are reported from here using the current videoJson.
     */
    private void preLoadVideo() {
        V.l(NorroViaManager.getGameActivity(), videoId, new IVideoListener() {

            @Override
            public void onReady(boolean arg0) {
                ULLog.e(TAG, "showVideoAdv----onReady(boolean arg0):" + arg0);
                // No request exists while preloading, so readiness is reported with a fresh
                // {"type":"video"} object. The boolean argument is only logged.
                JsonObject json = new JsonObject();
                json.add("type", "video");
                showReady(advType.typeVideo, json);
            }

            @Override
            public void onPlayStart() {
                ULLog.e(TAG, "showVideoAdv----onPlayStart()");
                // Uses whatever videoJson holds at this moment, which is null if showVideoAdv has
                // not been called.
                showAdv(advType.typeVideo, videoJson);
            }

            @Override
            public void onPlayInterrupted() {
                ULLog.e(TAG, "showVideoAdv----onPlayInterrupted()");
            }

            @Override
            public void onPlayFail(int arg0) {
                ULLog.e(TAG, "showVideoAdv----onPlayFail(int arg0):" + arg0);
                // Failure, completion and click are reported only when videoJson exists and its
                // "type" is "video". A request with that type reports; one without a type reads as
                // "" and is dropped.
                if (videoJson != null && "video".equals(ULTool.GetJsonVal(videoJson, "type", ""))) {
                    if (!"moduleCheck".equals(videoflag)) {
                        showFailed(advType.typeVideo, videoJson, String.valueOf(arg0));
                    } else {
                        ULEventDispatcher.getInstance().dispatchEventWith("eventShowYoutouCallbackInfo", "failed:" + arg0);
                        ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask", ULTool.getStrArray("" + 3, "ULYoutouAdv", "video", "failed", String.valueOf(arg0)));
                    }
                }
            }

            @Override
            public void onPlayCompleted() {
                ULLog.e(TAG, "showVideoAdv----onPlayCompleted()");
                if (videoJson != null && "video".equals(ULTool.GetJsonVal(videoJson, "type", ""))) {
                    showSuccess(advType.typeVideo, videoJson);
                    ULEventDispatcher.getInstance().dispatchEventWith("eventShowYoutouCallbackInfo", "youtou video adv show success!");
                }
            }

            @Override
            public void onClose() {
                ULLog.e(TAG, "showVideoAdv----onClose()");
                // Close is reported without the type check, even with a null videoJson.
                showClose(advType.typeVideo, videoJson);
            }

            @Override
            public void onClick() {
                ULLog.e(TAG, "showVideoAdv----onClick()");
                if (videoJson != null && "video".equals(ULTool.GetJsonVal(videoJson, "type", ""))) {
                    showClicked(advType.typeVideo, videoJson);
                }
            }
        });
    }

    private void addListener() {
        // The splash, video, interstitial and banner events are registered with priority -1; URL
        // ads have no event here. Each handler stops propagation and casts event.data to
        // JsonValue, which throws ClassCastException for any other payload type.
        ULEventDispatcher.getInstance().addEventListener("eventShowYoutouSplashAdv", -1, new ULEvent.EventCallBack() {
            @Override
            public void callEvent(ULEvent event) {
                event.stopImmediatePropagation();
                showSplashAdv((JsonValue) event.data);

            }
        });

        ULEventDispatcher.getInstance().addEventListener("eventShowYoutouVideoAdv", -1, new ULEvent.EventCallBack() {
            @Override
            public void callEvent(ULEvent event) {
                event.stopImmediatePropagation();
                showVideoAdv((JsonValue) event.data);
            }
        });


        ULEventDispatcher.getInstance().addEventListener("eventShowYoutouInterAdv", -1, new ULEvent.EventCallBack() {
            @Override
            public void callEvent(ULEvent event) {
                event.stopImmediatePropagation();
                showInterstitialAdv((JsonValue) event.data);
            }
        });

        ULEventDispatcher.getInstance().addEventListener("eventShowYoutouBannerAdv", -1, new ULEvent.EventCallBack() {
            @Override
            public void callEvent(ULEvent event) {
                event.stopImmediatePropagation();
                showBannerAdv((JsonValue) event.data);
            }
        });
    }

    @Override
    public void onDisposeModule() {
    }

    /**
     * Only the command "/c/closeAdv" is handled. For example,
     * {"cmd":"/c/closeAdv","data":{"type":"banner"}} removes the banner and returns "OK"; any
     * other command returns null. A payload without "cmd" fails at asString.
     */
    @Override
    public String onJsonAPI(String paramInJson) {
        String r = null;
        JsonObject jo = JsonObject.readFrom(paramInJson);
        String cmd = jo.get("cmd").asString();
        JsonValue params = jo.get("data");
        if (cmd.equals("/c/closeAdv")) {
            closeAdv(params);
            r = "OK";
        }
        return r;
    }

    /**
     * Channel info and RPC calls always return null here, and the show-result hooks below do
     * nothing.
     */
    @Override
    public JsonObject onResultChannelInfo(JsonObject channelJson) {
        return null;
    }

    @Override
    public String onJsonRpcCall(String paramIn) {
        return null;
    }

    @Override
    public void onShowSuccess(advType type) {
    }

    @Override
    public void onShowFailed(advType type) {
    }

    @Override
    public void onShowCancel(advType type) {

    }
}
