package app.channel;

import hn.o_2;
import hn.v_2;

import io.reactivex.disposables.Disposable;

public class ForwardingCallback implements v_2 {

    public final o_2 sink;
    public final Object value;

    // owner is not used; the value is handed on once the Boolean result arrives
    public ForwardingCallback(ChannelInfoLoader owner, o_2 subscriber, Object obj) {
        this.sink = subscriber;
        this.value = obj;
    }

    @Override
    public void a(Disposable subscription) {
    }

    @Override
    public void a(Throwable error) {
        this.sink.a(error);
    }

    @Override
    public void a(Object obj) {
        // A non-Boolean result throws ClassCastException here; otherwise the stored value goes to
        // the sink, whatever the Boolean says.
        Boolean success = (Boolean) obj;
        this.sink.b(this.value);
    }
}
