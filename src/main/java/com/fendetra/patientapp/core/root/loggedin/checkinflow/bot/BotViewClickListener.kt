/*
 * Adapts a no-argument lambda to View.OnClickListener, ignoring the clicked view.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.bot

import android.view.View

class BotViewClickListener(
    private val listener: () -> Unit
) : View.OnClickListener {
    override fun onClick(view: View?) {
        listener()
    }
}
