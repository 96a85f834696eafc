/*
 * Checks the path helpers: /a/b/c.mp4 has parent /a/b named b, and a trailing slash is skipped, so
 * /a/b/ gives /a.
 */
package com.pelretia.sax.video.player.adapter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SystemMediaQueryTest {

    @Test
    public void parentIsTheDirectoryAboveTheFileAndATrailingSeparatorIsSkipped() {
        assertEquals("/a/b", SystemMediaQuery.getParentDirPath("/a/b/c.mp4"));
        assertEquals("b", SystemMediaQuery.getParentDir("/a/b/c.mp4"));
        assertEquals("/a", SystemMediaQuery.getParentDirPath("/a/b/"));
    }
}
