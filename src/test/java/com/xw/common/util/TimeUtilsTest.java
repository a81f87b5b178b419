/*
 * Checks TimeUtils' countdown split into day, hour, minute and second strings, including a
 * negative hour when the end is before the start, and its duration text, which pads minutes and
 * seconds but not hours and gives null for zero.
 */
package com.xw.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The time rules the discount countdown and the order lists show. */
@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {

    @Test
    public void discountCountdownSplitsIntoDaysHoursMinutesSeconds() throws Exception {
        long start = 1_600_000_000_000L;
        // 93,784,000 ms is 86,400,000 + 7,200,000 + 180,000 + 4,000, that is 1 day, 2 hours, 3
        // minutes and 4 seconds.
        String[] parts = TimeUtils.daysBetweenTime(TimeUtils.getTime(start),
                TimeUtils.getTime(start + 93_784_000L));
        assertArrayEquals(new String[]{"1", "2", "3", "4"}, parts);
        // Here the end is one hour before the start, so the hour part comes out as -1.
        String[] past = TimeUtils.daysBetweenTime(TimeUtils.getTime(start + 3_600_000L),
                TimeUtils.getTime(start));
        assertEquals("-1", past[1]);
    }

    @Test
    public void durationTextPadsMinutesAndSecondsOnly() {
        // 3,723,000 ms is 1 h 2 min 3 s; the hour is not padded.
        assertEquals("1:02:03", TimeUtils.getTimeByMillisLong(3_723_000L));
        // 309,000 ms is 5 min 9 s; below an hour there is no hour part, and both fields are padded
        // to two digits.
        assertEquals("05:09", TimeUtils.getTimeByMillisLong(309_000L));
        // A zero duration gives null rather than a time text.
        assertEquals(null, TimeUtils.getTimeByMillisLong(0));
    }
}
