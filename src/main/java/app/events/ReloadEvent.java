package app.events;

/** Posted on the event bus when the shown data is to be loaded again (BusPostRunnable). */
public class ReloadEvent {
}
