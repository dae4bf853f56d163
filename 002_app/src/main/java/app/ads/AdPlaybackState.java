/*
 * Describes the ad groups placed along a content timeline: one start time per group plus one
 * AdGroup per time. The constructor copies the given times and creates an empty AdGroup for each
 * one, and EMPTY is the instance with no groups. Each AdGroup keeps parallel per-ad arrays of
 * states, URIs and durations, which getFirstAdIndexToPlay and hasUnplayedAds scan. equals,
 * hashCode and toString compare, hash and print all fields, handling arrays by their content.
 */
package app.ads;

import android.net.Uri;

import app.lifecycle2.AppHelper;

import strings.StringHelpers;

import java.util.Arrays;

public final class AdPlaybackState {
    public static final AdPlaybackState EMPTY;
    public final int adGroupCount;
    public final long[] adGroupTimesUs;
    public final AdGroup[] adGroups;
    public final long adResumePositionUs;
    public final long contentDurationUs;

    public static final class AdGroup {
        /**
         * Set to -1 by the constructor, and hasUnplayedAds treats -1 as true without scanning
         * states.
         */
        public final int count;
        public final long[] durationsUs;
        /**
         * Per-ad state codes, indexed together with uris and durationsUs; toString prints 0 to 4
         * as '_', 'R', 'S', 'P' and '!', and any other value as '?'.
         */
        public final int[] states;
        public final Uri[] uris;

        public AdGroup() {
            int[] emptyStates = new int[0];
            Uri[] emptyUris = new Uri[0];
            long[] emptyDurations = new long[0];
            AppHelper.checkArgument(true);
            this.count = -1;
            this.states = emptyStates;
            this.uris = emptyUris;
            this.durationsUs = emptyDurations;
        }

        /**
         * Returns the first index after i whose state is 0 or 1, or states.length if there is
         * none; for example, states {2, 0} with i = -1 skips index 0 and returns 1.
         */
        public int getFirstAdIndexToPlay(int i) {
            // The search starts after the given index.
            int index = i + 1;
            while (true) {
                int[] states = this.states;
                if (index >= states.length) {
                    break;
                } else if (states[index] == 0 || states[index] == 1) {
                    return index;
                } else {
                    index++;
                }
            }
            return index;
        }

        public boolean hasUnplayedAds() {
            // When count is known, unplayed ads exist only if the first playable index, searched
            // from the start, falls below count.
            return this.count == -1 || getFirstAdIndexToPlay(-1) < this.count;
        }

        @Override
        public boolean equals(Object obj) {
            boolean result = true;
            if (this == obj) {
                return true;
            }
            if (obj != null && AdGroup.class == obj.getClass()) {
                AdGroup adGroup = (AdGroup) obj;
                if (this.count != adGroup.count || !Arrays.equals(this.uris, adGroup.uris) || !Arrays.equals(this.states, adGroup.states) || !Arrays.equals(this.durationsUs, adGroup.durationsUs)) {
                    result = false;
                }
                return result;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Combines count, uris, states and durationsUs with a multiplier of 31, using the same
            // fields equals compares.
            return Arrays.hashCode(this.durationsUs) + ((Arrays.hashCode(this.states) + ((Arrays.hashCode(this.uris) + (this.count * 31)) * 31)) * 31);
        }
    }

    static {
        AdPlaybackState adPlaybackState = new AdPlaybackState(new long[0]);
        EMPTY = adPlaybackState;
    }

    public AdPlaybackState(long... adGroupTimesUs) {
        int length = adGroupTimesUs.length;
        this.adGroupCount = length;
        // Copying keeps later changes to the caller's array from altering this object; a null
        // argument already fails at length above.
        this.adGroupTimesUs = Arrays.copyOf(adGroupTimesUs, length);
        this.adGroups = new AdGroup[this.adGroupCount];
        for (int i = 0; i < this.adGroupCount; i++) {
            this.adGroups[i] = new AdGroup();
        }
        this.adResumePositionUs = 0;
        this.contentDurationUs = -9223372036854775807L;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = true;
        if (this == obj) {
            return true;
        }
        if (obj == null || AdPlaybackState.class != obj.getClass()) {
            return false;
        }
        AdPlaybackState adPlaybackState = (AdPlaybackState) obj;
        // Arrays.equals on adGroups calls AdGroup.equals element by element, so groups are
        // compared by content.
        if (this.adGroupCount != adPlaybackState.adGroupCount || this.adResumePositionUs != adPlaybackState.adResumePositionUs || this.contentDurationUs != adPlaybackState.contentDurationUs || !Arrays.equals(this.adGroupTimesUs, adPlaybackState.adGroupTimesUs) || !Arrays.equals(this.adGroups, adPlaybackState.adGroups)) {
            result = false;
        }
        return result;
    }

    @Override
    public int hashCode() {
        // The long fields are cast to int, so only their low 32 bits reach the hash.
        return Arrays.hashCode(this.adGroups) + ((Arrays.hashCode(this.adGroupTimesUs) + (((((this.adGroupCount * 31) + ((int) this.adResumePositionUs)) * 31) + ((int) this.contentDurationUs)) * 31)) * 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = StringHelpers.newBuilderWithString("AdPlaybackState(adResumePositionUs=");
        builder.append(this.adResumePositionUs);
        builder.append(", adGroups=[");
        // Example: one group at time 0 with no ads prints AdPlaybackState(adResumePositionUs=0,
        // adGroups=[adGroup(timeUs=0, ads=[])]).
        for (int i = 0; i < this.adGroups.length; i++) {
            builder.append("adGroup(timeUs=");
            builder.append(this.adGroupTimesUs[i]);
            builder.append(", ads=[");
            for (int adIndex = 0; adIndex < this.adGroups[i].states.length; adIndex++) {
                builder.append("ad(state=");
                int state = this.adGroups[i].states[adIndex];
                builder.append(state != 0 ? state != 1 ? state != 2 ? state != 3 ? state != 4 ? '?' : '!' : 'P' : 'S' : 'R' : '_');
                builder.append(", durationUs=");
                // durationsUs is indexed by the states loop, so it must be at least as long as
                // states.
                builder.append(this.adGroups[i].durationsUs[adIndex]);
                builder.append(')');
                if (adIndex < this.adGroups[i].states.length - 1) {
                    builder.append(", ");
                }
            }
            builder.append("])");
            if (i < this.adGroups.length - 1) {
                builder.append(", ");
            }
        }
        builder.append("])");
        return builder.toString();
    }
}
