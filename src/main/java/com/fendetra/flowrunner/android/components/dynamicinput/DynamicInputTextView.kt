/*
 * Text view subclass that the inflated text layout is cast to; it adds no behavior.
 */
package com.fendetra.flowrunner.android.components.dynamicinput

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class DynamicInputTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs)
