/*
 * An edit text whose typeface is chosen once, at construction, from a styled attribute: regular or
 * bold Roboto. It also republishes every autofill value it receives as an observable stream. The
 * platform's autofill handling runs first, then subscribers are notified.
 */
package com.fendetra.patientapp.core.android.controls

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.autofill.AutofillValue
import androidx.appcompat.widget.AppCompatEditText
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.R.styleable
import com.fendetra.patientapp.core.util.fontRes
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

open class EditTextWithFont : AppCompatEditText, Autofillable {
    /**
     * Inflation from layouts uses this constructor, so the theme's editTextStyle supplies the
     * default style attributes.
     */
    constructor(context: Context, attributeSet: AttributeSet?) :
            this(context, attributeSet, R.attr.editTextStyle)

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle) {
        val attrs = context.obtainStyledAttributes(attributeSet, styleable._986c_EditTextWithFont, defStyle, 0)
        // Text style attribute: 1 = regular, 2 = bold, anything else keeps the default typeface
        when (attrs.getInt(0, 0)) {
            1 -> setBold(false)
            2 -> setBold(true)
        }
        attrs.recycle()
    }

    private fun setBold(isBold: Boolean) {
        // The layout preview uses the built-in typeface styles rather than loading font resources.
        if (isInEditMode)
            setTypeface(null, if (isBold) Typeface.BOLD else Typeface.NORMAL)
        else
            this.typeface = if (isBold) this.fontRes(R.font._986c_robotobold) else this.fontRes(R.font._986c_roboto)
    }

    /**
     * A PublishSubject keeps no history, so subscribers only see autofill values delivered after
     * they subscribe.
     */
    private val _autofilled = PublishSubject.create<AutofillValue>()
    override val autofilled: Observable<AutofillValue> = _autofilled

    override fun autofill(value: AutofillValue) {
        super.autofill(value)
        _autofilled.onNext(value)
    }

}
