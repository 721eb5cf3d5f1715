/*
 * Assembles the legal-terms screen: build inflates a LegalView, creates a fresh LegalInteractor
 * and hands both, with the parent's dependency, to the Dagger component, which returns the
 * LegalRouter tying view and interactor together. The parent must supply a
 * LegalInteractor.Listener.
 */
package com.fendetra.patientapp.core.root.loggedin.newuser.legal

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

class LegalBuilder(dependency: ParentComponent) :
    ViewBuilder<LegalView, LegalRouter, LegalBuilder.ParentComponent>(dependency) {

    /**
     * Builds a new [LegalRouter].
     *
     * @param parentViewGroup parent view group that this router's view will be added to.
     */
    fun build(parentViewGroup: ViewGroup): LegalRouter {
        val view = createView(parentViewGroup)
        val interactor = LegalInteractor()
        return DaggerLegalBuilder_Component(dependency, view, interactor).legalRouter()
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): LegalView {
        // Not attached here (false), and the layout root must be a LegalView or the cast throws.
        return inflater.inflate(R.layout._986c_legal, parentViewGroup, false) as LegalView
    }

    interface Component : InteractorBaseComponent<LegalInteractor> {
        fun legalRouter(): LegalRouter
    }

    interface ParentComponent {

        val legalListener: LegalInteractor.Listener
    }
}
