package app.probability;

import ellato.LanvoTixMatchProb;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Pair;

/**
 * Exposes the listeners held by a probability matcher and a lookup of a tag among key-value pairs.
 */
public interface ListenerRegistry {

    CopyOnWriteArrayList<LanvoTixMatchProb> getListeners();

    Integer indexOfTag(String targetTag, Pair<String, String>... tags);
}
