/*
 * Single-method interface that returns a Fragment subclass as a Class object.
 */
package app.nav;

import androidx.fragment.app.Fragment;

public interface FragmentProvider {
    public Class<? extends Fragment> getFragmentClass();
}
