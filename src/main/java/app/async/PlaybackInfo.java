/*
 * Holds one snapshot of playback state: timeline, current and loading period, requested and
 * discontinuity positions, state and error, tracks, metadata, the play-when-ready flag with its
 * reason, parameters, and the seeking and suppression flags. Most fields are final, so changing
 * one means building a new instance; each copy method calls the constructor with all nineteen
 * values and replaces only the ones it names, leaving the original as it was. Only the three
 * position fields are volatile and can be rewritten in place.
 */
package app.async;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;

import app.events.Source;
import app.events.TrackGroups;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.a0_2;
import com.google.android.exoplayer2.t_2;
import com.google.android.exoplayer2.metadata.Metadata;

import java.util.List;

import tracks.SelectorResult;

public final class PlaybackInfo {
    /**
     * The default period id for an empty timeline, built around a fresh Object as its uid.
     */
    public static final Source.PeriodId EMPTY_PERIOD_ID = new Source.PeriodId(new Object());
    /**
     * The three volatile positions can be rewritten on a shared instance after construction, and a
     * volatile write is visible to any thread that reads the field afterwards.
     */
    public volatile long totalBufferedDurationUs;
    /**
     * loadingPeriodId is kept apart from periodId, so the period being loaded may differ from the
     * one at periodId.
     */
    public final Source.PeriodId loadingPeriodId;
    public final boolean isLoading;
    public final Source.PeriodId periodId;
    public final long discontinuityStartPositionUs;
    @Nullable
    public final ExoPlaybackException playbackError;
    public final int playbackState;
    public final boolean playWhenReady;
    public final int playWhenReadyChangeReason;
    public final t_2 playbackParameters;
    public final List<Metadata> staticMetadata;
    public final a0_2 timeline;
    public final TrackGroups trackGroups;
    public volatile long bufferedPositionUs;
    public final SelectorResult trackSelectorResult;
    public final boolean isSuppressed;
    /**
     * Filled from the requestedContentPositionUs argument.
     */
    public final long requestedPositionUs;
    public volatile long positionUs;
    public final boolean isSeeking;

    /**
     * Arguments map by position. The fourth fills discontinuityStartPositionUs, and the last three
     * long arguments fill bufferedPositionUs, totalBufferedDurationUs and positionUs, in that order.
     * The copy methods depend on this order to carry the values over unchanged.
     */
    public PlaybackInfo(a0_2 timeline, Source.PeriodId id, long requestedContentPositionUs, long discontinuityStartPositionUs, int playbackState, @Nullable ExoPlaybackException playbackError, boolean isLoading, TrackGroups trackGroups, SelectorResult trackSelectorResult, List<Metadata> staticMetadata, Source.PeriodId loadingMediaPeriodId, boolean playWhenReady, int playWhenReadyChangeReason, t_2 playbackParameters, long bufferedPositionUs, long totalBufferedDurationUs, long positionUs, boolean isSeeking, boolean isSuppressed) {
        // No argument is checked or copied, so a metadata list passed in stays shared with the
        // caller.
        this.timeline = timeline;
        this.periodId = id;
        this.requestedPositionUs = requestedContentPositionUs;
        this.discontinuityStartPositionUs = discontinuityStartPositionUs;
        this.playbackState = playbackState;
        this.playbackError = playbackError;
        this.isLoading = isLoading;
        this.trackGroups = trackGroups;
        this.trackSelectorResult = trackSelectorResult;
        this.staticMetadata = staticMetadata;
        this.loadingPeriodId = loadingMediaPeriodId;
        this.playWhenReady = playWhenReady;
        this.playWhenReadyChangeReason = playWhenReadyChangeReason;
        this.playbackParameters = playbackParameters;
        this.bufferedPositionUs = bufferedPositionUs;
        this.totalBufferedDurationUs = totalBufferedDurationUs;
        this.positionUs = positionUs;
        this.isSeeking = isSeeking;
        this.isSuppressed = isSuppressed;
    }

