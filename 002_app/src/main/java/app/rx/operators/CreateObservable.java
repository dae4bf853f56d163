/*
 * Adapts an ObservableOnSubscribe into an Observable. Each subscriber gets its own CreateEmitter,
 * which the source then drives with onNext and onError. The emitter is also the subscriber's
 * Disposable. Once it is disposed, onNext calls do nothing, and errors go to ChannelOpener.onError
 * instead of the observer.
 */
package app.rx.operators;

import app.binding.fragment.BindingAdapters;
import app.util.callback.ChannelOpener;
import disposables.Disposable;
import helpers.DisposableHelper;
import java.util.concurrent.atomic.AtomicReference;
import reactive.Observable;
import reactive.ObservableEmitter;
import reactive.ObservableOnSubscribe;
import reactive.Observer;

public final class CreateObservable<T> extends Observable<T> {
  public final ObservableOnSubscribe<T> source;

  public CreateObservable(ObservableOnSubscribe<T> source) {
    this.source = source;
  }

  @Override
  public void subscribeActual(Observer<? super T> observer) {
    CreateEmitter<T> parent = new CreateEmitter<T>(observer);
    // onSubscribe comes before source.subscribe so the observer holds the emitter, and can dispose
    // it, before any item can arrive.
    observer.onSubscribe(parent);
    try {
      source.subscribe(parent);
    } catch (Throwable ex) {
      // A throw from the source is checked by BindingAdapters.throwIfFatal and otherwise delivered
      // through the emitter like any other error.
      BindingAdapters.throwIfFatal(ex);
      parent.onError(ex);
    }
  }

  /**
   * The AtomicReference holds the Disposable state managed by DisposableHelper; the emission
   * guards test that state through isDisposed.
   */
  public static final class CreateEmitter<T> extends AtomicReference<Disposable>
      implements ObservableEmitter<T>, Disposable {
    public static final long serialVersionUID = -3434801548987643227L;

    public final Observer<? super T> observer;

    public CreateEmitter(Observer<? super T> observer) {
      this.observer = observer;
    }

    @Override
    public void onNext(T t) {
      // A null item is turned into an error instead of being passed on, which also ends and
      // disposes the emitter.
      if (t == null) {
        onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
        return;
      }

      if (!isDisposed()) {
        observer.onNext(t);
      }
    }

    @Override
    public void onError(Throwable t) {
      Throwable error = t;
      if (error == null) {
        error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
      }
      if (!isDisposed()) {
        // The finally disposes the emitter even if the observer's onError throws, so a later
        // onError is not delivered to the observer.
        try {
          observer.onError(error);
        } finally {
          DisposableHelper.dispose(this);
        }
        return;
      }
      ChannelOpener.onError(t);
    }

    @Override
    public boolean isDisposed() {
      return DisposableHelper.isDisposed(get());
    }

    @Override
    public void dispose() {
      DisposableHelper.dispose(this);
    }

    @Override
    public String toString() {
      return String.format("%s{%s}", CreateEmitter.class.getSimpleName(), super.toString());
    }
  }
}
