// Stand-in for the media player's media source under its app name (own code, written from its
// callers): PeriodId names a period of the timeline by its uid; Caller is told of a source's new
// timeline.
package app.events;

public final class Source {
    private Source() {
    }

    public interface Caller {
        void onEvent(Source source, com.google.android.exoplayer2.a0_2 timeline);
    }

    public static final class PeriodId {
        public final Object periodUid;

        public PeriodId(Object periodUid) {
            this.periodUid = periodUid;
        }
    }
}
