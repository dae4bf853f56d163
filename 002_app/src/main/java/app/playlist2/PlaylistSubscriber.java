package app.playlist2;

import database.LocalPlaylist;

import java.util.List;

import stream.Subscriber;
import stream.Subscription;

/**
 * Pulls local playlist results one at a time for the owning fragment.
 */
@SuppressWarnings("unchecked")
public class PlaylistSubscriber implements Subscriber {
    public final PlaylistFragment owner;

    public PlaylistSubscriber(PlaylistFragment owner) {

        this.owner = owner;
    }

    @Override
    public void onSubscribe(Subscription s) {


        // A new subscription cancels the previous one, so only one load feeds the fragment.
        if (owner.loadTask != null) {
            owner.loadTask.cancel();
        }
        owner.loadTask = s;

            // Asks for one item; each onNext asks for the next.
            s.request(1L);
    }

    @Override
    public void onNext(Object items) {
        List<LocalPlaylist> playlist = (List<LocalPlaylist>) items;
        // Only the first entry is used. An empty list clears it.
        owner.localPlaylist = playlist.isEmpty() ? null : playlist.get(0);

        owner.updateLikeItem();
        owner.loadingFlag.set(true);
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
