/*
 * Receives the binding to the MainPlayer service and publishes it through OfflineSupport's static
 * fields. On connect it stores the service and its player, notifies the current bind listener with
 * the flag given at construction, then attaches the player UI. On disconnect it runs
 * OfflineSupport.unbindPlayer with the stored context.
 */
package app.player.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import org.schabi.newpipe.player.MainPlayer;

import playerevents.PlayerBindListener;

public final class MainPlayerConnection implements ServiceConnection {
    public final boolean bindFlag;
    public final Context context;

    public MainPlayerConnection(Context context, boolean bindFlag) {
        this.context = context;
        this.bindFlag = bindFlag;
    }

    @Override // android.content.ServiceConnection
    public void onServiceConnected(ComponentName cn, IBinder service) {
        // The cast expects the service to return a MainPlayer.PlayerBinder; any other binder type
        // throws ClassCastException here.
        OfflineSupport.playerService = ((MainPlayer.PlayerBinder) service).getMainPlayer();
        OfflineSupport.playerInstance = OfflineSupport.playerService.player;
        PlayerBindListener listener = OfflineSupport.playerListener;
        if (listener != null) {
            listener.onPlayerBound(OfflineSupport.playerInstance, OfflineSupport.playerService, this.bindFlag);
        }
        OfflineSupport.attachPlayerUi();
    }

    @Override // android.content.ServiceConnection
    public void onServiceDisconnected(ComponentName cn) {
        OfflineSupport.unbindPlayer(this.context);
    }
}
