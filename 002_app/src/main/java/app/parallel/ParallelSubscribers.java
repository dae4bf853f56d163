/*
 * Base for a parallel source that hands an array of subscribers to subscribeAll.
 * validateSubscribers checks that the array length equals getParallelism. On a mismatch it reports
 * one shared IllegalArgumentException to every subscriber and returns false.
 */
package app.parallel;

import stream.Subscriber;

import reporting.ErrorReporting;

public abstract class ParallelSubscribers<T> {

    public abstract int getParallelism();

    public final boolean validateSubscribers(Subscriber<?>[] param) {
        int parallelism = getParallelism();
        if (param.length == parallelism) {
            return true;
        }
        IllegalArgumentException iaex = new IllegalArgumentException("parallelism = " + parallelism
                + ", subscribers = " + param.length);
        for (Subscriber<?> subscriber : param) {
            ErrorReporting.report(iaex, subscriber);
        }
        return false;
    }

    public abstract void subscribeAll(Subscriber<? super T>[] param);
}
