/*
 * Checks priority order, insertion order and stopping on the shared dispatcher with four listeners
 * for "order".
 */
package cn.norrovia.events;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ULEventDispatcherTest {

    @Test
    public void higherPriorityFirstThenOrderAddedUntilStopped() {
        ULEventDispatcher dispatcher = ULEventDispatcher.getInstance();
        List<String> heard = new ArrayList<>();
        // Added as -1, 5, -1, -2, these run as 5, the first -1, the second -1, then -2.
        dispatcher.addEventListener("order", -1, event -> heard.add("low"));
        dispatcher.addEventListener("order", 5, event -> heard.add("high " + event.data));
        dispatcher.addEventListener("order", -1, event -> {
            heard.add("low2");
            event.stopImmediatePropagation();
        });
        dispatcher.addEventListener("order", -2, event -> heard.add("lowest"));
        dispatcher.dispatchEventWith("order", "x");
        // "lowest" is absent because low2 stops the event, and the high listener received the data
        // "x".
        assertEquals(Arrays.asList("high x", "low", "low2"), heard);
    }
}
