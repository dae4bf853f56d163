package app.page.contract;

import androidx.fragment.app.FragmentManager;

import java.util.Set;

/**
 * The fragments a page host keeps: their tags, added and removed, and hiding all but one.
 */
public interface PageCallbacks {
    void removeFragmentTag(String tag);
    Set<String> getFragmentTags();

    void removeFragmentsExcept(FragmentManager fm,String currentTag);
    void addFragmentTag(String tag);
}
