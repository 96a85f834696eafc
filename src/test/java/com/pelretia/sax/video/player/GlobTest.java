/*
 * Checks the preference helpers: an unset int reads as 1, an unset boolean reads as false, and
 * each then reads back the value just written. Robolectric gives each test fresh preferences, so
 * the defaults hold at the start.
 */
package com.pelretia.sax.video.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlobTest {

    @Test
    public void prefsGiveTheirDefaultsUntilSet() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(1, Glob.getPref(context, "count"));
        Glob.setPref(context, "count", 7);
        assertEquals(7, Glob.getPref(context, "count"));

        assertFalse(Glob.getBoolPref(context, "seen"));
        Glob.setBoolPref(context, "seen", true);
        assertTrue(Glob.getBoolPref(context, "seen"));
    }
}
