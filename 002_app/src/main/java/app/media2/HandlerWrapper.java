/*
 * Wraps an Android Handler and passes each call straight to it, so messages are obtained and sent
 * through one object that a Clock can create.
 */
package app.media2;

import android.os.Handler;
import android.os.Message;

/**
 * Wraps a {@link Handler}.
 *
 *
 * @clasName: HandlerWrapper
 */
public final class HandlerWrapper {
    /**
     * Every method delegates here, so obtained messages target this handler.
     */
    public final Handler handler;


    public HandlerWrapper(Handler handler)
    {
        this.handler = handler;
    }

    public Message obtainMessage(int what, int arg1, int arg2)
    {
        return this.handler.obtainMessage(what, arg1, arg2);
    }

    public Message obtainMessage(int what, Object obj)
    {
        return this.handler.obtainMessage(what, obj);
    }

    public boolean sendEmptyMessage(int what)
    {
        return this.handler.sendEmptyMessage(what);
    }

}
