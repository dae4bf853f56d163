/*
 * Holds the single bound player as static state shared across the app: the MainPlayer service, its
 * player, the listener currently interested in it, and the connection used to bind. bindPlayer
 * stores the listener, then starts and binds the service. MainPlayerConnection later fills
 * playerService and playerInstance and calls attachPlayerUi, which routes the player's events into
 * playerCallbacks. playerCallbacks forwards each event to whichever listener is current at that
 * moment. unbindPlayer and stopPlayer undo the binding and clear the references; all of this state
 * is plain static fields with no locking.
 */
package app.player.service;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import compat.startforeground.StartForegroundWatchdog;

import org.schabi.newpipe.App;
import org.schabi.newpipe.player.MainPlayer;

import playerevents.PlayerBindListener;
import playerevents.PlayerCallbacks;
import playerevents.PlayerListener;

import playercore.PlaybackError;
import playercore.PlaybackParameters;

import playqueue.PlayQueue;

import streams.StreamInfo;

import videoplayer.ChannelCardBaseBinding;
import videoplayer.PlayerBase;

public final class OfflineSupport {
    public static ChannelCardBaseBinding playerInstance;
    public static MainPlayer playerService;
    public static PlayerBindListener playerListener;

    public static boolean flag;
    public static ServiceConnection connection;
    /**
     * Set from the result of bindService. unbindPlayer checks it, so each bind is undone at most
     * once.
     */
    public static boolean bound;

    // Forwards player events to the current listener while the player UI is attached
    public static final PlayerCallbacks playerCallbacks = new PlayerCallbacks() {
        @Override
        public void onPlayerDestroyed() {
            // Notifies the listener first, then unbinds with the application context. Unbinding
            // clears playerInstance and playerService and calls onPlayerUnbound on the same
            // listener.
            PlayerListener listener = OfflineSupport.playerListener;
            if (listener != null) {
                listener.onPlayerDestroyed();
            }
            OfflineSupport.unbindPlayer(App.appContext);
        }

        @Override
        public void onPlayerPaused() {
            PlayerCallbacks listener = OfflineSupport.playerListener;
            if (listener != null) {
                listener.onPlayerPaused();
            }
        }

        @Override
        public void onPlayerReady() {
            PlayerCallbacks listener = OfflineSupport.playerListener;
            if (listener != null) {
                listener.onPlayerReady();
            }
        }

        @Override
        public void onProgress(int duration, int position, int bufferPercent) {
            PlayerListener listener = OfflineSupport.playerListener;
            if (listener != null) {
                listener.onProgress(duration, position, bufferPercent);
            }
        }

        @Override
        public void onPlaybackState(int playbackState, int windowIndex, boolean playWhenReady, PlaybackParameters playbackParameters) {
            PlayerListener listener = OfflineSupport.playerListener;
            if (listener != null) {
                listener.onPlaybackState(playbackState, windowIndex, playWhenReady, playbackParameters);
            }
        }

        @Override
        public void onQueueChanged(PlayQueue queue) {
            PlayerListener listener = OfflineSupport.playerListener;
            if (listener != null) {
                listener.onQueueChanged(queue);
            }
        }

        @Override
        public void onPlayerError(PlaybackError error) {
            PlayerCallbacks listener = OfflineSupport.playerListener;
            if (listener != null) {
                listener.onPlayerError(error);
            }
        }

        @Override
        public void onStreamLoaded(StreamInfo videoInfo, PlayQueue playQueue) {
            PlayerListener listener = OfflineSupport.playerListener;
            if (listener != null) {
                listener.onStreamLoaded(videoInfo, playQueue);
            }
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            PlayerCallbacks listener = OfflineSupport.playerListener;
            if (listener != null) {
                listener.onLoadingChanged(isLoading);
            }
        }

        @Override
        public void onPlayerResumed() {
            PlayerCallbacks listener = OfflineSupport.playerListener;
            if (listener != null) {
                listener.onPlayerResumed();
            }
        }

        @Override
        public boolean isPlaybackActive() {
            PlayerCallbacks listener = OfflineSupport.playerListener;
            if (listener != null) {
                return listener.isPlaybackActive();
            }
            // With no listener, playback is reported as inactive.
            return false;
        }

        @Override
        public void onCleared() {
            PlayerCallbacks listener = OfflineSupport.playerListener;
            if (listener != null) {
                listener.onCleared();
            }
        }
    };

