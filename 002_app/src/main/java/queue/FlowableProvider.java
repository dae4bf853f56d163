/*
 * Exposes one getter that returns a reactive FlowableSource of T.
 */
package queue;

public interface  FlowableProvider<T> {

    abstract reactive.FlowableSource<T> getFlowable(); 
}
