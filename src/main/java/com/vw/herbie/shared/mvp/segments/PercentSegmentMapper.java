/*
 * Segment mapper for 0–100 percent values, with cut-offs at every multiple of ten and segments
 * from the SegmentSource given at construction.
 */
package com.vw.herbie.shared.mvp.segments;

import com.vw.herbie.shared.mvp.SegmentMapper;
import com.vw.herbie.shared.mvp.SegmentSource;

public final class PercentSegmentMapper extends SegmentMapper {
    private final SegmentSource segments;

    public PercentSegmentMapper(final SegmentSource segments) {
        this.segments = segments;
    }

    @Override
    protected SegmentSource getSegments() {
        return segments;
    }

    /**
     * Because threshold1 and threshold2 are both 0, exactly 0 gets segment1 of its own, and
     * negative values get the default segment.
     */
    @Override
    protected int threshold1() {
        return 0;
    }

    @Override
    protected int threshold2() {
        return 0;
    }

    /**
     * Example: 10 gives segment2, 11 gives segment3, 100 gives segment11 and 101 gives the default
     * segment.
     */
    @Override
    protected int threshold3() {
        return 10;
    }

    @Override
    protected int threshold4() {
        return 20;
    }

    @Override
    protected int threshold5() {
        return 30;
    }

    @Override
    protected int threshold6() {
        return 40;
    }

    @Override
    protected int threshold7() {
        return 50;
    }

    @Override
    protected int threshold8() {
        return 60;
    }

    @Override
    protected int threshold9() {
        return 70;
    }

    @Override
    protected int threshold10() {
        return 80;
    }

    @Override
    protected int threshold11() {
        return 90;
    }

    @Override
    protected int threshold12() {
        return 100;
    }


}
