/*
 * ServiceConnection that passes the IBinder from onServiceConnected to a thread waiting in
 * takeBinder, through a one-element blocking queue. takeBinder works once per instance: it blocks
 * until a binder arrives, and a second call throws IllegalStateException.
 */
package app.device;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

public final class BinderWaiter implements ServiceConnection {
    public boolean bound;
    public final LinkedBlockingQueue<IBinder> binderQueue;

    public BinderWaiter(TokenClient client) {
        this.bound = false;
        this.binderQueue = new LinkedBlockingQueue<>(1);
    }

    public final IBinder takeBinder() throws InterruptedException {
        if (this.bound) {
            throw new IllegalStateException();
        } else {
            this.bound = true;
            return this.binderQueue.take();
        }
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        try {
            // If the queue is already full, put blocks until takeBinder removes the earlier
            // binder.
            this.binderQueue.put(iBinder);
        } catch (InterruptedException unused) {
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
    }
}
