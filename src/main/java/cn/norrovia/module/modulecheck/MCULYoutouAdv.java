/*
 * Builds a test panel for the youtou ad module. initView creates the shared ad layout, registers a
 * listener that shows callback text, then builds the group view, which labels the panel and wires
 * four buttons. Each button records a request through an account-task event, then sends a JSON
 * object tagged with its ad type and moduleCheck through the callback manager and a matching show
 * event. removeView undoes the listener and drops both layouts. initView must run before any other
 * method, because they all read commonAdvLayout.
 */
package cn.norrovia.module.modulecheck;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.norrovia.core.ULCallBackManager;
import cn.norrovia.core.ULLog;
import cn.norrovia.events.ULEvent;
import cn.norrovia.events.ULEventDispatcher;
import cn.norrovia.utils.ULTool;

import com.eclipsesource.json.JsonObject;

public class MCULYoutouAdv extends MCULBase {
	private final static String TAG = "MCULYoutouAdv";
	
	/**
	 * Null means the group view is not built yet; createGroupView checks it so that repeated calls
	 * don't rebuild the panel.
	 */
	private LinearLayout youtouadvLayout;
	private MCULCommonAdvLayout commonAdvLayout;

	@Override
	public void createGroupView() {
		if (youtouadvLayout == null) {
			youtouadvLayout = commonAdvLayout.getCommonAdvLayout();
			createChildView();
		}
	}

	@Override
	public void createChildView() {
		updateUi();
	}

	@Override
	public void addView() {
	}

	@Override
	public void onClick() {
		// 开屏
		commonAdvLayout.btnSplash.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The request is counted under "totalAdvRequest" for this ad type before the show
				// event goes out; the other three buttons follow the same pattern with their own
				// type.
				ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask", ULTool.getStrArray(String.valueOf(3), "", "splash", "totalAdvRequest", ""));

				JsonObject json = new JsonObject();
				json.set("type", "splash");
				json.set("moduleCheckFlag", "moduleCheck");
				// The same json object is passed to the callback manager first and then
				// dispatched, so both see identical type and flag fields.
				ULCallBackManager.getInstance().CallBackInit(json);
				ULEventDispatcher.getInstance().dispatchEventWith("eventShowYoutouSplashAdv", json);

			}
		});
		// 插屏
		commonAdvLayout.btnInter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask", ULTool.getStrArray(String.valueOf(3), "", "interstitial", "totalAdvRequest", ""));

				JsonObject json = new JsonObject();
				json.set("type", "interstitial");
				json.set("moduleCheckFlag", "moduleCheck");
				ULCallBackManager.getInstance().CallBackInit(json);
				ULEventDispatcher.getInstance().dispatchEventWith("eventShowYoutouInterAdv", json);

			}
		});
		// 视频
		commonAdvLayout.btnVideo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask", ULTool.getStrArray(String.valueOf(3), "", "video", "totalAdvRequest", ""));

				JsonObject json = new JsonObject();
				json.set("type", "video");
				json.set("moduleCheckFlag", "moduleCheck");
				ULCallBackManager.getInstance().CallBackInit(json);
				ULEventDispatcher.getInstance().dispatchEventWith("eventShowYoutouVideoAdv", json);
				
			}
		});
		// 横幅
		commonAdvLayout.btnBanner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask", ULTool.getStrArray(String.valueOf(3), "", "banner", "totalAdvRequest", ""));

				JsonObject json = new JsonObject();
				json.set("type", "banner");
				json.set("moduleCheckFlag", "moduleCheck");
				ULCallBackManager.getInstance().CallBackInit(json);
				ULEventDispatcher.getInstance().dispatchEventWith("eventShowYoutouBannerAdv", json);

			}
		});
		// 滚动内容解决
		commonAdvLayout.getTextCallback().setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// DOWN and MOVE stop the outer scroll view from taking the gesture so the callback
				// text can scroll itself, and UP gives control back. Returning false lets the text
				// view still handle the touch.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					MCULManager.mScrollView.requestDisallowInterceptTouchEvent(true);
				}
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					MCULManager.mScrollView.requestDisallowInterceptTouchEvent(true);
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					MCULManager.mScrollView.requestDisallowInterceptTouchEvent(false);
				}
				return false;
			}
		});
	}

	@Override
	public void updateUi() {
		// Only the label change is posted to the UI thread; onClick below runs on the calling
		// thread.
		MCULManager.sActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				commonAdvLayout.getTextModuleName().setText("youtouadv:");
			}
		});
		
		// setOnClickListener replaces any earlier listener, so calling updateUi again rebinds the
		// buttons without stacking handlers.
		onClick();
	}

	@Override
	public void initView() {
		commonAdvLayout = new MCULCommonAdvLayout();
		addListener();
		createGroupView();
	}

	private void addListener() {
		// stopImmediatePropagation keeps later listeners of this event from running. event.data is
		// cast to String, so a payload of any other type throws ClassCastException.
		ULEventDispatcher.getInstance().addEventListener("eventShowYoutouCallbackInfo", -1, new ULEvent.EventCallBack() {
			@Override
			public void callEvent(final ULEvent event) {
				event.stopImmediatePropagation();
				MCULManager.sActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						commonAdvLayout.getTextCallback().setText((String) event.data);
					}
				});
			}
		});
	}

	@Override
	public void initData() {
	}

	@Override
	public void removeView() {
		ULLog.e(TAG, "removeView()方法被调用");
		removeEventListener();
		// After this, commonAdvLayout is null, so initView has to run again before the panel is
		// used.
		if(youtouadvLayout != null) {
			youtouadvLayout.removeAllViews();
			youtouadvLayout.removeAllViewsInLayout();
			youtouadvLayout = null;
		}
		commonAdvLayout = null;
	}
	
	private void removeEventListener(){
		// Removes the whole map entry for this event name, which also drops any other listener
		// registered under it.
		ULEventDispatcher.getInstance().eventsMap.remove("eventShowYoutouCallbackInfo");
	}

	@Override
	public View getGroupLayout() {
		// Returns null before createGroupView has run or after removeView.
		return youtouadvLayout;
	}

}
