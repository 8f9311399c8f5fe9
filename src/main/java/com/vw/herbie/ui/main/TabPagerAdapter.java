/*
 * Serves a list of fragments built beforehand to the tab pager. The count and positions follow the
 * list order, and each tab title is read from its fragment's string resource.
 */
package com.vw.herbie.ui.main;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.vw.herbie.ui.BaseTabFragment;

import java.util.List;

/**
 * Pager adapter for the tab fragments.
 */
public final class TabPagerAdapter extends FragmentPagerAdapter {

  private final Context context;
  private final List<BaseTabFragment> fragments;

  public TabPagerAdapter(
      Context context,
      FragmentManager fragmentManager,
      List<BaseTabFragment> fragments) {
    super(fragmentManager);

    this.context = context;
    this.fragments = fragments;
  }

  @Override
  public int getCount() {
    return fragments.size();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // The position indexes straight into the list, so it must lie between zero and size minus one.
    return context.getString(fragments.get(position).getTabTitleResId());
  }

  @Override
  public Fragment getItem(int position) {
    // This returns the stored instance rather than a new one. FragmentPagerAdapter asks for it
    // only when the fragment manager does not already hold that page.
    return fragments.get(position);
  }
}
