/*
 * Implements FragmentRouter by returning the AdblockPage class itself, not an instance, as the
 * fragment to show.
 */
package app.adblock;

import androidx.fragment.app.Fragment;

import app.adblock5.AdblockPage;
import app.service.api.FragmentRouter;

public final class AdblockFragmentProvider implements FragmentRouter {
    @Override
    public Class<? extends Fragment> getFragmentClass() {
        return AdblockPage.class;
    }
}
