package com.fendetra.flowrunner.android.components.dynamicinput

import android.view.View
import com.fendetra.flowrunner.mobile.Inputs

/**
 * Handles click events originating from a styled Enum.
 *
 * @param input the enum action to notify
 */
internal class EnumActionClickListener(private val input: Inputs.EnumAction) : View.OnClickListener {

    /**
     * The clicked view is ignored; every click goes straight to the enum action.
     */
    override fun onClick(view: View) = input.onClick()
}
