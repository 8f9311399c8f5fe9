/*
 * Supplies the ExteriorLayerBuilder image hooks for the 2016 Jetta, with every override returning
 * a constant R.drawable id boxed as an Integer. All four doors have closed and open drawables, all
 * four windows have open drawables, and the hood, sunroof, rear opening and both lights are
 * covered. The class holds no state, so the ids never depend on call order or instance. The names
 * follow the same side_position_state pattern as the GTI and Passat sets, which keeps the door
 * hooks lined up one-to-one.
 */
package com.vw.herbie.ui.remote.vehicleimages;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.shared.mvp.image.render.ExteriorLayerBuilder;

public final class Jetta2016ImageSet extends ExteriorLayerBuilder {

  @Override public Integer getOutlineId() {
    return R.drawable.jetta_2016_placeholder;
  }

  @Override protected
  Integer getBaseImageId() {
    return R.drawable.jetta_2016_body;
  }

  @Override protected
  Integer getFrontLeftClosedId() {
    return R.drawable.jetta_2016_door_front_left_closed;
  }

  @Override protected
  Integer getFrontRightClosedId() {
    return R.drawable.jetta_2016_door_front_right_closed;
  }

  /**
   * Rear-left and rear-right doors are overridden here, so this layout has four side doors, unlike
   * Gti2DoorImageSet.
   */
  @Override protected
  Integer getRearLeftClosedId() {
    return R.drawable.jetta_2016_door_rear_left_closed;
  }

  @Override protected
  Integer getRearRightClosedId() {
    return R.drawable.jetta_2016_door_rear_right_closed;
  }

  @Override protected
  Integer getSunRoofClosedId() {
    return R.drawable.jetta_2016_sunroof_closed;
  }

  /**
   * Only an open drawable is returned for the engine hood; no closed-hood hook is overridden.
   */
  @Override protected
  Integer getEngineHoodOpenId() {
    return R.drawable.jetta_2016_engine_hood_open;
  }

  @Override protected
  Integer getFrontLeftOpenId() {
    return R.drawable.jetta_2016_door_front_left_open;
  }

  @Override protected Integer getFrontRightOpenId() {
    return R.drawable.jetta_2016_door_front_right_open;
  }

  @Override protected
  Integer getRearLeftOpenId() {
    return R.drawable.jetta_2016_door_rear_left_open;
  }

  @Override protected
  Integer getRearRightOpenId() {
    return R.drawable.jetta_2016_door_rear_right_open;
  }

  /**
   * This getter returns the rear door drawable, which is separate from the rear side doors above.
   */
  @Override protected
  Integer getRearOpenId() {
    return R.drawable.jetta_2016_door_rear_open;
  }

  @Override protected
  Integer getSunRoofOpenId() {
    return R.drawable.jetta_2016_sunroof_open;
  }

  @Override protected
  Integer getFrontLeftWindowId() {
    return R.drawable.jetta_2016_window_front_left_open;
  }

  @Override protected
  Integer getFrontRightWindowId() {
    return R.drawable.jetta_2016_window_front_right_open;
  }

  @Override protected
  Integer getRearLeftWindowId() {
    return R.drawable.jetta_2016_window_rear_left_open;
  }

  /**
   * This is the last window hook; each window getter maps straight to its open-window drawable.
   */
  @Override protected
  Integer getRearRightWindowId() {
    return R.drawable.jetta_2016_window_rear_right_open;
  }

  @Override protected
  Integer getLeftLightId() {
    return R.drawable.jetta_2016_lights_left_on;
  }

  @Override protected
  Integer getRightLightId() {
    return R.drawable.jetta_2016_lights_right_on;
  }

}
