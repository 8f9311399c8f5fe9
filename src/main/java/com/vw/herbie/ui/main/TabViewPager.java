package com.vw.herbie.ui.main;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** A pager view that does not allow swipes */
public class TabViewPager extends ViewPager {

  public TabViewPager(Context context) {
    super(context);
  }

  public TabViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Returning false from both touch methods means the pager neither consumes nor steals touches,
   * so pages change only in code, such as by tab selection.
   */
  @Override public boolean onTouchEvent(MotionEvent event) {
    // Never allow swiping
    return false;
  }

  @Override public boolean onInterceptTouchEvent(MotionEvent event) {
    // Never allow swiping
    return false;
  }

  /**
   * Both overloads force smoothScroll to false, so every page change jumps straight to the page.
   */
  @Override public void setCurrentItem(int item, boolean smoothScroll) {
    // Disables animation
    super.setCurrentItem(item, false);
  }

  @Override public void setCurrentItem(int item) {
    // disables animation
    super.setCurrentItem(item, false);
  }
}
