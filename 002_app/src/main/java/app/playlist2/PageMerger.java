/*
 * Stateless singleton BiFunction that passes a List and an Integer to
 * PlaylistFragment.identityList and returns the same list object.
 */
package app.playlist2;

import java.util.List;

import util.functional.BiFunction;

public final class PageMerger implements BiFunction {
    public static final PageMerger INSTANCE = new PageMerger();

    private PageMerger() {
    }

    @Override // util.functional.BiFunction
    public final Object compute(Object t, Object obj) {
        List list = (List) t;
        PlaylistFragment.identityList(list, (Integer) obj);
        return list;
    }
}
