/*
 * Hands out increasing task sequence numbers, wrapping to 0 at Integer.MAX_VALUE.
 */
package com.mivivan.common.task;

class SequenceCounter {

    private static volatile int counter;

    static int nextSequence() {
        if (++counter == Integer.MAX_VALUE) {
            counter = 0;
        }
        return counter;
    }
}
