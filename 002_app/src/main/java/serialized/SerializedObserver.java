/*
 * Wraps one downstream Observer so its callbacks never run concurrently. Each incoming signal
 * checks the volatile done flag, then takes this object's monitor to decide whether to deliver
 * directly or, when another thread is already emitting, append a NotificationLite entry to the
 * queue. The thread that delivered an item then runs drainLoop until the queue is empty or a
 * terminal entry is reached.
 */
package serialized;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.internal.util.NotificationLite;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Serializes calls to the wrapped observer; events arriving while another one is being
 * delivered are queued and delivered afterwards by the emitting thread.
 */
public final class SerializedObserver<T> implements Observer<T>, Disposable {

    public final Observer<? super T> actual;

    /**
     * Always false with the only constructor, so an error raised during emission replaces the head
     * of the queue instead of joining its tail.
     */
    public final boolean delayError;

    /**
     * True while a thread is delivering to actual; read and written only under this monitor.
     */
    public boolean emitting;

    /**
     * Pending events, created lazily with node capacity 4; null means nothing is waiting.
     */
    public AppendOnlyLinkedArrayList<Object> queue;

    public volatile boolean done;

    /**
     * Set by onSubscribe; dispose and isDisposed dereference it, so they may be called only after
     * subscription.
     */
    public Disposable upstream;

    @Override
    public void dispose() {
        upstream.dispose();
    }


    public SerializedObserver(final Observer<? super T> actual) {
        super();
        this.actual = actual;
        this.delayError = false;
    }

    @Override
    public void onComplete() {
        if (this.done) {
            return;
        }
        synchronized (this) {
            if (this.done) {
                return;
            }
            // Another thread is emitting, so the completion is queued for it to deliver; done is
            // not set here, so later items are still queued behind it.
            if (this.emitting) {
                AppendOnlyLinkedArrayList<Object> queue = this.queue;
                if (queue == null) {
                    queue = new AppendOnlyLinkedArrayList<Object>(4);
                    this.queue = queue;
                }
                queue.add(NotificationLite.COMPLETE);
                return;
            }
            // Setting both flags under the lock makes this thread the only one that delivers the
            // terminal event.
            this.done = true;
            this.emitting = true;
        }
        this.actual.onComplete();
    }

    @Override
    public final void onError(final Throwable throwable) {
        if (this.done) {
            RxJavaPlugins.onError(throwable);
            return;
        }
        boolean alreadyDone = false;
        synchronized (this) {
            if (this.done) {
                alreadyDone = true;
            } else {
                // Marking done at once makes later onNext and onComplete calls return early while
                // the emitting thread delivers the queued error.
                if (this.emitting) {
                    this.done = true;
                    AppendOnlyLinkedArrayList<Object> q;
                    if ((q = this.queue) == null) {
                        q = new AppendOnlyLinkedArrayList<Object>(4);
                        this.queue = q;
                    }
                    final Object notification = NotificationLite.error(throwable);
                    if (this.delayError) {
                        q.add(notification);
                    }
                    else {
                        // without delayError the error replaces whatever is queued first
                        q.setFirst(notification);
                    }
                    return;
                }
                this.done = true;
                this.emitting = true;
            }
        }
        // A second terminal signal goes to the global RxJavaPlugins handler, not to actual.
        if (alreadyDone) {
            RxJavaPlugins.onError(throwable);
        }
        else {
            this.actual.onError(throwable);
        }
    }

    @Override
    public final void onSubscribe(final Disposable upstream) {
        if (DisposableHelper.validate(this.upstream, upstream)) {
            this.upstream = upstream;
            // Passes this wrapper rather than upstream, so downstream disposal goes through
            // dispose here.
            this.actual.onSubscribe(this);
        }
    }

    /**
     * Delivers queued events until the queue is empty or a terminal event has been delivered.
     */
    public void drainLoop() {
        AppendOnlyLinkedArrayList<Object> queue;
        do {
            synchronized (this) {
                queue = this.queue;
                // Emitting is cleared only under the lock and only when the queue is empty, so an
                // event queued concurrently is either picked up here or delivered by its own
                // caller.
                if (queue == null) {
                    this.emitting = false;
                    return;
                }
                // Detaching the queue lets accept run outside the lock while new events collect in
                // a fresh list.
                this.queue = null;
            }
        } while (!queue.accept(this.actual));
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }

    @Override
    public void onNext(final T t) {
        if (done) {
            return;
        }
        // A null item cancels upstream and is turned into a NullPointerException delivered through
        // onError.
        if ((t == null)) {
            upstream.dispose();
            this.onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                AppendOnlyLinkedArrayList<Object> queue;
                if ((queue = this.queue) == null) {
                    queue = new AppendOnlyLinkedArrayList<Object>(4);
                    this.queue = queue;
                }
                queue.add(NotificationLite.next(t));
                return;
            }
            emitting = true;
        }

        // Delivered outside the lock; drainLoop then hands on anything queued meanwhile and
        // finally clears emitting.
        actual.onNext(t);
        drainLoop();
    }

}
