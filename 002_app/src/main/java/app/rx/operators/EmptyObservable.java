/*
 * Completes every subscriber at once with no items, handing it the shared EmptyDisposable. call
 * returns null as its result.
 */
package app.rx.operators;

import helpers.EmptyDisposable;
import queue.ResultCallable;
import reactive.Observable;
import reactive.Observer;

public final class EmptyObservable extends Observable<Object> implements ResultCallable<Object> {
  public static final Observable<Object> EMPTY = new EmptyObservable();

  @Override
  public void subscribeActual(Observer<? super Object> observer) {
    observer.onSubscribe(EmptyDisposable.INSTANCE);
    observer.onComplete();
  }

  @Override
  public Object call() {
    return null;
  }
}
