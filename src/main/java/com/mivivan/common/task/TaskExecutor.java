/*
 * Static holders for lazily created executors that share one NamedThreadFactory. execute, submit
 * and remove all use a pool of availableProcessors threads whose waiting tasks are ordered by
 * TaskComparator. A single-thread executor and independent fixed pools are also handed out. Null
 * tasks are ignored, and failures when queuing or removing are printed rather than rethrown.
 */
package com.mivivan.common.task;

import com.mivivan.common.task.PriorityTask;
import com.mivivan.common.task.TaskComparator;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskExecutor {

    /**
     * Only the initial capacity of the PriorityBlockingQueue, which grows without bound; the pool
     * therefore never rejects a task for lack of room and never grows past its core size.
     */
    private static final int queueCapacity = 10;

    private static ExecutorService singleThreadExecutor;

    private static ThreadPoolExecutor poolExecutor;

    private static final int cpuCount = Runtime.getRuntime().availableProcessors();

    private static NamedThreadFactory threadFactory = new NamedThreadFactory();

    private static class NamedThreadFactory implements ThreadFactory {
        /**
         * Static, so it counts every thread made by any factory rather than pools; e.g. the first
         * two threads are named ThreadUtils-1-thread-1 and ThreadUtils-2-thread-2.
         */
        private static final AtomicInteger poolNumber = new AtomicInteger(1);

        private final ThreadGroup group;

        private final AtomicInteger threadNumber = new AtomicInteger(1);

        NamedThreadFactory() {
            SecurityManager s = System.getSecurityManager();
            // The group is fixed when the factory is built: it comes from the security manager if
            // one is installed, otherwise from the constructing thread.
            group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
        }

        @Override
        public Thread newThread(Runnable runnable) {
            StringBuffer name = new StringBuffer().append("ThreadUtils-").append(String.valueOf
                    (poolNumber
                    .getAndIncrement()))
                    .append("-thread-")
                    .append(String.valueOf(threadNumber.getAndIncrement()));

            // A stack size of 0 leaves the size to the JVM.
            Thread t = new Thread(group, runnable,
                    name.toString(), 0);
            // New threads inherit daemon status and priority from the creating thread. Both are
            // reset so that pool threads keep the JVM alive and run at normal priority.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }
    }

    public static void execute(PriorityTask task) {
        if (task == null) {
            return;
        }
        ThreadPoolExecutor executor = getPoolExecutor();
        if (executor == null) {
            return;
        }
        try {
            executor.execute(task);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Goes through execute, so the queue holds the PriorityTask itself for the comparator, and no
     * Future is returned.
     */
    public static void submit(PriorityTask task) {
        execute(task);
    }

    public static void remove(PriorityTask task) {
        if (task == null) {
            return;
        }
        ThreadPoolExecutor executor = getPoolExecutor();
        if (executor == null) {
            return;
        }
        try {
            // remove only drops a task still waiting in the queue and leaves a running one alone;
            // purge then clears cancelled Future entries.
            executor.remove(task);
            executor.purge();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ThreadPoolExecutor getPoolExecutor() {
        if (poolExecutor == null) {
            if (threadFactory == null) {
                threadFactory = new NamedThreadFactory();
            }
            // Core and maximum sizes are both cpuCount. The 30-second keep-alive applies only
            // above core size, which the unbounded queue never reaches, so threads stay alive once
            // started.
            poolExecutor = new ThreadPoolExecutor(
                    cpuCount,
                    cpuCount,
                    30,
                    TimeUnit.SECONDS,
                    new PriorityBlockingQueue(queueCapacity, new TaskComparator()),
                    threadFactory);
        }
        return poolExecutor;
    }

    public static ExecutorService getSingleThreadExecutor() {
        if (singleThreadExecutor == null) {
            if (threadFactory == null) {
                threadFactory = new NamedThreadFactory();
            }
            singleThreadExecutor = Executors.newSingleThreadExecutor(threadFactory);
        }
        return singleThreadExecutor;
    }

    public static ThreadPoolExecutor newFixedExecutor(int threadCount) {
        if (threadFactory == null) {
            threadFactory = new NamedThreadFactory();
        }
        ThreadPoolExecutor executor = (ThreadPoolExecutor)
                Executors.newFixedThreadPool(threadCount, threadFactory);
        // Keep-alive must be set first, because newFixedThreadPool uses 0 and
        // allowCoreThreadTimeOut(true) rejects a zero keep-alive with IllegalArgumentException.
        // Each call builds a new pool, which the caller must shut down.
        executor.setKeepAliveTime(10, TimeUnit.SECONDS);
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static NamedThreadFactory getThreadFactory() {
        return threadFactory;
    }
}
