/*
 * Forwards each attach callback to the held fragment's onAttachFragment, passing along the newly
 * attached fragment.
 */
package app.compat;

import androidx.fragment.app.Fragment;

public final class FragmentAttachListener implements FragmentAttachCallback {
    public final Fragment fragment;

    public FragmentAttachListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAttach(Fragment fragment) {
        this.fragment.onAttachFragment(fragment);
    }
}
