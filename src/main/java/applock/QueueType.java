/*
 * Task order for executors built by ExecutorFactory: first-in-first-out or last-in-first-out.
 */
package applock;

public enum QueueType {

    FIFO, LIFO
}