    /**
     * Returns null while no player is bound.
     */
    public static MainPlayer.PlayerType getPlayerType() {
        PlayerBase player = OfflineSupport.playerInstance;
        if (player == null) {
            return null;
        }
        return player.playerType;
    }

    /**
     * Stops the watchdog, unbinds, then stops the service. Unbinding comes before stopService
     * because a service that is both started and bound is not destroyed while clients remain
     * bound.
     */
    public static void stopPlayer(Context context) {
        StartForegroundWatchdog.stopWatching(MainPlayer.class.getName());
        unbindPlayer(context);
        context.stopService(new Intent(context, MainPlayer.class));
    }

    /**
     * If a player already exists, the new listener is told at once with flag false, whatever
     * bindFlag says, and the UI is re-attached. If the service is already bound nothing more
     * happens, so bindFlag reaches a listener only when a fresh connection is made.
     */
    public static void bindPlayer(Context context, boolean bindFlag, PlayerBindListener listener) {
        OfflineSupport.playerListener = listener;
        ChannelCardBaseBinding player = OfflineSupport.playerInstance;
        if (player != null) {
            listener.onPlayerBound(player, playerService, false);
            attachPlayerUi();
        }
        if (bound) {
            return;
        }
        unbindPlayer(context);
        // Starting the service before binding keeps it running after it is unbound, until
        // stopPlayer stops it.
        context.startService(new Intent(context, MainPlayer.class));
        connection = new MainPlayerConnection(context, bindFlag);
        // If binding fails, bound stays false and the new connection is passed to unbindService
        // straight away.
        if (!(bound = context.bindService(new Intent(context, MainPlayer.class), connection, 1))) {
            context.unbindService(connection);
        }
    }

    /**
     * Does nothing until a player exists. It hooks playerCallbacks into the player and zeroes the
     * padding of the controls, and also of the player root unless keepPadding is set. It then
     * updates layout, controls and views and refreshes, in that order.
     */
    public static void attachPlayerUi() {
        ChannelCardBaseBinding player = OfflineSupport.playerInstance;
        if (player != null) {
            player.playerCallbacks = playerCallbacks;
            player.callbacksAttached = true;
            if (!player.keepPadding) {
                player.playerRoot.setPadding(0, 0, 0, 0);
            }
            player.controlsRoot.setPadding(0, 0, 0, 0);
            player.updateLayout();
            player.updateControls();
            player.updateViews();
            player.refresh();
        }
    }

    /**
     * Acts only while bound. It detaches playerCallbacks only if the player still holds this
     * shared instance, so callbacks set by other code stay in place. It then clears the service
     * and player references and tells the listener it is unbound; the listener reference itself is
     * kept.
     */
    public static void unbindPlayer(Context context) {
        if (bound) {
            context.unbindService(connection);
            // bound is cleared right after unbindService, so a second call, for example from
            // onServiceDisconnected after onPlayerDestroyed, does nothing.
            bound = false;
            ChannelCardBaseBinding player = OfflineSupport.playerInstance;
            if (player != null) {
                PlayerCallbacks callbacks = OfflineSupport.playerCallbacks;
                if (player.playerCallbacks == callbacks) {
                    player.playerCallbacks = null;
                }
            }
            playerService = null;
            OfflineSupport.playerInstance = null;
            PlayerBindListener listener = OfflineSupport.playerListener;
            if (listener != null) {
                listener.onPlayerUnbound();
            }
        }
    }
}
