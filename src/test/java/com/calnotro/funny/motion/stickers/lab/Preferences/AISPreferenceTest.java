/*
 * Tests AISPreference against real files under the app's external files directory. Getting the
 * instance must create its folder; bitmaps must survive serializing and deserializing; remove and
 * clear must delete files in that folder.
 */
package com.calnotro.funny.motion.stickers.lab.Preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AISPreferenceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The folder the preference is expected to create; both tests read and write files in it
     * directly.
     */
    private final File folder = new File(context.getExternalFilesDir(null), "aisPreferece");

    @Test
    public void bitmapRoundTripsThroughItsFolder() {
        // getInstance comes first because createNewFile fails when the folder does not exist yet.
        AISPreference preference = AISPreference.getInstance(context);
        assertTrue(folder.isDirectory());

        Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(0, 0, Color.RED);
        bitmap.setPixel(2, 1, Color.BLUE);
        // Two set pixels at opposite corners mean that sameAs catches swapped dimensions or a lost
        // pixel.
        Bitmap back = preference.deserializeBitmap(preference.serializeBitmap(bitmap));
        assertTrue(bitmap.sameAs(back));
        // A null input must give null back and not throw.
        assertNull(preference.deserializeBitmap(null));
    }

    @Test
    public void removeDeletesNamedKeysAndClearEmptiesFolder() throws Exception {
        AISPreference preference = AISPreference.getInstance(context);
        File a = new File(folder, "a.txt");
        File b = new File(folder, "b.txt");
        assertTrue(a.createNewFile() && b.createNewFile());

        // Each key maps to a file named key plus ".txt", so "a" deletes a.txt; "missing" has no
        // file and must be skipped without failing.
        preference.remove("a", "missing");
        assertFalse(a.exists());
        assertTrue(b.exists());

        preference.clear();
        // clear must also remove b.txt, which remove left in place.
        assertEquals(0, folder.listFiles().length);
    }
}
