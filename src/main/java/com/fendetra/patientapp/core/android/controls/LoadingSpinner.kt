/*
 * A frame that inflates a Lottie animation and loops only a fixed frame range of it, forever, as a
 * loading indicator.
 */
package com.fendetra.patientapp.core.android.controls

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.fendetra.patientapp.R

class LoadingSpinner : FrameLayout {
    constructor(context: Context, attributeSet: AttributeSet?): super(context, attributeSet) {
        LayoutInflater.from(context).inflate(R.layout._986c_loading_spinner_view, this)
        // Limits playback to frames 0 through 27, both inclusive, so 28 frames in all.
        findViewById<LottieAnimationView>(R.id.loading_animation).setMinAndMaxFrame(0, 27)
        // -1 repeats the animation forever
        findViewById<LottieAnimationView>(R.id.loading_animation).repeatCount = -1
    }
}
