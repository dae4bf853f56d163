/*
 * Exposes one getter that returns a SingleResultSource of T.
 */
package queue;

import reactive.SingleResultSource;

public interface  SingleProvider<T> {

    abstract SingleResultSource<T> getSingle(); 
}
