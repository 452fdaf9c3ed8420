// Stand-in for a library listener-set internal under a shortened name: an event handed to each
// listener.
package events;

public class ListenerEvent {
}
