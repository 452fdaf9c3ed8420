// Stand-in for a library listener-set internal under a shortened name: a listener that is handed
// an event.
package events;

public interface ListenerCallback {
    void dispatch(ListenerEvent event);
}
