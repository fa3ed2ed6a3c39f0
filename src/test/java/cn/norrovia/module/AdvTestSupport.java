package cn.norrovia.module;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import cn.norrovia.events.ULEventDispatcher;
import cn.norrovia.module.modulecheck.MCULManager;

import com.eclipsesource.json.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts the program as the launcher does and records what reaches the game. */
@RunWith(RobolectricTestRunner.class)
public abstract class AdvTestSupport {
    /** Each eventULAdvCallBack as "type:result", or "type:result:msg" for a failure. */
    protected final List<String> outcomes = new ArrayList<>();
    protected ActivityController<MCULManager> controller;
    protected MCULManager activity;

    @Before
    public void start() {
        // The dispatcher is a singleton that outlives one test's activity.
        ULEventDispatcher.getInstance().eventsMap.clear();
        ULEventDispatcher.getInstance().addEventListener("eventULAdvCallBack", 0, event -> {
            JsonObject data = (JsonObject) event.data;
            String msg = data.get("msg") == null ? "" : ":" + data.get("msg").asString();
            outcomes.add(data.get("type").asString() + ":" + data.get("result").asString() + msg);
        });
        controller = Robolectric.buildActivity(MCULManager.class).setup();
        activity = controller.get();
        idle();
    }

    /** Starts the program again, as after a change of the settings. */
    protected void restart() {
        outcomes.clear();
        start();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static JsonObject request(String type) {
        return new JsonObject().add("type", type);
    }

    /** The view most recently added to the activity's content. */
    protected View topView() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }
}
