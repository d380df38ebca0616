/*
 * Keeps a folder named aisPreferece under the app's external files directory, removes per-key .txt
 * files from it or empties it, and converts bitmaps to and from PNG bytes. The instance, context
 * and folder are static and shared. getInstance stores the latest context and rebuilds the folder
 * path on every call, so the folder follows whichever context asked last.
 */
package com.calnotro.funny.motion.stickers.lab.Preferences;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class AISPreference {
    static AISPreference aisPreference;
    static File prefFile;
    private static Context context;

    public AISPreference(Context context) {
        AISPreference.context = context;
        prefFile = new File(AISPreference.context.getExternalFilesDir(null), "aisPreferece");
        prefFile.mkdirs();
    }

    /**
     * The instance is created only once, but the context and folder are replaced on every call.
     * mkdirs does nothing when the folder already exists.
     */
    public static AISPreference getInstance(Context context) {
        AISPreference.context = context;
        if (aisPreference == null) {
            aisPreference = new AISPreference(context);
        }

        prefFile = new File(AISPreference.context.getExternalFilesDir(null), "aisPreferece");
        prefFile.mkdirs();
        return aisPreference;
    }

    public  byte[] serializeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    public  Bitmap deserializeBitmap(byte[] bitmapblob) {
        if (bitmapblob != null) {
            return BitmapFactory.decodeByteArray(bitmapblob, 0, bitmapblob.length);
        }

        return null;
    }

    /**
     * Each key maps to the file key + ".txt" inside the folder; keys with no file are skipped
     * quietly.
     */
    public void remove(String... key) {

        for (String k : key) {
            File file = new File(prefFile, k + ".txt");
            if (file.exists()) {
                file.delete();
            }
        }

    }

    /**
     * Deletes every entry listed in the folder, not only .txt files.
     */
    public void clear() {
        File[] files = prefFile.listFiles();
        // listFiles gives null when the folder is missing or could not be made.
        if (files == null) {
            return;
        }
        for (File file : files) {
            file.delete();
        }
    }


}
