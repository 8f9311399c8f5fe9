/*
 * Supplies a SegmentSource with electric range gauge drawables: a default image plus eleven
 * ordered segment slots, each getter returning one fixed resource id with no state or logic. The
 * caller picks the getter.
 */
package com.vw.herbie.ui.vehiclerange;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.shared.mvp.SegmentSource;

/**
 * Electric range gauge images for the watch's range screen: segment N is gauge_range_(N-1), a
 * ring filled (N-1) tenths.
 */
public final class UnitThresholds implements SegmentSource {

    /**
     * A range past the scale's end (over 100) shows the full ring.
     */
    @Override
    public int getDefaultSegment() {
        // This is the same drawable as getSegment11, so the fallback looks identical to the top
        // segment, whereas PercentThresholds falls back to a separate empty image.
        return R.drawable.gauge_range_10;
    }

    @Override
    public int getSegment1() {
        return R.drawable.gauge_range_0;
    }

    @Override
    public int getSegment2() {
        return R.drawable.gauge_range_1;
    }

    @Override
    public int getSegment3() {
        return R.drawable.gauge_range_2;
    }

    @Override
    public int getSegment4() {
        return R.drawable.gauge_range_3;
    }

    @Override
    public int getSegment5() {
        return R.drawable.gauge_range_4;
    }

    @Override
    public int getSegment6() {
        return R.drawable.gauge_range_5;
    }

    @Override
    public int getSegment7() {
        return R.drawable.gauge_range_6;
    }

    @Override
    public int getSegment8() {
        return R.drawable.gauge_range_7;
    }

    @Override
    public int getSegment9() {
        return R.drawable.gauge_range_8;
    }

    @Override
    public int getSegment10() {
        return R.drawable.gauge_range_9;
    }

    @Override
    public int getSegment11() {
        return R.drawable.gauge_range_10;
    }
}
