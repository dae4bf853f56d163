/*
 * Reactive Streams subscriber that feeds a PlaylistFragment its saved remote playlist rows,
 * pulling one list at a time.
 */
package app.playlist2;

import entity.RemotePlaylistEntity;

import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class PlaylistSubscriber implements Subscriber<List<RemotePlaylistEntity>> {
    public final PlaylistFragment owner;

    public PlaylistSubscriber(PlaylistFragment owner) {

        this.owner = owner;
    }

    @Override
    public void onSubscribe(Subscription s) {


        // Cancels any earlier subscription held by the fragment before storing this one, so only
        // one stream feeds it.
        if (owner.loadTask != null) {
            owner.loadTask.cancel();
        }
        owner.loadTask = s;

            s.request(1L);
    }

    @Override
    public void onNext(List<RemotePlaylistEntity> playlist) {
        // Only the first entry is used; an empty list sets localPlaylist to null.
        owner.localPlaylist = playlist.isEmpty() ? null : playlist.get(0);

        owner.updateLikeItem();
        owner.loadingFlag.set(true);
        // The next list is requested only after this one has been handled, so emissions stay one
        // at a time.
        if (owner.loadTask != null) {
            owner.loadTask.request(1L);
        }
    }

    @Override
    public void onError(Throwable t) {
        owner.showError(t);
    }

    @Override
    public void onComplete() {
        // ignored
    }
}
