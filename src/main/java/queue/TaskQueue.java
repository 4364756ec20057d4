/*
 * Keeps pending tasks in run order alongside the blocker that stops a drain early.
 */
package queue;

import java.util.ArrayList;

/**
 * Tasks waiting to run in order. TaskRunner 13 runs them from the head until one sets blocker;
 * the rest wait for a later drain.
 */
public class TaskQueue {
    public final ArrayList<Object> pending = new ArrayList<>();
    public Object blocker;
}
