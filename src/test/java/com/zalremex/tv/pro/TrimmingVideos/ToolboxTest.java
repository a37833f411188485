/*
 * Pins converTime's output. Seconds become mm:ss under an hour and hh:mm:ss from an hour up,
 * fractions are dropped, and zero, null or non-numeric input give 00:00.
 */
package com.zalremex.tv.pro.TrimmingVideos;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ToolboxTest {

    @Test
    public void converTimeFormatsSecondsMinutesAndHours() {
        assertEquals("00:45", Toolbox.converTime("45"));
        // 75.9 gives 01:15 rather than 01:16, so the fraction is truncated.
        assertEquals("01:15", Toolbox.converTime("75.9"));
        assertEquals("01:02:05", Toolbox.converTime("3725"));
    }

    @Test
    public void converTimeGivesZeroForZeroOrNoNumber() {
        assertEquals("00:00", Toolbox.converTime("0"));
        assertEquals("00:00", Toolbox.converTime(null));
        assertEquals("00:00", Toolbox.converTime("abc"));
    }
}
