package com.fendetra.flowrunner.android.components.dynamicinput

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * An empty implementation of a view.
 */
class DynamicInputView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs),
    DynamicInputInteractor.Presenter
