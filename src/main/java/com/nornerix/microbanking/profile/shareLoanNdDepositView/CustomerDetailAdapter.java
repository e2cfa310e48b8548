package com.nornerix.microbanking.profile.shareLoanNdDepositView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of the accounts screen; the title at each index is the tab label of the fragment at
 * the same index.
 */
public class CustomerDetailAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final List<String> pageTitles;

    public CustomerDetailAdapter(FragmentManager fragmentManager, List<Fragment> fragments, List<String> pageTitles) {
        // Only the visible page reaches RESUMED and the others stop at STARTED. Work done in
        // onResume therefore runs only for the page on screen.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.pageTitles = pageTitles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Both lists must be the same length, or getPageTitle throws IndexOutOfBoundsException.
        // Created fragments are kept, so this runs once per position.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles.get(position);
    }
}
