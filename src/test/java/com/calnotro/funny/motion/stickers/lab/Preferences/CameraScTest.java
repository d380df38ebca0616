/*
 * Checks that CameraSc.cameraAllowed finishes the activity it is given when this app's package
 * fails its check. EditActivity is only a host here; with no stored bitmap it shows an empty view.
 */
package com.calnotro.funny.motion.stickers.lab.Preferences;

import static org.junit.Assert.assertTrue;

import com.calnotro.funny.motion.stickers.lab.activity.EditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraScTest {
    @Test
    public void thisPackageDoesNotPassAndTheActivityFinishes() {
        EditActivity activity = Robolectric.buildActivity(EditActivity.class).setup().get();
        CameraSc.cameraAllowed(activity);
        assertTrue(activity.isFinishing());
    }
}
