/*
 * Picks uniform random numbers between min and max with a new Random on each call; randInt
 * includes both ends, so 3 and 5 give 3..5.
 */
package com.cylerix.jporolibs.util;

import java.util.Random;

public class RandomUtils {
    public static int randInt(int min, int max) {
        Random rand = new Random();
        return rand.nextInt((max - min) + 1) + min;
    }
    public static double randDouble(double min, double max) {
        Random rand = new Random();
        return min + ((max - min) * rand.nextDouble());
    }
}
