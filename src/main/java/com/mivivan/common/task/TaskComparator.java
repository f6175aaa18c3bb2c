/*
 * Orders tasks by ascending priority value, breaking ties by ascending creation sequence.
 */
package com.mivivan.common.task;

import java.util.Comparator;

public class TaskComparator<T extends PriorityTask> implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        T t1 = (T) o1;
        T t2 = (T) o2;
        return compareTasks(t1, t2);
    }

    public int compareTasks(T t1, T t2) {
        if (t1.getPriority() == t2.getPriority()) {
            // Sequences are non-negative and below Integer.MAX_VALUE, so this difference cannot
            // overflow.
            return t1.getSequence() - t2.getSequence();
        }
        return t1.getPriority() - t2.getPriority();
    }
}
