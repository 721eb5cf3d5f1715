/*
 * Error state lives in _errorText. The constructor captures the starting hint and hint color, and
 * setError(null) restores both. The overload that takes an icon ignores the drawable and shares
 * the same path, so errors appear only through the hint.
 */
package com.fendetra.patientapp.core.android.controls

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.R.styleable

/**
 * EditText that shows its error in place of the hint, using the error color
 */
class EditTextWithError : EditTextWithFont {
    private var errorColor: Int = 0
    private var _errorText: CharSequence? = null
    private var _hintTextColor: Int = 0
    /**
     * Captured once at construction, so a hint changed later is replaced by this one whenever an
     * error is cleared.
     */
    private val originalHint: CharSequence

    override fun getError(): CharSequence? {
        return _errorText
    }

    override fun setError(error: CharSequence?, icon: Drawable?) {
        setError(error)
    }

    override fun setError(error: CharSequence?) {
        _errorText = error
        if (error != null) {
            setHintTextColor(errorColor)
            hint = getError()
        } else {
            setHintTextColor(_hintTextColor)
            hint = originalHint
        }
    }

    constructor(context: Context, attrs: AttributeSet?)
            : super(context, attrs, R.attr.editTextStyle) {
        // Falls back to empty text when the layout sets no hint.
        originalHint = hint ?: ""

        val ss = context.theme.obtainStyledAttributes(attrs, styleable._986c_EditTextWithError, 0, 0)
        try {
            errorColor = ss.getColor(0,
                    Color.RED)
        } finally {
            ss.recycle()
        }
        // Read after the super constructor has applied the XML attributes, so this is the styled
        // hint color that clearing an error restores.
        _hintTextColor = currentHintTextColor
    }
}
