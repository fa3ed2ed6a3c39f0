package cn.norrovia.core;

import cn.norrovia.events.ULEventDispatcher;
import cn.norrovia.utils.ULTool;

import com.eclipsesource.json.JsonObject;

import java.util.HashSet;
import java.util.Set;

/**
 * Sends ad outcomes to the game as event "eventULAdvCallBack". A request opened by CallBackInit
 * gets one final result (success or failed); later final results of its type are dropped until
 * it is opened again.
 */
public class ULCallBackManager {
    private static final String TAG = "ULCallBackManager";
    private static final ULCallBackManager instance = new ULCallBackManager();
    private final Set<String> openTypes = new HashSet<>();

    public static ULCallBackManager getInstance() {
        return instance;
    }

    public synchronized void CallBackInit(JsonObject json) {
        openTypes.add(ULTool.GetJsonVal(json, "type", ""));
    }

    /** result: show, success, failed, close, click or ready; msg only for a failure, else null. */
    void callBack(JsonObject json, String result, String msg) {
        String type = ULTool.GetJsonVal(json, "type", "");
        boolean isFinal = "success".equals(result) || "failed".equals(result);
        synchronized (this) {
            if (isFinal && !openTypes.remove(type)) {
                ULLog.e(TAG, "no open " + type + " request, " + result + " dropped");
                return;
            }
        }
        JsonObject data = new JsonObject().add("type", type).add("result", result);
        if (msg != null) {
            data.add("msg", msg);
        }
        ULEventDispatcher.getInstance().dispatchEventWith("eventULAdvCallBack", data);
    }
}
