/*
 * Builds the allergy search keyboard unit: build inflates the view, creates a new interactor, and
 * passes both to the generated Dagger component along with the parent dependency. The component
 * then returns the router. The parent must supply the keyboard listener.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow.allergysearchkeyboard

import android.view.LayoutInflater
import android.view.ViewGroup

import com.fendetra.patientapp.R
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

class AllergySearchKeyboardBuilder(dependency: ParentComponent) :
    ViewBuilder<AllergySearchKeyboardView, AllergySearchKeyboardRouter, AllergySearchKeyboardBuilder.ParentComponent>(
        dependency
    ) {

    /**
     * Lets the generated component inject the interactor and expose the router that build returns.
     */
    interface Component : InteractorBaseComponent<AllergySearchKeyboardInteractor> {
        fun allergySearchKeyboardRouter(): AllergySearchKeyboardRouter
    }


    fun build(parentViewGroup: ViewGroup): AllergySearchKeyboardRouter {
        val view = createView(parentViewGroup)
        // A fresh interactor on every build, so no two routers share one.
        val interactor = AllergySearchKeyboardInteractor()
        return DaggerAllergySearchKeyboardBuilder_Component(dependency, view, interactor).allergySearchKeyboardRouter()
    }

    /**
     * attachToRoot is false, so inflation does not add the view to the parent, and the cast
     * requires the layout's root to be an AllergySearchKeyboardView.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): AllergySearchKeyboardView = inflater.inflate(
            R.layout._986c_bot_chat_allergy_search_view,
            parentViewGroup,
            false
        ) as AllergySearchKeyboardView

    interface ParentComponent {
        val allergySearchKeyboardListener: AllergySearchKeyboardInteractor.Listener
    }
}
