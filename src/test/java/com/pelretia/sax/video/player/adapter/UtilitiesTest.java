/*
 * Checks the timer text: 65000 ms shows as 1:05, and 3725000 ms, which is 1 h 2 min 5 s, shows as
 * 1:02:05.
 */
package com.pelretia.sax.video.player.adapter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilitiesTest {

    @Test
    public void timerPadsSecondsAndPadsMinutesOnlyBehindHours() {
        assertEquals("1:05", new Utilities().milliSecondsToTimer(65000));
        assertEquals("1:02:05", new Utilities().milliSecondsToTimer(3725000));
    }
}
