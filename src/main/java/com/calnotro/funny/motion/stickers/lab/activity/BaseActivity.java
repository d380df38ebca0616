/*
 * Keeps one cropped bitmap in a static field that every subclass shares, so a screen opened later
 * reads the bitmap that an earlier one set.
 */
package com.calnotro.funny.motion.stickers.lab.activity;

import android.graphics.Bitmap;
import android.support.v7.app.AppCompatActivity;

/**
 * Holds the cropped picture that the crop screen hands on to the editor.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Null until setFinalCropedImage is first called; each later call replaces the previous
     * bitmap.
     */
    private static Bitmap finalCropedImage;

    public static Bitmap getFinalCropedImage() {
        return finalCropedImage;
    }

    public static void setFinalCropedImage(Bitmap bitmap) {
        finalCropedImage = bitmap;
    }
}
