package com.fendetra.patientapp.core.android.controls

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A group of check boxes that the form navigator treats as one field.
 */
class CheckboxGroup(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)
