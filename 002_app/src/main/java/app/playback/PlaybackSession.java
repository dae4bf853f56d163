/*
 * Player session that stores its current Track and guards it, along with the inherited index and
 * playing flag, with the instance monitor.
 */
package app.playback;

import player.PlayerSession;

public class PlaybackSession extends PlayerSession {
    public Track track;

    public synchronized void setTrack(Track track) {
        this.track = track;
    }

    @Override
    public synchronized int getCurrentIndex() {
        return this.currentIndex;
    }

    @Override
    public synchronized boolean isPlaying() {
        return this.playing;
    }

    @Override
    public synchronized Track getTrack() {
        return this.track;
    }
}
