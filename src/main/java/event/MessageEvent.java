/*
 * Carries an int code and its payload, both final and set once; subscribers tell events apart by
 * the code.
 */
package event;

/**
 * The one event class for coded events on the greenrobot EventBus: a code and its data. The other
 * names (Event, EventMessage, BusEvent, PayEvent) point here, so that posts reach subscribers.
 */
public class MessageEvent<T> {
    public final int code;
    public final T data;

    public MessageEvent(int code, T data) {
        this.code = code;
        this.data = data;
    }
}
