/*
 * Deque that inserts offered elements at the head, so a ThreadPoolExecutor taking from the head
 * runs the most recently queued task first.
 */
package applock;

import android.annotation.SuppressLint;

import java.util.concurrent.LinkedBlockingDeque;

@SuppressLint("NewApi")
public class LifoBlockingDeque<E> extends LinkedBlockingDeque<E> {
    /**
     * @see {@link LinkedBlockingDeque#offerFirst(Object)}
     */
    @Override
    public boolean offer(E e) {
        return super.offerFirst(e);
    }

    /**
     * @see {@link LinkedBlockingDeque#removeFirst()}
     */
    @Override
    public E remove() {
        return super.removeFirst();
    }
}
