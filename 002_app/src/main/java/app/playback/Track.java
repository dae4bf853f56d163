/*
 * PlayerSession item type that PlaybackSession stores and returns as its track.
 */
package app.playback;

import player.PlayerSession;

public class Track extends PlayerSession.Item {
}
