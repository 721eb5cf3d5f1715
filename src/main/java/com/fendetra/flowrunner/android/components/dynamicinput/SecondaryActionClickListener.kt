package com.fendetra.flowrunner.android.components.dynamicinput

import android.view.View
import com.fendetra.flowrunner.mobile.Inputs

/**
 * Handles click events originating from a secondary style button.
 *
 * @param input the secondary action to notify
 */
internal class SecondaryActionClickListener(private val input: Inputs.SecondaryAction) : View.OnClickListener {

    /**
     * The clicked view is ignored; every click is forwarded to the secondary action unchanged.
     */
    override fun onClick(view: View) = input.onClick()
}
