/*
 * Adds one navigation call, taking a fragment, an int action and a PlatformBean, to
 * PackageFilterRules.
 */
package app.fragment;

import androidx.fragment.app.Fragment;

import platform.PlatformBean;

import packagefilter.PackageFilterRules;

public interface FragmentNavigator extends PackageFilterRules {

    void navigateTo(Fragment fragment, int action, PlatformBean transitions);

}
