/*
 * Draws each number from a new Random. nextIntInRange returns min inclusive to max exclusive and
 * throws IllegalArgumentException unless max > min.
 */
package com.ixvonex.extractor.dex.url;

import java.util.Random;

public class RandomUtils {

    public static int nextInt2(int bound) {
	return new Random().nextInt(bound);
    }

    public static int nextIntInRange(int min, int max) {
	return min + nextInt2(max - min);
    }
}
