/*
 * Serves as a plain FrameLayout that the router adds child keyboard and review list views to, and
 * as the interactor's presenter.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class MedicationFlowView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), MedicationFlowInteractor.MedicationFlowPresenter
