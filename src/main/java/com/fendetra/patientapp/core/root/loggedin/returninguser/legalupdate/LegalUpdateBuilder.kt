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
class LegalUpdateBuilder(
    dependency: ParentComponent
) : ViewBuilder<LegalUpdateView, LegalUpdateRouter, LegalUpdateBuilder.ParentComponent>(dependency) {
    interface Component : InteractorBaseComponent<LegalUpdateInteractor> {
        fun legalUpdateRouter(): LegalUpdateRouter
    }

    /**
     * Builds a new [LegalUpdateRouter].
     *
     * @param parentViewGroup parent view group that this router's view will be added to.
     * @param withHeader whether the content leaves room for a header above it.
     */
    fun build(parentViewGroup: ViewGroup, withHeader: Boolean): LegalUpdateRouter {
        val view = createView(parentViewGroup)
        val interactor = LegalUpdateInteractor()
        interactor.withHeader = withHeader
        return DaggerLegalUpdateBuilder_Component(dependency, view, interactor).legalUpdateRouter()
    }

    interface ParentComponent {
        val legalupdateListener: LegalUpdateInteractor.Listener
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): LegalUpdateView {
        return inflater.inflate(R.layout._986c_legal_update, parentViewGroup, false) as LegalUpdateView
    }
}
