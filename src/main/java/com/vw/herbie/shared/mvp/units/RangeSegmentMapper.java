/*
 * Segment mapper with cut-offs at 9, 19 and so on up to 89, then 100. Multiples of ten from 10 to
 * 90 therefore land one segment higher than in PercentSegmentMapper.
 */
package com.vw.herbie.shared.mvp.units;

import com.vw.herbie.shared.mvp.SegmentMapper;
import com.vw.herbie.shared.mvp.SegmentSource;

public final class RangeSegmentMapper extends SegmentMapper {
    private final SegmentSource segments;

    public RangeSegmentMapper(final SegmentSource segments) {
        this.segments = segments;
    }

    @Override
    protected SegmentSource getSegments() {
        return segments;
    }

    @Override
    protected int threshold1() {
        return 0;
    }

    /**
     * Example: 0 gives segment1, 1–9 give segment2 and 10–19 give segment3.
     */
    @Override
    protected int threshold2() {
        return 0;
    }

    @Override
    protected int threshold3() {
        return 9;
    }

    @Override
    protected int threshold4() {
        return 19;
    }

    @Override
    protected int threshold5() {
        return 29;
    }

    @Override
    protected int threshold6() {
        return 39;
    }

    @Override
    protected int threshold7() {
        return 49;
    }

    @Override
    protected int threshold8() {
        return 59;
    }

    @Override
    protected int threshold9() {
        return 69;
    }

    @Override
    protected int threshold10() {
        return 79;
    }

    @Override
    protected int threshold11() {
        return 89;
    }

    /**
     * The last band covers 90–100, eleven values. Anything over 100 or below 0 gets the default
     * segment.
     */
    @Override
    protected int threshold12() {
        return 100;
    }


}
