/*
 * Creates SearchToolbarFragment instances that carry the given string under the searchString
 * argument key. It reports that class, and the class's string form, as the provider's name.
 */
package search.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.api.FragmentProvider;

import search.SearchToolbarFragment;

public final class SearchFragmentProvider implements FragmentProvider {
    @Override
    public Fragment createFragment(String arg) {
        Fragment fragment = new SearchToolbarFragment();
        Bundle bundle = new Bundle();
        bundle.putString("searchString", arg);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getName() {
        // Class.toString adds a prefix, so this yields "class search.SearchToolbarFragment".
        return String.valueOf(getFragmentClass());
    }

    @Override
    public Class<? extends Fragment> getFragmentClass() {
        return SearchToolbarFragment.class;
    }
}
