package com.fendetra.flowrunner.android.components.dynamicinput

import android.view.View
import com.fendetra.flowrunner.mobile.Inputs

/**
 * Handles click events originating from a primary style button.
 *
 * @param input the primary action to notify
 */
internal class PrimaryActionClickListener(private val input: Inputs.PrimaryAction) : View.OnClickListener {

    /**
     * The clicked view is ignored; every click is forwarded to the primary action unchanged.
     */
    override fun onClick(view: View) = input.onClick()
}
