/*
 * Computes a playback speed that steers media time toward an adjustable target position.
 * updateTarget derives the effective target from the raw, override and threshold fields, and
 * clears the smoothing state when that target changes. computePlaybackSpeed takes media and target
 * times, keeps a smoothed offset and deviation, moves magnetTargetUs and turns the remaining drift
 * into a speed. advanceAdjustedTarget pushes the adjusted target forward by a fixed margin. Every
 * time field uses TIME_UNSET for "not set", and while rawTargetUs is unset the speed stays 1.0.
 */
package app.ads.core;

import android.os.SystemClock;

import com.google.android.gms.internal.ads.v0_2;

public final class MediaClockSync {

    /**
     * Sentinel meaning "no value"; every comparison in this class treats it as unset.
     */
    private static final long TIME_UNSET = -9223372036854775807L;
    /**
     * Weights of the moving averages for offset and offsetStdDev: the old value times
     * EWMA_OLD_FRACTION plus the new sample times EWMA_NEW_FRACTION.
     */
    private static final float EWMA_OLD_FRACTION = 0.999F;
    private static final float EWMA_NEW_FRACTION = 0.0009999871F;
    /**
     * Throttle: a new speed is computed only after at least this many milliseconds of
     * elapsedRealtime have passed since lastUpdateMs.
     */
    private static final long MINIMUM_PLAYBACK_SPEED_CHANGE_INTERVAL_MS = 1000L;
    private static final long MAX_MEDIA_TIME_DEVIATION_STD_DEVS = 3L;
    /**
     * Converts drift to speed: a drift of 100,000 gives 1 + 1e-7 × 100,000 = 1.01.
     */
    private static final float PLAYBACK_SPEED_ADJUSTMENT_FACTOR = 1e-07F;

    /**
     * Dead band: any drift whose absolute value is below limit yields speed 1.0.
     */
    public final long limit;
    /**
     * Step added to magnetTargetUs by advanceAdjustedTarget.
     */
    public final long magnetMarginUs;

    public long rawTargetUs;
    public long manualTargetUs;
    /**
     * Effective target last chosen by updateTarget; it also acts as a lower bound when
     * magnetTargetUs is pulled back.
     */
    public long currentTargetUs;

    public long minThresholdUs;
    public long maxThresholdUs;

    /**
     * Passed to v0_2.zzz together with the drift multiplier; applyConfig restores them to 0.97 and
     * 1.03.
     */
    public float pullPlaySpeed;
    public float pushPlaySpeed;

    /**
     * Last returned speed; it is reused while the throttle applies and feeds the next adjustment
     * step.
     */
    public float playSpeed;

    /**
     * elapsedRealtime of the last speed computation; TIME_UNSET forces the next call to compute a
     * new speed.
     */
    public long lastUpdateMs;

    /**
     * Adjusted target that drift is measured against; updateTarget resets it to the effective
     * target.
     */
    public long magnetTargetUs;

    /**
     * Smoothed (mediaTime - targetTime) offset and the mean absolute deviation from it; both are
     * TIME_UNSET until the first sample.
     */
    public long offset;
    public long offsetStdDev;

    public MediaClockSync(long limitUs, long magnetRangeUs) {
        this.limit = limitUs;
        this.magnetMarginUs = magnetRangeUs;

        this.rawTargetUs = TIME_UNSET;
        this.manualTargetUs = TIME_UNSET;

        this.minThresholdUs = TIME_UNSET;
        this.maxThresholdUs = TIME_UNSET;

        this.pullPlaySpeed = 0.97f;
        this.pushPlaySpeed = 1.03f;

        this.playSpeed = 1.0f;

        this.lastUpdateMs = TIME_UNSET;

        this.currentTargetUs = TIME_UNSET;

        this.magnetTargetUs = TIME_UNSET;

        this.offset = TIME_UNSET;
        this.offsetStdDev = TIME_UNSET;
    }

    /**
     * Resets the raw target and both thresholds to MediaConstants.toMicros of the sentinel and
     * restores the 0.97/1.03 speed bounds. updateTarget then reconciles the effective target.
     */
    public final void applyConfig(RenderTuningConfig config) {
        long configuredOffsetMs = config.targetOffsetMs;
        this.rawTargetUs = MediaConstants.toMicros(-9223372036854775807L);
        this.minThresholdUs = MediaConstants.toMicros(-9223372036854775807L);
        this.maxThresholdUs = MediaConstants.toMicros(-9223372036854775807L);
        this.pullPlaySpeed = 0.97f;
        this.pushPlaySpeed = 1.03f;
        updateTarget();
    }

    /**
     * Stores an override that updateTarget prefers over rawTargetUs; it only has an effect while
     * rawTargetUs is set.
     */
    public final void setOverrideTarget(long targetUs) {
        this.manualTargetUs = targetUs;
        updateTarget();
    }

