/*
 * FIFO of QueuedEvent nodes chained through their next field, with every method synchronized on
 * the queue. enqueue appends at the tail and wakes waiters. poll waits up to a timeout for an
 * event, while dequeue removes the head without waiting and returns null when the queue is empty.
 */
package com.dalveren.react_lib.core;

public final class LinkedQueue {
    public QueuedEvent head;
    public QueuedEvent tail;

    public synchronized void enqueue(QueuedEvent event) {
        if (event != null) {
            if (this.tail != null) {
                this.tail.next = event;
                this.tail = event;
            } else if (this.head == null) {
                this.head = event;
                this.tail = event;
            } else {
                throw new IllegalStateException("Head present, but no tail");
            }
            notifyAll();
        } else {
            throw new NullPointerException("null cannot be enqueued");
        }
    }

    public synchronized QueuedEvent poll(int initTime) throws InterruptedException {
        if (this.head == null) {
            // Waits once, for up to initTime ms (0 means until notified). After a timeout or early
            // wake-up the queue may still be empty, and poll then returns null.
            wait((long) initTime);
        }
        return dequeue();
    }

    public synchronized QueuedEvent dequeue() {
        QueuedEvent oldHead = this.head;
        if (oldHead != null) {
            this.head = oldHead.next;
            if (this.head == null) {
                this.tail = null;
            }
        }
        return oldHead;
    }
}
