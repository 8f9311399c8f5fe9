/*
 * Supplies the ExteriorLayerBuilder image hooks for the 2018 Jetta, with each getter returning one
 * fixed R.drawable id as an Integer. Its door drawables use a different naming scheme from the
 * other sets: front-left maps to the ul drawables, front-right to ur, rear-left to ll and
 * rear-right to lr. The rear opening maps to a trunk drawable. Renaming any of these resources
 * means editing the matching getter, because the hook names do not follow the drawable names.
 */
package com.vw.herbie.ui.remote.vehicleimages;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.shared.mvp.image.render.ExteriorLayerBuilder;

public final class Jetta2018ImageSet extends ExteriorLayerBuilder {

  @Override public Integer getOutlineId() {
    return R.drawable.jetta_2018_placeholder;
  }

  @Override protected
  Integer getBaseImageId() {
    return R.drawable.jetta_2018_body;
  }

  @Override protected
  Integer getFrontLeftClosedId() {
    // The front-left hook takes the ul drawable. Swapping ul and ur here would draw the door state
    // on the wrong side.
    return R.drawable.jetta_2018_door_ul_closed;
  }

  @Override protected
  Integer getFrontRightClosedId() {
    return R.drawable.jetta_2018_door_ur_closed;
  }

  @Override protected
  Integer getRearLeftClosedId() {
    // The rear-left hook takes the ll drawable; the rear doors use the l-prefixed names and the
    // front doors the u-prefixed ones.
    return R.drawable.jetta_2018_door_ll_closed;
  }

  @Override protected
  Integer getRearRightClosedId() {
    return R.drawable.jetta_2018_door_lr_closed;
  }

  @Override protected
  Integer getSunRoofClosedId() {
    return R.drawable.jetta_2018_sunroof_closed;
  }

  @Override protected
  Integer getEngineHoodOpenId() {
    // The hood drawable here is named hood_open, without the engine_ prefix that the other sets
    // use.
    return R.drawable.jetta_2018_hood_open;
  }

  @Override protected
  Integer getFrontLeftOpenId() {
    return R.drawable.jetta_2018_door_ul_open;
  }

  @Override protected Integer getFrontRightOpenId() {
    return R.drawable.jetta_2018_door_ur_open;
  }

  @Override protected
  Integer getRearLeftOpenId() {
    return R.drawable.jetta_2018_door_ll_open;
  }

  @Override protected
  Integer getRearRightOpenId() {
    return R.drawable.jetta_2018_door_lr_open;
  }

  @Override protected
  Integer getRearOpenId() {
    // getRearOpenId returns the trunk drawable for this model, not a door_rear drawable.
    return R.drawable.jetta_2018_trunk_open;
  }

  @Override protected
  Integer getSunRoofOpenId() {
    return R.drawable.jetta_2018_sunroof_open;
  }

  @Override protected
  Integer getFrontLeftWindowId() {
    return R.drawable.jetta_2018_window_front_left_open;
  }

  @Override protected
  Integer getFrontRightWindowId() {
    return R.drawable.jetta_2018_window_front_right_open;
  }

  @Override protected
  Integer getRearLeftWindowId() {
    return R.drawable.jetta_2018_window_rear_left_open;
  }

  @Override protected
  Integer getRearRightWindowId() {
    return R.drawable.jetta_2018_window_rear_right_open;
  }

  @Override protected
  Integer getLeftLightId() {
    // Both light hooks use the p_lights drawables, and neither name carries an on suffix.
    return R.drawable.jetta_2018_p_lights_left;
  }

  @Override protected
  Integer getRightLightId() {
    return R.drawable.jetta_2018_p_lights_right;
  }

}
