/*
 * Binds the activity's tab layout and pager fields from the inflated view after the base class
 * binds its own. A missing view or one of the wrong type makes the lookup throw.
 */
package com.vw.herbie.ui.main;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.internal.Utils;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.ui.BaseToolbarActivity_ViewBinding;

public final class MainActivity_ViewBinding extends BaseToolbarActivity_ViewBinding<MainActivity> {
  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.tabViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'tabViewPager'", TabViewPager.class);
  }
}
