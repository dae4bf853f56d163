/*
 * Exposes one getter that returns a reactive StreamSource of T.
 */
package queue;

public interface  ObservableProvider<T> {

    abstract reactive.StreamSource<T> getObservable(); 
}
