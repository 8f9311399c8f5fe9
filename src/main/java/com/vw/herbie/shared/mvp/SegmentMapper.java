/*
 * Maps an integer value to one of eleven segments taken from a SegmentSource, using twelve
 * cut-offs that subclasses supply. getSegment tests the cut-offs in order and returns the first
 * match, falling back to the source's default segment.
 */
package com.vw.herbie.shared.mvp;

public abstract class SegmentMapper {
    public int getSegment(int percentValue) {
        // Values below the first cut-off get the default segment. Each later test is an inclusive
        // upper bound, so a value equal to a cut-off lands in the lower segment.
        if (percentValue < threshold1()) {
            return getSegments().getDefaultSegment();
        } else if (percentValue <= threshold2()) {
            return getSegments().getSegment1();
        } else if (percentValue <= threshold3()) {
            return getSegments().getSegment2();
        } else if (percentValue <= threshold4()) {
            return getSegments().getSegment3();
        } else if (percentValue <= threshold5()) {
            return getSegments().getSegment4();
        } else if (percentValue <= threshold6()) {
            return getSegments().getSegment5();
        } else if (percentValue <= threshold7()) {
            return getSegments().getSegment6();
        } else if (percentValue <= threshold8()) {
            return getSegments().getSegment7();
        } else if (percentValue <= threshold9()) {
            return getSegments().getSegment8();
        } else if (percentValue <= threshold10()) {
            return getSegments().getSegment9();
        } else if (percentValue <= threshold11()) {
            return getSegments().getSegment10();
        } else if (percentValue <= threshold12()) {
            return getSegments().getSegment11();
        }

        // Values above threshold12 also get the default segment.
        return getSegments().getDefaultSegment();
    }

    public int getDefaultSegment() {
        return getSegments().getDefaultSegment();
    }

    /**
     * Because the tests run in order, two equal neighbouring thresholds make the segment between
     * them unreachable.
     */
    protected abstract SegmentSource getSegments();

    protected abstract int threshold1();
    protected abstract int threshold2();
    protected abstract int threshold3();
    protected abstract int threshold4();
    protected abstract int threshold5();
    protected abstract int threshold6();
    protected abstract int threshold7();
    protected abstract int threshold8();
    protected abstract int threshold9();
    protected abstract int threshold10();
    protected abstract int threshold11();
    protected abstract int threshold12();
}
