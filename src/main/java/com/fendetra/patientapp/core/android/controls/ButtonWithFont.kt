/*
 * A button that, when a styled font attribute is 1 or 2, replaces its typeface with one of two
 * bundled fonts; any other value, including the default 0, keeps the typeface from the theme.
 */
package com.fendetra.patientapp.core.android.controls

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.fontRes
import com.fendetra.patientapp.core.R.styleable

open class ButtonWithFont : AppCompatButton {

    constructor(context: Context, attrs: AttributeSet?)
        : super(context, attrs, R.attr.buttonStyle) {
        // The default style is the theme's buttonStyle, the same one passed to super, so a font
        // value set in that style applies too.
        val attributes = context.obtainStyledAttributes(
            attrs, styleable._986c_ButtonWithFont, R.attr.buttonStyle, 0)

        // 1 selects the regular Roboto font, 2 the bold one
        val fontFamily = attributes.getInt(0, 0)
        attributes.recycle()
        when (fontFamily) {
            1 -> typeface = fontRes(R.font._986c_roboto)
            2 -> typeface = fontRes(R.font._986c_robotobold)
        }
    }
}
