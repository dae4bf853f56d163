/*
 * Both methods ignore their argument and throw a NullPointerException.
 */
package app.media2;

/**
 * @clasName: StubSink
 */
public final class StubSink {

    public void reject(int sampleIndex)
    {
        throw null;
    }

    public void accept(int sampleIndex)
    {
        throw null;
    }

}
