/*
 * Holds a multiselect's option rows and its completion callback, which the submit, skip and
 * enabler listeners read.
 */
package com.fendetra.flowrunner.android.components.dynamicinput

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class DynamicInputMultiselectView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    var optionButtons: List<MultiselectItemView> = listOf()
    var completionListener: ((List<String>) -> Unit)? = null
}
