/*
 * Drives CropActivityV2 through the "imageuri" extra, using a blank 200x100 PNG as either a file
 * path or a content URI. It checks how the crop frame is sized, the ratio presets, the save step
 * that hands the crop to EditActivity, and how a path that can't be read is handled. After every
 * setup or click the main looper is drained, so that posted loading and layout work finishes
 * before the asserts run.
 */
package com.calnotro.funny.motion.stickers.lab.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calnotro.funny.motion.stickers.lab.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/** Runs the crop screen on a 200x100 picture; the README's start command runs this class. */
@RunWith(RobolectricTestRunner.class)
public class CropActivityV2Test {

    @After
    public void resetLoader() {
        // Resets the ImageLoader singleton so that its setup doesn't carry over from one test to
        // the next.
        ImageLoader.getInstance().destroy();
    }

    private static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect; the width is twice the height,
        // which gives a 2:1 ratio.
        Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static File pictureFile() throws Exception {
        // Every call rewrites the same cache file, because the first test shows the activity
        // deletes it after loading.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png());
        }
        return file;
    }

    private static CropActivityV2 open(String imageuri) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivityV2.class);
        intent.putExtra("imageuri", imageuri);
        // setup runs create, start and resume, and then the activity is made visible, so views are
        // laid out and have a width.
        CropActivityV2 activity = Robolectric.buildActivity(CropActivityV2.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void click(CropActivityV2 activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsFileFitsItIntoMainLayoutAndDeletesIt() throws Exception {
        File file = pictureFile();
        CropActivityV2 activity = open(file.getAbsolutePath());

        // The frame must take the main layout's width and keep the picture's ratio: a 480 px wide
        // main layout gives a height of 480 * 100 / 200 = 240, using integer division.
        View main = activity.findViewById(R.id.main_layout);
        ViewGroup.LayoutParams frame = activity.findViewById(R.id.rl_cropresize).getLayoutParams();
        assertEquals(main.getWidth(), frame.width);
        assertEquals(main.getWidth() * 100 / 200, frame.height);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_cropper_layout).getVisibility());
        assertFalse(file.exists());
    }

    @Test
    public void loadsContentUri() {
        Uri uri = Uri.parse("content://com.calnotro.test/picked.png");
        byte[] picture = png();
        // The supplier builds a new stream on each open, so each read of the URI starts at the
        // first byte.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(picture));
        CropActivityV2 activity = open(uri.toString());

        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_cropper_layout).getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void squarePresetThenFreeReleasesRatio() throws Exception {
        CropActivityV2 activity = open(pictureFile().getAbsolutePath());

        click(activity, R.id.rl_ration_1_1);
        Bitmap square = activity.iv_cropimage.getCroppedImage();
        // The three-argument assertEquals compares as floating point with a tolerance of 1, so
        // rounding can leave the sides 1 px apart.
        assertEquals(square.getWidth(), square.getHeight(), 1);

        click(activity, R.id.rl_ratio_free);
        Bitmap free = activity.iv_cropimage.getCroppedImage();
        // Free mode must let the crop return to the picture's 2:1 shape and not keep the square;
        // the 10 px margin allows for the frame's edges.
        assertTrue(free.getWidth() > free.getHeight() + 10);
    }

    @Test
    public void saveStoresCropAndOpensEditActivity() throws Exception {
        CropActivityV2 activity = open(pictureFile().getAbsolutePath());
        click(activity, R.id.saveBtn);

        // Save hands the crop over through BaseActivity's static field, not through the intent.
        Bitmap crop = BaseActivity.getFinalCropedImage();
        assertNotNull(crop);
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), next.getComponent().getClassName());

        // EditActivity is built from the intent that was actually started, so the whole hand-off
        // is exercised.
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, next).setup().get();
        ViewGroup content = edit.findViewById(android.R.id.content);
        // setContentView with a single view puts that view at index 0 of the content frame.
        ImageView shown = (ImageView) content.getChildAt(0);
        // assertSame requires the same Bitmap object, not an equal copy.
        assertSame(crop, ((BitmapDrawable) shown.getDrawable()).getBitmap());
    }

    @Test
    public void closeFinishes() throws Exception {
        CropActivityV2 activity = open(pictureFile().getAbsolutePath());
        click(activity, R.id.closeBtn);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingFileLeavesNoCropView() {
        CropActivityV2 activity = open("/nowhere/missing.png");
        // A path that can't be read leaves the cropper hidden, and the screen stays open instead
        // of finishing.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_cropper_layout).getVisibility());
        assertFalse(activity.isFinishing());
    }
}
