/*
 * Checks AntiShake.check with view ids: a first call gives false, an immediate repeat on the same
 * id gives true, and another id gives false again.
 */
package com.briretra.baseproject.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.briretra.baseproject.utils.nodoubleclick.AntiShake;

import org.junit.Test;

public class AntiShakeTest {
    @Test
    public void aSecondClickOnTheSameViewRightAfterTheFirstIsBlocked() {
        assertFalse(AntiShake.check(4711));
        assertTrue(AntiShake.check(4711));
        assertFalse(AntiShake.check(4712));
    }
}
