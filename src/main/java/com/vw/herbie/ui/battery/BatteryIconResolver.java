/*
 * Supplies the drawables for the battery gauge: eleven fill images for the segment getters and an
 * unknown image as the default. BatteryStatusFragment wraps this resolver in a
 * PercentSegmentMapper.
 */
package com.vw.herbie.ui.battery;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.shared.mvp.SegmentSource;

/**
 * Resolves battery icon resources
 */
public class BatteryIconResolver implements SegmentSource {

    @Override
    public int getDefaultSegment() {
        // BatteryStatusFragment shows this image through showLevelUnknown when the presenter has
        // no battery reading, or in the pending or empty state.
        return R.drawable.battery_unknown;
    }

    @Override
    public int getSegment1() {
        // Eleven images, battery_0 to battery_10, one step apart; getSegmentN returns
        // battery_(N-1), so keep the numbering lined up when adding images.
        return R.drawable.battery_0;
    }

    @Override
    public int getSegment2() {
        return R.drawable.battery_1;
    }

    @Override
    public int getSegment3() {
        return R.drawable.battery_2;
    }

    @Override
    public int getSegment4() {
        return R.drawable.battery_3;
    }

    @Override
    public int getSegment5() {
        return R.drawable.battery_4;
    }

    @Override
    public int getSegment6() {
        return R.drawable.battery_5;
    }

    @Override
    public int getSegment7() {
        return R.drawable.battery_6;
    }

    @Override
    public int getSegment8() {
        return R.drawable.battery_7;
    }

    @Override
    public int getSegment9() {
        return R.drawable.battery_8;
    }

    @Override
    public int getSegment10() {
        return R.drawable.battery_9;
    }

    @Override
    public int getSegment11() {
        // The last segment maps to battery_10, the highest-numbered image.
        return R.drawable.battery_10;
    }
}
