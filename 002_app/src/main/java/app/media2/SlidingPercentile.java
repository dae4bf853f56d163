/*
 * Keeps a bounded-weight window of weighted float samples and answers approximate percentile
 * queries over it. samples is re-sorted lazily: by index before each addSample, so the oldest
 * sample sits first, and by value before each getPercentile. sortOrder records which order
 * currently holds, so repeated calls of one kind skip the sort. Removed samples go into a small
 * recycle array that addSample reuses before allocating new ones.
 */
package app.media2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * A sliding percentile to efficiently calculate approximate percentiles of a weighted stream of
 * floating point values.
 *
 * <p>A maximum weight must be specified on construction, beyond which the oldest samples gradually
 * get dropped.
 */
public class SlidingPercentile {

    public static final Comparator<Sample> INDEX_ORDER = (a, b) -> a.index - b.index;

    public static final Comparator<Sample> VALUE_ORDER = (a, b) -> Float.compare(a.value, b.value);

    private static final int SORT_ORDER_NONE = -1;

    private static final int SORT_ORDER_BY_INDEX = 1;

    private static final int SORT_ORDER_BY_VALUE = 0;

    private static final int MAX_RECYCLED_SAMPLES = 5;

    public final int maxWeight;
    public final ArrayList<Sample> samples;
    public final Sample[] recycledSamples;

    public int sortOrder;
    public int totalWeight;
    public int nextIndex;
    public int recycledSampleCount;

    public SlidingPercentile(int maxWeight) {
        this.maxWeight = maxWeight;
        this.recycledSamples = new Sample[MAX_RECYCLED_SAMPLES];
        samples = new ArrayList<>();
        sortOrder = SORT_ORDER_NONE;
    }

    public float getPercentile(float percentile) {
        if (sortOrder != SORT_ORDER_BY_VALUE) {
            Collections.sort(samples, VALUE_ORDER);
            sortOrder = SORT_ORDER_BY_VALUE;
        }
        // Walks the samples in value order until the running weight reaches percentile times total
        // weight; for weights 2, 3 and 5 with percentile 0.5 the target is 5, reached at the
        // second sample.
        float desiredWeight = percentile * totalWeight;
        int accumulatedWeight = 0;
        for (int i = 0; i < samples.size(); i++) {
            Sample currentSample = samples.get(i);
            accumulatedWeight += currentSample.weight;
            if (accumulatedWeight >= desiredWeight) {
                return currentSample.value;
            }
        }

        // Reached when no running sum meets the target, such as for a percentile above 1, or for
        // an empty list, which gives NaN.
        float returnValue = samples.isEmpty() ? Float.NaN : samples.get(samples.size() - 1).value;

        return returnValue;
    }

    public void addSample(int weight, float value) {
        if (sortOrder != SORT_ORDER_BY_INDEX) {
            Collections.sort(samples, INDEX_ORDER);
            sortOrder = SORT_ORDER_BY_INDEX;
        }
        Sample newSample = recycledSampleCount > 0 ? recycledSamples[--recycledSampleCount] : new Sample();
        newSample.index = nextIndex++;
        newSample.weight = weight;
        newSample.value = value;
        samples.add(newSample);
        totalWeight += weight;
        // Trims from the oldest end until the total fits: a whole sample goes if its weight fits
        // within the excess, otherwise the oldest sample is shrunk; with maxWeight 10, total 12
        // and oldest weight 5, the oldest drops to 3.
        while (totalWeight > maxWeight) {
            int excessWeight = totalWeight - maxWeight;
            Sample oldestSample = samples.get(0);
            if (oldestSample.weight <= excessWeight) {
                totalWeight -= oldestSample.weight;
                samples.remove(0);
                // At most five removed samples are kept for reuse; any others are left to the
                // garbage collector.
                if (recycledSampleCount < MAX_RECYCLED_SAMPLES) {
                    recycledSamples[recycledSampleCount++] = oldestSample;
                }
            } else {
                oldestSample.weight -= excessWeight;
                totalWeight -= excessWeight;
            }
        }
    }

    public static class Sample {
        public int index;
        public int weight;
        public float value;
    }

}
