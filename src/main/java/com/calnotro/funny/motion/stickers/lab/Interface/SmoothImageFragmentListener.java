/*
 * Callbacks that an image-smoothing editor reports to its host: two float factors, plus when an
 * edit starts and when it completes.
 */
package com.calnotro.funny.motion.stickers.lab.Interface;

public interface SmoothImageFragmentListener {
    void onSmoothChanged(float blurFactor);

    void onWhiteChanged(float whiteFactor);

    void onEditStarted();

    void OnEditCompleted();

}