    public final float computePlaybackSpeed(long mediaTimeUs, long targetTimeUs) {
        if (rawTargetUs != TIME_UNSET) {
            long differenceUs = mediaTimeUs - targetTimeUs;
            // The first sample after a reset seeds the offset directly, with zero deviation.
            if (offset == TIME_UNSET) {
                offset = differenceUs;
                offsetStdDev = 0;
            } else {
                // The max keeps offset from dropping below the latest difference, so it jumps up
                // at once but drifts down slowly.
                offset =
                        Math.max(
                                differenceUs,
                                (long) (offset * EWMA_OLD_FRACTION + differenceUs * EWMA_NEW_FRACTION));
                // The deviation averages |difference - offset| using the offset just updated.
                offsetStdDev =
                        (long)
                                (offsetStdDev * EWMA_OLD_FRACTION
                                        + Math.abs(differenceUs - offset) * EWMA_NEW_FRACTION);
            }
            // The offset statistics above are updated on every call, even when the throttle
            // returns the old speed here.
            if (lastUpdateMs != TIME_UNSET && (SystemClock.elapsedRealtime() - lastUpdateMs) < MINIMUM_PLAYBACK_SPEED_CHANGE_INTERVAL_MS) {
                return playSpeed;
            }
            lastUpdateMs = SystemClock.elapsedRealtime();
            // Example: offset 50,000 and deviation 10,000 give safeTargetUs 80,000.
            long safeTargetUs = offset + (offsetStdDev * MAX_MEDIA_TIME_DEVIATION_STD_DEVS);
            // When the target is above safeTargetUs, it steps down by ((playSpeed - 1) +
            // (pushPlaySpeed - 1)) × oneSecondInUs, but never below safeTargetUs or
            // currentTargetUs. For example, playSpeed 1.0 with pushPlaySpeed 1.03 lowers it by
            // 0.03 × oneSecondInUs.
            if (magnetTargetUs > safeTargetUs) {
                long oneSecondInUs = MediaConstants.toMicros(1_000);
                long maxAllowedTargetUs =
                        Math.max(
                                safeTargetUs,
                                Math.max(
                                        currentTargetUs,
                                        magnetTargetUs
                                                - ((long) ((playSpeed - 1f) * oneSecondInUs)
                                                        + (long) ((pushPlaySpeed - 1f) * oneSecondInUs))));
                magnetTargetUs = maxAllowedTargetUs;
            } else {
                // Otherwise the target follows the position after catching up. playSpeed 1.03
                // gives about 0.03 / 1e-7 ≈ 300,000 subtracted from mediaTimeUs, and a speed of
                // 1.0 or less subtracts nothing. v0_2.zzy combines that position with
                // magnetTargetUs and safeTargetUs, and the result is capped at maxThresholdUs when
                // set.
                long maxElapsedTimeMs = (long) (Math.max(0f, playSpeed - 1f) / PLAYBACK_SPEED_ADJUSTMENT_FACTOR);
                long positionAfterElapsedTimeUs = mediaTimeUs - maxElapsedTimeMs;
                long targetUs = v0_2.zzy(
                        positionAfterElapsedTimeUs, magnetTargetUs, safeTargetUs);
                magnetTargetUs = targetUs;
                if (maxThresholdUs != TIME_UNSET && magnetTargetUs > maxThresholdUs) {
                    magnetTargetUs = maxThresholdUs;
                }
            }
            long unadjustedDriftUs = mediaTimeUs - magnetTargetUs;
            long driftAbsUs = Math.abs(unadjustedDriftUs);
            // Example with limit 20,000: a drift of 10,000 gives 1.0. A drift of 200,000 gives
            // multiplier 1.02 and a drift of -500,000 gives 0.95, each then passed to v0_2.zzz
            // with the pull and push values.
            if (driftAbsUs < limit) {
                playSpeed = 1.0f;
            } else {
                float multiplier = 1f + (PLAYBACK_SPEED_ADJUSTMENT_FACTOR * unadjustedDriftUs);
                float unclampedSpeed =
                        v0_2.zzz(
                                multiplier, pullPlaySpeed, pushPlaySpeed);
                playSpeed = unclampedSpeed;
            }
            return playSpeed;
        } else {
            // Without a raw target there is nothing to sync to, so normal speed is returned.
            return 1.0f;
        }
    }

    /**
     * Takes the override if set, otherwise rawTargetUs, then raises it to minThresholdUs and
     * lowers it to maxThresholdUs where those are set. For example, raw 5,000,000 with max
     * 4,000,000 gives 4,000,000.
     */
    public final void updateTarget() {
        long newRawTargetUs = rawTargetUs;
        if (newRawTargetUs != TIME_UNSET) {
            newRawTargetUs =
                    manualTargetUs != TIME_UNSET ? manualTargetUs : newRawTargetUs;
            newRawTargetUs = (minThresholdUs != TIME_UNSET && newRawTargetUs < minThresholdUs) ? minThresholdUs : newRawTargetUs;
            newRawTargetUs = (maxThresholdUs != TIME_UNSET && newRawTargetUs > maxThresholdUs) ? maxThresholdUs : newRawTargetUs;
        } else {
            newRawTargetUs = TIME_UNSET;
        }
        // Only a real change resets magnetTargetUs and the statistics, so repeated calls with the
        // same inputs keep the smoothing history.
        if (currentTargetUs != newRawTargetUs) {
            currentTargetUs = newRawTargetUs;
            magnetTargetUs = newRawTargetUs;
            offset = TIME_UNSET;
            offsetStdDev = TIME_UNSET;
            lastUpdateMs = TIME_UNSET;
        }
    }

    public final void advanceAdjustedTarget() {
        // Nothing happens while no adjusted target exists.
        if (magnetTargetUs == TIME_UNSET) {
            return;
        }
        magnetTargetUs += magnetMarginUs;
        if (maxThresholdUs != TIME_UNSET && magnetTargetUs > maxThresholdUs) {
            magnetTargetUs = maxThresholdUs;
        }
        // Clearing lastUpdateMs lets the next computePlaybackSpeed call act without waiting out
        // the throttle.
        lastUpdateMs = TIME_UNSET;
    }

    public final long getAdjustedTarget() {
        return magnetTargetUs;
    }
}
