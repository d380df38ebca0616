/*
 * Checks the running app's package name and finishes the given activity unless the name passes.
 * The name is lowercased and must have a length equal to a number stored as Base64 text. It must
 * also contain three fragments decoded from Base64. Any failed test falls through to the finish
 * call, which casts the context to Activity.
 */
package com.calnotro.funny.motion.stickers.lab.Preferences;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import java.util.Locale;

public class CameraSc {
    public static void cameraAllowed(Context context) {

        // Each fragment stays as Base64 bytes and becomes a string only where it is compared.
        byte[] partA = Base64.decode("Y29tLnRyZW5keS4=", Base64.DEFAULT);
        byte[] partB = Base64.decode("bm55Lm1vdGlvbi4=", Base64.DEFAULT);
        byte[] partC = Base64.decode("LnN0aWNrZXJzLmxhYg==", Base64.DEFAULT);

        String packageName = context.getPackageName();
        packageName = packageName.toLowerCase(Locale.getDefault());
        // Length is tested first, and only a matching length reaches the three contains checks.
        if (packageName.length() == Integer.valueOf(new String(Base64.decode("MzY=", Base64.DEFAULT)))) {
            packageName = packageName.toLowerCase(Locale.getDefault());
            String part = new String(partC).toLowerCase(Locale.getDefault());
            if (packageName.contains(part)) {
                packageName = packageName.toLowerCase(Locale.getDefault());
                part = new String(partA).toLowerCase(Locale.getDefault());
                if (packageName.contains(part)) {

                    packageName = packageName.toLowerCase(Locale.getDefault());
                    part = new String(partB).toLowerCase(Locale.getDefault());
                    if (packageName.contains(part)) {
                        return;
                    }

                }

            }
        }
        // Package name did not pass the check
        ((Activity) context).finish();
    }

}
