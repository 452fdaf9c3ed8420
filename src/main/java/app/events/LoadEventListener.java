/*
 * Defines callbacks for media load events and a dispatcher that sends each event to every
 * registered listener. Each dispatch method walks the shared CopyOnWriteArrayList of
 * listener/handler pairs. For each pair it posts, through MediaUtil.runOnHandler, a lambda that
 * calls the matching callback with the dispatcher's window index and period id. withParameters
 * builds a dispatcher over the same list object but with a new window, period and time offset, so
 * changes to that list are seen by all dispatchers derived from it. adjustMediaTimeMs converts a
 * time with MediaUtil.toMillis and shifts it by the offset, passing the unset marker through
 * unchanged.
 */
package app.events;

import android.os.Handler;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;

import app.util.MediaUtil;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

public interface LoadEventListener {

  class EventDispatcher {

    /** Holds a {@link LoadEventListener} and its {@link Handler}. */
    public static final class ListenerHolder {

      public Handler handler;
      public LoadEventListener listener;

      public ListenerHolder(Handler handler, LoadEventListener listener) {
        this.handler = handler;
        this.listener = listener;
      }
    }

    /**
     * Passed by reference to every dispatcher made by withParameters, so all of them reach the
     * same listeners. Iteration over a copy-on-write list sees a snapshot, so the loops below are
     * not disturbed by concurrent changes.
     */
    public final CopyOnWriteArrayList<ListenerHolder> listeners;
    public final int windowIndex;

    /**
     * Null when events are not tied to a period, as with the no-argument constructor; forwarded
     * unchanged to every callback.
     */
    @Nullable public final MediaSourceInfo.PeriodId mediaPeriodId;

    /**
     * Added to converted times in adjustMediaTimeMs: an offset of 5000 and a time converting to
     * 1200 ms give 6200.
     */
    public final long mediaTimeOffsetMs;


    /**
     * Creates an event dispatcher.
     *
     */
    public EventDispatcher() {
      listeners = new CopyOnWriteArrayList<>();
      windowIndex = 0;
      mediaPeriodId = null;
      mediaTimeOffsetMs = 0;
    }

    public EventDispatcher(
        CopyOnWriteArrayList<ListenerHolder> listeners,
        int windowIndex,
        @Nullable MediaSourceInfo.PeriodId mediaPeriodId,
        long mediaTimeOffsetMs) {
      this.listeners = listeners;
      this.windowIndex = windowIndex;
      this.mediaPeriodId = mediaPeriodId;
      this.mediaTimeOffsetMs = mediaTimeOffsetMs;
    }

    // Media time conversion.

    public final long adjustMediaTimeMs(long timeMs) {
      long mediaTimeMs = MediaUtil.toMillis(timeMs);
      // -9223372036854775807L marks an unset time.
      return mediaTimeMs == -9223372036854775807L ? -9223372036854775807L : mediaTimeOffsetMs + mediaTimeMs;
    }

    // Event dispatching.

    public void dispatchUpstreamDiscarded(final LoadData mediaLoadData) {
      for (ListenerHolder listenerHolder : listeners) {
        final LoadEventListener listener = listenerHolder.listener;
        // Each holder's callback is handed to runOnHandler with that holder's own handler. The
        // lambda reads only final locals and this dispatcher's final fields.
        MediaUtil.runOnHandler(
            listenerHolder.handler, () -> listener.onUpstreamDiscarded(windowIndex, mediaPeriodId, mediaLoadData));
      }
    }

    public void dispatchLoadStarted(
        final LoadInfo loadEventInfo, final LoadData mediaLoadData) {
      for (ListenerHolder listenerHolder : listeners) {
        final LoadEventListener listener = listenerHolder.listener;
        MediaUtil.runOnHandler(
            listenerHolder.handler,
            () -> listener.onLoadStarted(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData));
      }
    }

    public void dispatchLoadCompleted(
        final LoadInfo loadEventInfo, final LoadData mediaLoadData) {
      for (ListenerHolder listenerHolder : listeners) {
        final LoadEventListener listener = listenerHolder.listener;
        MediaUtil.runOnHandler(
            listenerHolder.handler,
            () -> listener.onLoadCompleted(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData));
      }
    }

    public void dispatchLoadError(
        final LoadInfo loadEventInfo,
        final LoadData mediaLoadData,
        final IOException error,
        final boolean wasCanceled) {
      // error and wasCanceled are captured as final parameters and passed unchanged to onLoadError
      // for every listener.
      for (ListenerHolder listenerHolder : listeners) {
        final LoadEventListener listener = listenerHolder.listener;
        MediaUtil.runOnHandler(
            listenerHolder.handler,
            () ->
                listener.onLoadError(
                    windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData, error, wasCanceled));
      }
    }

    public void dispatchLoadCanceled(
        final LoadInfo loadEventInfo, final LoadData mediaLoadData) {
      for (ListenerHolder listenerHolder : listeners) {
        final LoadEventListener listener = listenerHolder.listener;
        MediaUtil.runOnHandler(
            listenerHolder.handler,
            () -> listener.onLoadCanceled(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData));
      }
    }

    @CheckResult
    public EventDispatcher withParameters(
        int windowIndex,
        @Nullable MediaSourceInfo.PeriodId mediaPeriodId,
        long mediaTimeOffsetMs) {
      return new EventDispatcher(listeners, windowIndex, mediaPeriodId, mediaTimeOffsetMs);
    }
  }

  /**
   * Called when an error occurs loading media data.
   *
   * @param error The load error.
   */
  void onLoadError(
          int windowIndex,
          @Nullable MediaSourceInfo.PeriodId mediaPeriodId,
          LoadInfo loadEventInfo,
          LoadData
                  mediaLoadData,
          IOException error,
          boolean wasCanceled);

  /**
   * Unlike the other callbacks, it receives no LoadInfo, only the window, period and load data.
   */
  void onUpstreamDiscarded(
      int windowIndex,
      @Nullable MediaSourceInfo.PeriodId mediaPeriodId,
      LoadData
              mediaLoadData);

  void onLoadStarted(
          int windowIndex,
          @Nullable MediaSourceInfo.PeriodId mediaPeriodId,
          LoadInfo loadEventInfo,
          LoadData
                  mediaLoadData);

  void onLoadCompleted(
          int windowIndex,
          @Nullable MediaSourceInfo.PeriodId mediaPeriodId,
          LoadInfo loadEventInfo,
          LoadData
                  mediaLoadData);

  void onLoadCanceled(
          int windowIndex,
          @Nullable MediaSourceInfo.PeriodId mediaPeriodId,
          LoadInfo loadEventInfo,
          LoadData
                  mediaLoadData);
}
