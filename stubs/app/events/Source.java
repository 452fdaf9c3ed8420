// Stand-in for the media player's media source under its app name (own code, written from its
// callers): PeriodId names a period of the timeline by its uid.
package app.events;

public final class Source {
    private Source() {
    }

    public static final class PeriodId {
        public final Object periodUid;

        public PeriodId(Object periodUid) {
            this.periodUid = periodUid;
        }
    }
}
