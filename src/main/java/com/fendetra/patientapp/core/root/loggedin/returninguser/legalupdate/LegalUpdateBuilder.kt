package com.fendetra.patientapp.core.root.loggedin.returninguser.legalupdate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

/**
 * Inflated with attachToRoot false, so the layout's own root comes back; the cast requires that
 * root to be a LegalUpdateView.
 */
internal class LegalUpdateBuilder(
    dependency: ParentComponent
) : ViewBuilder<LegalUpdateView, LegalUpdateRouter, LegalUpdateBuilder.ParentComponent>(dependency) {
    interface Component : InteractorBaseComponent<LegalUpdateInteractor>

    interface ParentComponent {
        val legalupdateListener: LegalUpdateInteractor.Listener
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): LegalUpdateView {
        return inflater.inflate(R.layout._986c_legal_update, parentViewGroup, false) as LegalUpdateView
    }
}
