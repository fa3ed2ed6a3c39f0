/*
 * Starts the launcher activity under Robolectric and prints what happens. Android log lines go to
 * stdout, each eventULAdvCallBack is printed, and after the main looper idles, each child of the
 * module-check page is printed with its class and text. main runs this test through JUnitCore and
 * exits 0 on success, 1 otherwise.
 */
package cn.norrovia.module.modulecheck;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.norrovia.events.ULEventDispatcher;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the launcher activity under Robolectric, the host, with the log in the terminal:
 * mvn -q test-compile exec:exec@launch
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleLaunch {

    @Test
    public void launch() {
        ShadowLog.stream = System.out;
        // Registered before the activity starts, so the outcome sent during start-up is printed
        // too.
        ULEventDispatcher.getInstance().addEventListener("eventULAdvCallBack", 0,
                event -> System.out.println("eventULAdvCallBack " + event.data));
        Robolectric.buildActivity(MCULManager.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Child 0 of the ScrollView is the vertical pages layout; its child 0 is the page itself.
        ViewGroup page = (ViewGroup) ((ViewGroup) MCULManager.mScrollView.getChildAt(0)).getChildAt(0);
        for (int i = 0; i < page.getChildCount(); i++) {
            // The page's children are TextViews and Buttons, a TextView subclass, so this cast
            // holds for the page as built.
            System.out.println("page: " + page.getChildAt(i).getClass().getSimpleName() + " \""
                    + ((TextView) page.getChildAt(i)).getText() + "\"");
        }
    }

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(ExampleLaunch.class).wasSuccessful() ? 0 : 1);
    }
}
