/*
 * Links a TabLayout and a TabViewPager to a list of tab fragments, gives each tab a custom icon
 * and title, and reports selections as fragment classes. setup has to run first: it sets the
 * adapter, links tabs to pages, styles the tabs and registers the page listener. Page positions
 * index the fragments list directly, which assumes the adapter shows the fragments in list order.
 */
package com.vw.herbie.util;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.ui.BaseActivity;
import com.vw.herbie.ui.BaseTabFragment;
import com.vw.herbie.ui.main.TabPagerAdapter;
import com.vw.herbie.ui.main.TabViewPager;
import com.vw.herbie.ui.views.imageviews.CustomImageView;
import com.vw.herbie.ui.views.textviews.FontTextView;

import java.util.List;

public final class TabsController {

    private final TabLayout tabLayout;
    private final List<BaseTabFragment> fragments;
    private final TabViewPager viewPager;

    public TabsController(TabLayout tabLayout, TabViewPager viewPager,
                          List<BaseTabFragment> fragments) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.fragments = fragments;
    }

    public interface TabSelectionListener {

        void onTabSelected(Class<? extends BaseTabFragment> selectedFragmentClass);

    }

    public void setup(BaseActivity activity, final TabSelectionListener listener) {
        viewPager.setAdapter(new TabPagerAdapter(activity, activity.getSupportFragmentManager(), this.fragments));
        // This creates the tabs from the adapter, so configureTabs must run after it or there are
        // no tabs to style.
        tabLayout.setupWithViewPager(viewPager);
        configureTabs();

        // Fires only when the page actually changes, whether by swipe or by selectFirstTab and
        // selectLastTab.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                BaseTabFragment fragment = fragments.get(position);
                listener.onTabSelected(fragment.getClass());
            }
        });
    }

    /**
     * Returns the same kind of value the listener receives, for the page showing now.
     */
    public Class<? extends BaseTabFragment> getCurrentTabClass() {
        return fragments.get(viewPager.getCurrentItem()).getClass();
    }

    public void selectFirstTab() {
        viewPager.setCurrentItem(0);
    }

    public void selectLastTab() {
        // With three pages this selects index 2.
        viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1);
    }

    private void configureTabs() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Tabs and fragments are matched by index; a null fragment keeps the default tab view.
            BaseTabFragment fragment = fragments.get(i);

            if (fragment != null) {
                tab.setCustomView(R.layout.tab_main);
                // The casts assume the tab_main layout holds a CustomImageView tab_icon and a
                // FontTextView tab_text.
                CustomImageView imageView = (CustomImageView) tab.getCustomView().findViewById(R.id.tab_icon);
                imageView.setImageResource(fragment.getTabLayoutResId());

                FontTextView textView = (FontTextView) tab.getCustomView().findViewById(R.id.tab_text);
                textView.setText(fragment.getTabTitleResId());
            }
        }
    }

}
