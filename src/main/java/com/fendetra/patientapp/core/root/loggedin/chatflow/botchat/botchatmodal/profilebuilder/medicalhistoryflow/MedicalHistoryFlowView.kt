/*
 * A plain FrameLayout that serves as the interactor's presenter and has no members of its own; the
 * router passes it to child builders and transitions.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class MedicalHistoryFlowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : FrameLayout(context, attrs, defStyleAttrs), MedicalHistoryFlowInteractor.MedicalHistoryFlowPresenter
