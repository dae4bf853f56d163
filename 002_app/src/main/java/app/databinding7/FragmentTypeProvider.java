/*
 * Supplies LibraryFragment as the fragment class required by FragmentProvider, returning the class
 * object and not an instance.
 */
package app.databinding7;

import androidx.fragment.app.Fragment;
import app.library2.LibraryFragment;
import navigation.FragmentProvider;

public final class FragmentTypeProvider implements FragmentProvider {
  @Override
  public Class<? extends Fragment> getFragmentClass() {
    return LibraryFragment.class;
  }
}
