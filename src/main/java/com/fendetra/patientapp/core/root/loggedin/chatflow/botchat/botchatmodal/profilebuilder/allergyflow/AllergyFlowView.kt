/*
 * Provides a FrameLayout that acts as the allergy flow interactor's presenter.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class AllergyFlowView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr), AllergyFlowInteractor.AllergyFlowPresenter