    /**
     * Starts empty: the empty timeline, with EMPTY_PERIOD_ID as both the playing and the loading
     * period, state 1, no error, empty tracks and metadata, default parameters and all flags
     * false. Every position is 0 except requestedPositionUs, which is Long.MIN_VALUE + 1. The
     * caller supplies the empty track selector result.
     */
    public static PlaybackInfo createInitial(SelectorResult emptyTrackSelectorResult) {
        a0_2 emptyTimeline = a0_2.a;
        Source.PeriodId periodId = EMPTY_PERIOD_ID;
        com.google.common.collect.a_2 emptyIterator = com.google.common.collect.r_2.h;
        return new PlaybackInfo(emptyTimeline, periodId, -9223372036854775807L, 0L, 1, null, false, TrackGroups.EMPTY, emptyTrackSelectorResult, (List) com.google.common.collect.j0_2.k, periodId, false, 0, t_2.j, 0L, 0L, 0L, false, false);
    }

    @CheckResult
    public PlaybackInfo copyWithLoadingPeriodId(Source.PeriodId loadingPeriodId) {
        // Copies read the volatile positions once, at copy time, so a later write to this instance
        // does not reach the copy. A copy that is not kept loses its change, which @CheckResult
        // flags.
        return new PlaybackInfo(this.timeline, this.periodId, this.requestedPositionUs, this.discontinuityStartPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, loadingPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.isSeeking, this.isSuppressed);
    }

    @CheckResult
    public PlaybackInfo fromNewPosition(Source.PeriodId mediaPeriodId, long positionUs, long requestedContentPositionUs, long discontinuityStartPositionUs, long totalBufferedDurationUs, TrackGroups trackGroups, SelectorResult trackSelectorResult, List<Metadata> staticMetadata) {
        // This changes the period, the positions, the tracks and the metadata. The timeline,
        // state, error, flags, loading period and stored bufferedPositionUs come from this
        // instance.
        return new PlaybackInfo(this.timeline, mediaPeriodId, requestedContentPositionUs, discontinuityStartPositionUs, this.playbackState, this.playbackError, this.isLoading, trackGroups, trackSelectorResult, staticMetadata, this.loadingPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackParameters, this.bufferedPositionUs, totalBufferedDurationUs, positionUs, this.isSeeking, this.isSuppressed);
    }

    @CheckResult
    public PlaybackInfo copyWithPlaybackState(int playbackState) {
        // Only playbackState changes; an existing playbackError stays until copyWithPlaybackError
        // replaces it.
        return new PlaybackInfo(this.timeline, this.periodId, this.requestedPositionUs, this.discontinuityStartPositionUs, playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.isSeeking, this.isSuppressed);
    }

    @CheckResult
    public PlaybackInfo copyWithIsSeeking(boolean isSeeking) {
        // Only isSeeking changes; isSuppressed and isLoading are untouched.
        return new PlaybackInfo(this.timeline, this.periodId, this.requestedPositionUs, this.discontinuityStartPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, isSeeking, this.isSuppressed);
    }

    @CheckResult
    public PlaybackInfo copyWithPlayWhenReady(boolean playWhenReady, int playWhenReadyChangeReason) {
        // The flag and its change reason are set together, so the reason matches the latest flag
        // change made through this method.
        return new PlaybackInfo(this.timeline, this.periodId, this.requestedPositionUs, this.discontinuityStartPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingPeriodId, playWhenReady, playWhenReadyChangeReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.isSeeking, this.isSuppressed);
    }

    @CheckResult
    public PlaybackInfo copyWithPlaybackError(@Nullable ExoPlaybackException playbackError) {
        // Passing null clears the error; every other field, including playbackState, stays the
        // same.
        return new PlaybackInfo(this.timeline, this.periodId, this.requestedPositionUs, this.discontinuityStartPositionUs, this.playbackState, playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.isSeeking, this.isSuppressed);
    }

    @CheckResult
    public PlaybackInfo copyWithPlaybackParameters(t_2 playbackParameters) {
        return new PlaybackInfo(this.timeline, this.periodId, this.requestedPositionUs, this.discontinuityStartPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.isSeeking, this.isSuppressed);
    }

    @CheckResult
    public PlaybackInfo copyWithTimeline(a0_2 timeline) {
        // Only the timeline is replaced; periodId, loadingPeriodId and the positions are kept as
        // they are, whether or not the new timeline has those periods.
        return new PlaybackInfo(timeline, this.periodId, this.requestedPositionUs, this.discontinuityStartPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.isSeeking, this.isSuppressed);
    }
}
