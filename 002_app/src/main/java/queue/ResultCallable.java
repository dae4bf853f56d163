package queue;

import java.util.concurrent.Callable;

/**
 * A Callable whose call() declares no checked exception.
 *
 * @param <T> the result type
 */
public interface  ResultCallable<T>  extends Callable<T> {

    /**
     * This override removes the checked exception, so callers need no try block.
     */
    @Override
    abstract T call(); 
}
