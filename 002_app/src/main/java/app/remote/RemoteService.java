/*
 * Binder interface that exposes an integer version and a channel object.
 */
package app.remote;

import android.os.IInterface;

/**
 * 远程服务
 */

public interface RemoteService extends IInterface {

    int getVersion();

    r7.a getChannel();
}
