/*
 * Joins the timelines of a collection of media source holders, keeping for each child its
 * timeline, its uid, and where its windows and periods start in the combined numbering. q() and
 * j() return the totals over all children. An empty collection gives zero-length arrays and zero
 * totals.
 */
package app.async;

import java.util.Collection;
import java.util.HashMap;

import app.events.ShuffleOrder;

import com.google.android.exoplayer2.MediaSourceInfoHolder;
import com.google.android.exoplayer2.a0_2;

public final class ConcatenatedTimeline extends com.google.android.exoplayer2.a_2 {
    public final int periodCount;
    public final a0_2[] timelines;
    public final int windowCount;

    @Override
    public int j() {
        return periodCount;
    }

    @Override
    public int q() {
        return windowCount;
    }

    /**
         * Creates a concatenated timeline for the given shuffle order.
         *
         * @param shuffleOrder The shuffle order.
         */
        public ConcatenatedTimeline(Collection<? extends MediaSourceInfoHolder> mediaSourceHolders, ShuffleOrder shuffleOrder) {
            super(/* isAtomic= */ false, shuffleOrder);
            final int childCount = mediaSourceHolders.size();
            firstPeriodIndexByWindow = new int[childCount];
            firstWindowIndexByPeriod = new int[childCount];
            timelines = new a0_2[childCount];
            uids = new Object[childCount];
            childIndexByUid = new HashMap<>();
            int index = 0;
            int windowCount = 0;
            int periodCount = 0;
            for (MediaSourceInfoHolder mediaSourceHolder : mediaSourceHolders) {
                timelines[index] = mediaSourceHolder.getTimeline();
                // Each child's offsets are recorded before its own counts are added. Example:
                // children with 2 windows and 3 periods, then 1 window and 4 periods, give
                // firstWindowIndexByPeriod {0, 2}, firstPeriodIndexByWindow {0, 3}, and totals of
                // 3 and 7.
                firstWindowIndexByPeriod[index] = windowCount;
                firstPeriodIndexByWindow[index] = periodCount;
                windowCount += timelines[index].q();
                periodCount += timelines[index].j();
                uids[index] = mediaSourceHolder.getUid();
                // A repeated uid overwrites its entry, leaving the index of the last such child.
                childIndexByUid.put(uids[index], index);
                index++;
            }
            this.windowCount = windowCount;
            this.periodCount = periodCount;
        }


    public final int[] firstPeriodIndexByWindow;
    public final int[] firstWindowIndexByPeriod;
    public final Object[] uids;
    public final HashMap<Object, Integer> childIndexByUid;

}
