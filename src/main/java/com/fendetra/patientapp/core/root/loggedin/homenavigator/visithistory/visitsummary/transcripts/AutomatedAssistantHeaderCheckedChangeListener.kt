/*
 * Routes a compound button's checked changes to the holder's listener for one fixed assistant
 * header.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.transcripts

import android.widget.CompoundButton

class AutomatedAssistantHeaderCheckedChangeListener(@JvmField val holder: AutomatedAssistantHeaderViewHolder,
        @JvmField val header: TranscriptViewModel.AutomatedAssistantHeader) : CompoundButton.OnCheckedChangeListener {

    /**
     * The button itself is ignored; the listener gets only the stored header and the new state.
     */
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) =
        holder.listener.toggleAssistantSection(header, isChecked)
}
