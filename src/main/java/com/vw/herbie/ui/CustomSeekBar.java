package com.vw.herbie.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;

import butterknife.BindDrawable;
import butterknife.ButterKnife;

import com.verizontelematics.vwcarnet.R;

/**
 * Seek bar that keeps full opacity when disabled and swaps in a separate thumb.
 */
public final class CustomSeekBar extends AppCompatSeekBar {
  @BindDrawable(R.drawable.custom_seek_bar_thumb_disabled) protected Drawable disabledThumbDrawable;

  private Drawable lastEnabledThumb;

  public CustomSeekBar(Context context) {
    super(context);

    bindViews();
  }

  public CustomSeekBar(Context context, AttributeSet attrs) {
    super(context, attrs);

    bindViews();
  }

  public CustomSeekBar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    bindViews();
  }

  /**
   * Runs after every state change so the platform's disabled fade is undone each time.
   */
  @Override
  public void refreshDrawableState() {
    super.refreshDrawableState();

    // ensure the progress drawables do not fade when disabled.
    // this is a smell.

    if (getProgressDrawable() != null) {
      getProgressDrawable().setAlpha(255);
    }

    if (getThumb() != null) {
      getThumb().setAlpha(255);
    }
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);

    // Re-enabling restores the last thumb that was not the disabled one.
    if (enabled) {
      setThumb(lastEnabledThumb);
    } else {
      // this is a bit smelly too. overriding the super() thumb
      // selection to ensure disabled state works properly.
      setThumb(disabledThumbDrawable);
    }
  }

  @Override
  public void setThumb(Drawable thumb) {
    super.setThumb(thumb);

    // only save the enabled thumb to reset on setEnabled.
    if (thumb != disabledThumbDrawable) {
      lastEnabledThumb = thumb;
    }
  }

  /**
   * Every constructor binds here so the disabled drawable is loaded before the bar is drawn.
   */
  private void bindViews() {
    ButterKnife.bind(this);
  }
}
