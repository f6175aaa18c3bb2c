/*
 * Checks the queue order of TaskExecutor. Every worker is first held by a blocking task, so the
 * four prioritised tasks submitted next must wait in the queue. Then one worker is freed and the
 * order in which the four run is recorded.
 */
package com.mivivan.common.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class TaskExecutorTest {

    @Test
    public void queuedTasksRunByPriorityThenByOrder() throws Exception {
        // One blocker per processor, so the test relies on the pool having that many threads.
        int threads = Runtime.getRuntime().availableProcessors();
        final CountDownLatch started = new CountDownLatch(threads);
        final Semaphore gate = new Semaphore(0);
        for (int i = 0; i < threads; i++) {
            TaskExecutor.execute(new PriorityTask("block", 0) {
                @Override
                public void execute() {
                    started.countDown();
                    gate.acquireUninterruptibly();
                }
            });
        }
        // Waits until every blocker is running, so the four tasks below cannot start at once.
        assertTrue(started.await(5, TimeUnit.SECONDS));
        final List<String> order = Collections.synchronizedList(new ArrayList<String>());
        final CountDownLatch done = new CountDownLatch(4);
        String[][] tasks = {{"c", "3"}, {"a", "1"}, {"b", "2"}, {"a2", "1"}};
        for (final String[] task : tasks) {
            TaskExecutor.submit(new PriorityTask(task[0], Integer.parseInt(task[1])) {
                @Override
                public void execute() {
                    order.add(task[0]);
                    done.countDown();
                }
            });
        }
        // Frees one worker, which then runs the queued tasks one at a time.
        gate.release();
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // Frees the other blockers so no pool thread stays stuck after the test.
        gate.release(threads - 1);
        // Lower numbers run first, and a runs before a2 because ties keep submit order.
        assertEquals(Arrays.asList("a", "a2", "b", "c"), order);
    }
}
