/*
 * Checks that RuntimeProtection.performSecurityChecks leaves an activity running when it reports
 * its own package name, and finishes the activity when the context reports a different package
 * name.
 */
package com.briretra.quickidphoto.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RuntimeProtectionTest {
    @Test
    public void genuineStartPassesAndARepackagedCopyIsClosed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RuntimeProtection.performSecurityChecks(activity);
        assertFalse(activity.isFinishing());

        // The wrapper differs from the activity only in its package name; the finish is checked on
        // the wrapped activity, so the check must reach the activity behind the wrapper to close
        // it.
        Context repackaged = new ContextWrapper(activity) {
            @Override
            public String getPackageName() {
                return "com.copy.quickidphoto";
            }
        };
        RuntimeProtection.performSecurityChecks(repackaged);
        assertTrue(activity.isFinishing());
    }
}
