/*
 * Pairs a Fragment class with an onSelected callback for a tab.
 */
package app.nav;

import androidx.fragment.app.Fragment;

public interface TabDescriptor {
    public Class<? extends Fragment> getFragmentClass();
    public void onSelected();
}
