/*
 * Emits an item only after the timeout passes with no newer item from upstream. Each subscription
 * gets a DebounceObserver with its own scheduler worker and a SerializedObserver wrapped around
 * the downstream. Every onNext raises a shared index and schedules a DebounceEmitter that holds
 * the item and that index. When the emitter runs, it emits only if its index is still current. On
 * completion the pending item is flushed before onComplete, while an error drops it.
 */
package app.rx.operators;

import app.util.callback.ChannelOpener;
import disposables.Disposable;
import helpers.DisposableHelper;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import reactive.ObservableSource;
import reactive.Observer;
import reactive.Scheduler;
import serialized.SerializedObserver;

public final class DebounceObservable<T> extends UpstreamObservable<T, T> {
  public final long timeout;
  public final TimeUnit unit;
  public final Scheduler scheduler;

  public DebounceObservable(ObservableSource<T> upstream, long timeout, TimeUnit unit, Scheduler scheduler) {
    super(upstream);
    this.timeout = timeout;
    this.unit = unit;
    this.scheduler = scheduler;
  }

  @Override
  public void subscribeActual(Observer<? super T> observer) {
    // One worker per subscriber; the observer disposes it on termination or disposal, which ends
    // any pending emission.
    source.subscribe(new DebounceObserver<T>(new SerializedObserver<T>(observer), timeout, unit, scheduler.createWorker()));
  }

  public static final class DebounceEmitter<T> extends AtomicReference<Disposable> implements Runnable, Disposable {
    public static final long serialVersionUID = 6812032969491025141L;

    public final T value;
    public final long idx;
    public final DebounceObserver<T> parent;
    public final AtomicBoolean once = new AtomicBoolean();

    public DebounceEmitter(T value, long idx, DebounceObserver<T> parent) {
      this.value = value;
      this.idx = idx;
      this.parent = parent;
    }

    @Override
    public void run() {
      // The once flag lets either the scheduled run or the flush from onComplete emit the item,
      // never both.
      if (once.compareAndSet(false, true)) {
        DebounceObserver<T> parent = this.parent;
        long idx = this.idx;
        T value = this.value;
        // only the most recent item is emitted
        if (idx == parent.index) {
          parent.downstream.onNext(value);
          DisposableHelper.dispose(this);
        }
      }
    }

    @Override
    public boolean isDisposed() {
      return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public void dispose() {
      DisposableHelper.dispose(this);
    }
  }

  public static final class DebounceObserver<T> implements Observer<T>, Disposable {
    public final Observer<? super T> downstream;
    public final long timeout;
    public final TimeUnit unit;
    public final Scheduler.Worker worker;
    public Disposable upstream;
    public Disposable debounceTask;
    /**
     * Volatile because emitters read it on the worker thread while onNext writes it on the
     * upstream thread.
     */
    public volatile long index;
    public boolean done;

    public DebounceObserver(Observer<? super T> downstream, long timeout, TimeUnit unit, Scheduler.Worker worker) {
      this.downstream = downstream;
      this.timeout = timeout;
      this.unit = unit;
      this.worker = worker;
    }

    @Override
    public void onSubscribe(Disposable upstream) {
      if (DisposableHelper.validate(this.upstream, upstream)) {
        this.upstream = upstream;
        downstream.onSubscribe(this);
      }
    }

    @Override
    public void onNext(T item) {
      if (done) {
        return;
      }
      // Example with a timeout of 100 ms: A arrives at 0 and gets index 1; B arrives at 50, gets
      // index 2, and A's task is disposed. At 150, B's task sees index 2, still current, and emits
      // B.
      long idx = index + 1L;
      index = idx;

      Disposable token = debounceTask;
      if (token != null) {
        token.dispose();
      }
      DebounceEmitter<T> de = new DebounceEmitter<T>(item, idx, this);
      debounceTask = de;

      token = worker.schedule(de, timeout, unit);

      // Stores the worker's token in the emitter, so disposing the emitter on the next item also
      // cancels its scheduled run.
      DisposableHelper.replace(de, token);
    }

    /**
     * Reports the worker's state, which dispose and both terminal paths end.
     */
    @Override
    public boolean isDisposed() {
      return worker.isDisposed();
    }

    @Override
    public void onError(Throwable e) {
      if (done) {
        ChannelOpener.onError(e);
        return;
      }
      // An error disposes the pending task, so its item is never emitted.
      Disposable token = (Disposable)debounceTask;
      if (token != null) {
        token.dispose();
      }
      done = true;

      downstream.onError(e);

      worker.dispose();
    }

    @Override
    public void onComplete() {
      if (done) {
        return;
      }
      done = true;

      Disposable token = (Disposable)debounceTask;
      if (token != null) {
        token.dispose();
      }
      // The task just disposed is run directly here. Its run method does not check that disposal,
      // and the once flag plus the index check make it emit the last item unless the scheduled run
      // already did.
      DebounceEmitter<T> de = (DebounceEmitter<T>)token;
      if (de != null) {
        de.run();
      }

      downstream.onComplete();

      worker.dispose();
    }

    @Override
    public void dispose() {
      upstream.dispose();
      worker.dispose();
    }
  }
}
