package cn.norrovia.events;

/** One dispatch of an event: its data, and whether a listener stopped it. */
public class ULEvent {
    public final Object data;
    boolean stopped = false;

    ULEvent(Object data) {
        this.data = data;
    }

    /** No listener after the current one receives this event. */
    public void stopImmediatePropagation() {
        stopped = true;
    }

    public interface EventCallBack {
        void callEvent(ULEvent event);
    }
}
