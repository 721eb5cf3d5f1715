package com.fendetra.flowrunner.android.components.dynamicinput

import android.text.style.ClickableSpan
import android.view.View

/**
 * Clickable span that invokes a callback when clicked.
 *
 * @param onClickListener callback to be executed when the span is clicked
 */
internal class ClickableCharacterStyle(
    private val onClickListener: () -> Unit
) : ClickableSpan() {

    /**
     * The clicked view is ignored, so the callback cannot tell which widget was tapped.
     */
    override fun onClick(view: View) {
        onClickListener()
    }
}
