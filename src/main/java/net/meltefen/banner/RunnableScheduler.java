package net.meltefen.banner;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Provides the delay of runnable
 */
public class RunnableScheduler {
    /**
     * One lock is shared by every node and guards all list links.
     */
    private Lock lock = new ReentrantLock();

    /**
     * All runnable posted will insert into this linked list.
     * It will serve for search the corresponding WeakRunnable of the Runnable and to remove it.
     */
    final TaskNode tasks = new TaskNode(lock, null);

    private final Handler.Callback callback = null;
    /**
     * Handler() binds to the creating thread's Looper, so the scheduler must be built on a Looper
     * thread; posted tasks run there.
     */
    private final CallbackHandler handler = new CallbackHandler();

    public final boolean post(Runnable r) {
        return handler.post(createTask(r));
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(createTask(r), delayMillis);
    }

    public final void removeCallbacks(Runnable r) {
        // findTask already unlinks the node. Only the newest posting of r is cancelled per call,
        // and older ones stay queued.
        WeakRunnable weakRunnable = tasks.findTask(r);
        if (weakRunnable != null) {
            handler.removeCallbacks(weakRunnable);
        }
    }

    private WeakRunnable createTask(Runnable r) {
        // Rejects null before any node is inserted, so the list never holds a null task.
        if (null == r) {
            throw new NullPointerException("Runnable can't be null");
        }
        TaskNode node = new TaskNode(lock, r);
        // New nodes go right after the head, so the newest comes first.
        tasks.insertAfter(node);
        return node.handle;
    }

    /**
     * The inner handler of Handler.
     */
    private static class CallbackHandler extends Handler {
        private final WeakReference<Handler.Callback> callbackRef;

        CallbackHandler() {
            callbackRef = null;
        }

        @Override
        public void handleMessage(Message msg) {
            // callbackRef is always null, so messages are dropped; only posted runnables do work.
            if (callbackRef == null) {
                return;
            }
            Handler.Callback callback = callbackRef.get();
            if (callback == null) {
                return;
            }

            callback.handleMessage(msg);
        }
    }

    /**
     * The weak runnable that will get run when being posted.
     * When the runnable being executed, it will try to clear the task reference from <code>TaskNode</code>
     */
    static class WeakRunnable implements Runnable {

        private final WeakReference<Runnable> runnableRef;
        private final WeakReference<TaskNode> nodeRef;

        WeakRunnable(WeakReference<Runnable> r, WeakReference<TaskNode> n) {
            runnableRef = r;
            nodeRef = n;
        }

        @Override
        public void run() {
            Runnable r = runnableRef.get();
            TaskNode n = nodeRef.get();
            // The node is unlinked before running, so a removeCallbacks during or after the run
            // finds nothing for this posting.
            if (n != null) {
                n.remove();
            }
            if (r != null) {
                r.run();
            }
        }
    }

    /**
     * The list that holds the real runnable-wrapper.
     * Keeping the nodes in this list prevents the wrappers from being recycled by GC.
     */
    static class TaskNode {
        final Runnable runnable;
        final WeakRunnable handle;

        TaskNode next;
        TaskNode prev;
        Lock lock;

        public TaskNode(Lock aLock, Runnable r) {
            this.runnable = r;
            lock = aLock;
            handle = new WeakRunnable(new WeakReference<Runnable>(r), new WeakReference<TaskNode>(this));
        }

        /**
         * Remove this node from chain.
         *
         * @return Returns the wrapper runnable of this node
         */
        public WeakRunnable remove() {
            lock.lock();
            try {
                // After unlinking, prev and next are null, so a second remove is a no-op.
                if (prev != null) {
                    prev.next = next;
                }

                if (next != null) {
                    next.prev = prev;
                }

                prev = null;
                next = null;
            } finally {
                lock.unlock();
            }

            return handle;
        }

        /**
         * Insert the given node right after this node.
         *
         * @param node the node to insert after this one.
         */
        public void insertAfter(TaskNode node) {
            lock.lock();
            try {
                if (next != null) {
                    next.prev = node;
                }
                node.next = next;
                next = node;
                node.prev = this;
            } finally {
                lock.unlock();
            }
        }

        /**
         * Finds the node of the runnable, removes it from the chain and returns its wrapper.
         *
         * @param r The real runnable
         * @return The wrapper of the found node, or null if none matches
         */
        public WeakRunnable findTask(Runnable r) {
            lock.lock();
            try {
                // The head node holds a null runnable and is skipped by starting at next, so it is
                // never matched.
                TaskNode n = next;
                while (n != null) {
                    if (n.runnable == r) {
                        // remove takes the same lock again; ReentrantLock lets the holding thread
                        // re-enter.
                        return n.remove();
                    }
                    n = n.next;
                }

                return null;
            } finally {
                lock.unlock();
            }
        }
    }
}
