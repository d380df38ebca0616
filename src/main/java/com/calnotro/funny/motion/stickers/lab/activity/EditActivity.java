/*
 * Builds its whole screen from one ImageView that holds the bitmap stored in BaseActivity.
 */
package com.calnotro.funny.motion.stickers.lab.activity;

import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the picture that the crop screen stored.
 */
public class EditActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        // The bitmap is read once, at creation; if none has been stored yet, the view shows
        // nothing.
        imageView.setImageBitmap(getFinalCropedImage());
        setContentView(imageView);
    }
}
