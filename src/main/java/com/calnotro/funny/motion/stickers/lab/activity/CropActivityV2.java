/*
 * Shows an image passed in the "imageuri" extra in a cropping view, lets the user pick a free or
 * fixed aspect ratio, and passes the cropped bitmap on to EditActivity. onCreate binds views
 * through initCrop, loads the image synchronously with the shared image loader, then deletes the
 * source file if it exists on disk. The bitmap is fitted to main_layout inside a posted runnable,
 * after layout has given the views their sizes. Saving stores the crop through BaseActivity and
 * hands the editor intent to Ads.
 */
package com.calnotro.funny.motion.stickers.lab.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.edmodo.cropper.CropImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.calnotro.funny.motion.stickers.lab.R;
import com.calnotro.funny.motion.stickers.lab.app.Ads;
import com.calnotro.funny.motion.stickers.lab.constants.Constants;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class CropActivityV2 extends AppCompatActivity {
    CropImageView iv_cropimage;
    ImageView btnClose;
    Button btnSave;
    RelativeLayout main_layout, rl_cropper_layout;
    Bitmap origBitmap;
    RelativeLayout rl_cropresize;
    private ImageLoader imageLoader;
    public DisplayImageOptions options = Constants.options;
    private RelativeLayout ratio_free, ratio_1_1, ratio_3_2, ratio_16_9, ratio_9_16;
    View.OnClickListener cropListener;
    private Ads ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_v2);
        // initCrop must run first, because it fills imageLoader and every view field used below.
        initCrop();
        ads = new Ads(getApplicationContext());
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));

        cropListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fixed ratio is switched on before the switch, so every preset keeps it; only the
                // free case turns it back off.
                iv_cropimage.setFixedAspectRatio(true);
                switch (v.getId()) {
                    case R.id.rl_ratio_free:
                        iv_cropimage.setFixedAspectRatio(false);
                        break;
                    case R.id.rl_ration_1_1:
                        iv_cropimage.setFixedAspectRatio(true);
                        iv_cropimage.setAspectRatio(1, 1);
                        break;
                    case R.id.rl_ration_3_2:
                        iv_cropimage.setAspectRatio(3, 2);
                        break;
                    case R.id.rl_ration_16_9:
                        iv_cropimage.setAspectRatio(16, 9);
                        break;
                    case R.id.rl_ration_9_16:
                        iv_cropimage.setAspectRatio(9, 16);
                        break;
                    default:
                }
            }
        };

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no cropped image, the screen just closes without moving on.
                if (iv_cropimage.getCroppedImage() != null) {

                    try {
                        BaseActivity.setFinalCropedImage(iv_cropimage.getCroppedImage());
                    }
                    catch(IllegalArgumentException ex)
                    {
                        // If storing the crop throws IllegalArgumentException, the screen closes
                        // without opening the editor.
                        finish();
                        return;
                    }

                    Intent intent = new Intent(CropActivityV2.this, EditActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The editor intent is handed to Ads instead of being started here, and this
                    // screen finishes right after.
                    ads.showInterstitial(intent);
                    finish();
                } else {
                    finish();
                }
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // One shared listener serves all five ratio buttons and tells them apart by view id.
        ratio_free.setOnClickListener(cropListener);
        ratio_1_1.setOnClickListener(cropListener);
        ratio_3_2.setOnClickListener(cropListener);
        ratio_16_9.setOnClickListener(cropListener);
        ratio_9_16.setOnClickListener(cropListener);


        Intent intent = getIntent();
        // The extra must be present, because a null value would make the contains call below
        // throw.
        String cameraimage = intent.getStringExtra("imageuri");

        if (cameraimage.contains("content")) {
            origBitmap = imageLoader.loadImageSync(cameraimage, options);

        } else {
            origBitmap = imageLoader.loadImageSync("file://" + cameraimage, options);

        }

        // setCropLayout does nothing for a null bitmap, so a failed load leaves the cropper
        // without an image.
        setCropLayout(origBitmap);
        /********************Delete_Camera_Image*******************/

        File deleteImageFromCamera = new File(cameraimage);
        // The source file is removed only after it has been loaded; a content URI string does not
        // normally name a file on disk, so nothing is deleted then.
        if (deleteImageFromCamera.exists()) {
            if (deleteImageFromCamera.delete()) {
                Log.i("delete_file_camera", "deleted");
            } else {
                Log.i("delete_file_camera", "not deleted");
            }
        }
    }

    private void setCropLayout(final Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }

        // Posting delays the sizing until main_layout has been laid out, since its width and
        // height read zero before that.
        main_layout.post(new Runnable() {
            @Override
            public void run() {
                int imageWidth;
                int imageHeight;
                // A container that is relatively wider than the image fits by height, otherwise by
                // width. Example: a 1000x500 layout and a 400x400 bitmap give 2.0 > 1.0, so the
                // height is 500 and the width is 400*500/400 = 500.
                if ((float) main_layout.getWidth() / main_layout.getHeight() > (float) bitmap.getWidth() / bitmap.getHeight()) {
                    imageHeight = main_layout.getHeight();
                    if (imageHeight == 0 || bitmap.getHeight() == 0 || bitmap.getWidth() == 0) {
                        // finish does not stop this runnable; the positive-size test further down
                        // is what keeps createScaledBitmap away from zero sizes.
                        finish();
                    }
                    imageWidth = (bitmap.getWidth() * imageHeight) / bitmap.getHeight();
                } else {
                    imageWidth = main_layout.getWidth();
                    //noinspection ConstantConditions
                    if (imageWidth == 0 || bitmap.getHeight() == 0 || bitmap.getWidth() == 0) {
                        finish();
                    }
                    // Example: a 500x1000 layout and a 400x200 bitmap give 0.5, which is not above
                    // 2.0, so the width is 500 and the height is 200*500/400 = 250.
                    imageHeight = (bitmap.getHeight() * imageWidth) / bitmap.getWidth();
                }
                Bitmap scaledBitmap;

                if (imageWidth > 0 && imageHeight > 0) {
                    // The filter flag is false, so scaling uses nearest-neighbour sampling.
                    scaledBitmap = Bitmap.createScaledBitmap(bitmap, imageWidth, imageHeight, false);

                } else {
                    scaledBitmap = null;
                    finish();
                }

                // rl_cropresize gets exactly the scaled image size and is centred, so the crop
                // frame lines up with the shown bitmap.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                rl_cropresize.setLayoutParams(layoutParams);
                iv_cropimage.setImageBitmap(scaledBitmap);
                // The cropper is made visible and raised above its siblings only after its bitmap
                // is set.
                rl_cropper_layout.setVisibility(View.VISIBLE);
                rl_cropper_layout.bringToFront();
            }
        });
    }

    /**
     * Fetches the image loader singleton and binds each view field; onCreate relies on all of them
     * being set here.
     */
    public void initCrop() {
        imageLoader = ImageLoader.getInstance();
        iv_cropimage = findViewById(R.id.iv_cropview);
        main_layout = findViewById(R.id.main_layout);
        rl_cropper_layout = findViewById(R.id.rl_cropper_layout);
        btnClose = findViewById(R.id.closeBtn);
        btnSave = findViewById(R.id.saveBtn);
        ratio_free = findViewById(R.id.rl_ratio_free);
        ratio_1_1 = findViewById(R.id.rl_ration_1_1);
        ratio_3_2 = findViewById(R.id.rl_ration_3_2);
        ratio_16_9 = findViewById(R.id.rl_ration_16_9);
        ratio_9_16 = findViewById(R.id.rl_ration_9_16);

        rl_cropresize = findViewById(R.id.rl_cropresize);

    }

    /**
     * Saves the bitmap to the device image store through MediaStore with the title "Title" and
     * returns the path it reports, parsed as a Uri.
     */
    private Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }
}
