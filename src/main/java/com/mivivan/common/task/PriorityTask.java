/*
 * Base for named Runnables ordered by priority (default 1), then by creation sequence from
 * SequenceCounter, as TaskComparator compares them; subclasses implement execute().
 */
package com.mivivan.common.task;

public abstract class PriorityTask implements Runnable {

    private final String name;

    private final int priority;

    private final int sequence;

    public PriorityTask(String name) {
        this(name, 1);
    }

    public PriorityTask(String name, int priority) {
        this.name = name;
        this.priority = priority;
        this.sequence = SequenceCounter.nextSequence();
    }

    @Override
    final public void run() {
        // Suffixes the thread name with the task name while execute() runs; the finally block
        // restores it even if execute() throws.
        String tn = Thread.currentThread().getName();
        Thread.currentThread().setName(tn + "-" + name);
        try {
            execute();
        } finally {
            Thread.currentThread().setName(tn);
        }
    }

    public abstract void execute();

    int getPriority() {
        return priority;
    }

    int getSequence() {
        return sequence;
    }
}
