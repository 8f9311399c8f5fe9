/*
 * Supplies a SegmentSource with fuel gauge drawables: a default image plus eleven ordered segment
 * slots, each getter returning one fixed resource id with no state or logic. The caller picks the
 * getter; this class only maps a slot to an image.
 */
package com.vw.herbie.ui.vehiclerange;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.shared.mvp.SegmentSource;

/**
 * Fuel gauge images for the watch's range screen: segment N is gauge_fuel_(N-1), a ring filled
 * (N-1) tenths.
 */
public final class PercentThresholds implements SegmentSource {

    /**
     * An empty ring, for no reading or a value off the scale.
     */
    @Override
    public int getDefaultSegment() {
        // Unlike UnitThresholds, whose default repeats its last segment, the default here is its
        // own image, separate from segment 1's gauge_fuel_0.
        return R.drawable.gauge_fuel_empty;
    }

    @Override
    public int getSegment1() {
        return R.drawable.gauge_fuel_0;
    }

    @Override
    public int getSegment2() {
        return R.drawable.gauge_fuel_1;
    }

    @Override
    public int getSegment3() {
        return R.drawable.gauge_fuel_2;
    }

    @Override
    public int getSegment4() {
        return R.drawable.gauge_fuel_3;
    }

    @Override
    public int getSegment5() {
        return R.drawable.gauge_fuel_4;
    }

    @Override
    public int getSegment6() {
        return R.drawable.gauge_fuel_5;
    }

    @Override
    public int getSegment7() {
        return R.drawable.gauge_fuel_6;
    }

    @Override
    public int getSegment8() {
        return R.drawable.gauge_fuel_7;
    }

    @Override
    public int getSegment9() {
        return R.drawable.gauge_fuel_8;
    }

    @Override
    public int getSegment10() {
        return R.drawable.gauge_fuel_9;
    }

    @Override
    public int getSegment11() {
        return R.drawable.gauge_fuel_10;
    }
}
