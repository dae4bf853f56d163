/*
 * Supplies TabToViewPagerFragment as the fragment class, the same class on every call.
 */
package tab.binding;

import androidx.fragment.app.Fragment;

import trending.contract.FragmentProvider;
import trending.ui.TabToViewPagerFragment;

public final class FragmentTypeProvider implements FragmentProvider {

  @Override
  public Class<? extends Fragment> getFragmentClass() {
    return TabToViewPagerFragment.class;
  }
}
