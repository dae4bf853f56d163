/*
 * Passes on only the items that satisfy a predicate, both when items are pushed and when the
 * downstream drains a fused queue through poll.
 */
package app.rx.operators;

import app.binding.fragment.BindingAdapters;
import observers.FuseableObserver;
import reactive.ObservableSource;
import reactive.Observer;
import util.functional.Filter;

public final class FilterObservable<T> extends UpstreamObservable<T, T> {
  public final Filter<? super T> predicate;

  public FilterObservable(ObservableSource<T> source, Filter<? super T> predicate) {
    super(source);
    this.predicate = predicate;
  }

  @Override
  public void subscribeActual(Observer<? super T> observer) {
    this.source.subscribe(new FilterObserver<T>(observer, predicate));
  }

  public static final class FilterObserver<T> extends FuseableObserver<T, T> {
    public final Filter<? super T> predicate;

    public FilterObserver(Observer<? super T> actual, Filter<? super T> predicate) {
      super(actual);
      this.predicate = predicate;
    }

    @Override
    public void onNext(T t) {
      // sourceMode NONE means items are pushed, so the predicate is tested here. A throw from it
      // disposes upstream and ends the stream with that error.
      if (sourceMode == NONE) {
        boolean b;

        try {
          b = predicate.matches(t);
        } catch (Throwable e) {
          BindingAdapters.throwIfFatal(e);
          upstream.dispose();
          onError(e);
          return;
        }

        if (b) {
          downstream.onNext(t);
        }
      } else {
        // In a fused mode, null serves only as a signal for the downstream to call poll, where the
        // filtering happens.
        downstream.onNext(null);
      }
    }

    @Override
    public int requestFusion(int mode) {
      return fuse(mode);
    }

    @Override
    public T poll() {
      // Skips items that fail the predicate until one matches or the queue is empty, in which case
      // null is returned.
      for (;;) {
        T v = queue.poll();

        if (v == null || predicate.matches(v)) {
          return v;
        }
      }
    }
  }
}
