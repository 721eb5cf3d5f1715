/*
 * A label that animates between a minimized and a restored state. A request for the state it
 * already has does nothing.
 */
package com.fendetra.patientapp.core.android.controls

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatTextView
import com.fendetra.patientapp.R

class FormFieldLabel : AppCompatTextView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    private var isMinimized = false
    var animationEnabled = true

    fun setMinimized(shouldMinimize: Boolean) {
        if (isMinimized == shouldMinimize) return
        isMinimized = shouldMinimize
        // Any running animation is cancelled first, so switching state quickly never leaves two
        // animations competing.
        animation?.cancel()
        animation = AnimationUtils.loadAnimation(context, if (shouldMinimize) R.anim._986c_form_field_label_minimize else R.anim._986c_form_field_label_restore)
        // A zero duration keeps the same animation but finishes it at once.
        if (!animationEnabled) animation.duration = 0
        requestLayout()
        animation.start()
    }
}
