/*
 * Twelve getters, each returning a drawable resource id; an implementer supplies the full set so
 * every gauge step has an image.
 */
package com.vw.herbie.shared.mvp;

/**
 * Drawable ids for each step of a gauge: a default plus eleven segments, read by SegmentMapper.
 */
public interface SegmentSource {

    int getDefaultSegment();

    int getSegment1();

    int getSegment2();

    int getSegment3();

    int getSegment4();

    int getSegment5();

    int getSegment6();

    int getSegment7();

    int getSegment8();

    int getSegment9();

    int getSegment10();

    int getSegment11();
}
