/*
 * Gives one shared set of image-loading options, built once when the class loads, for callers to
 * pass to the loader.
 */
package com.calnotro.funny.motion.stickers.lab.constants;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class Constants {
    /**
     * The options that pictures are loaded with: the image loader's defaults.
     */
    public static DisplayImageOptions options = new DisplayImageOptions.Builder().build();
}
