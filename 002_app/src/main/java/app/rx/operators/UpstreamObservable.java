/*
 * Base for operators that keep the ObservableSource they subscribe to; subclasses read source in
 * subscribeActual.
 */
package app.rx.operators;

import reactive.Observable;
import reactive.ObservableSource;

public abstract class UpstreamObservable<T, R> extends Observable<R> {
  public final ObservableSource<T> source;

  public UpstreamObservable(ObservableSource<T> source) {
    this.source = source;
  }
}
