/*
 * Builds the medication search keyboard unit. build inflates its view into the given parent
 * without attaching it, and creates a new interactor. It then passes the parent dependency, the
 * view and the interactor to the Dagger component, which returns the router. The parent must
 * supply the listener that the interactor reports to.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.medicationsearchkeyboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

class MedicationSearchKeyboardBuilder(dependency: MedicationSearchKeyboardBuilder.ParentComponent) :
    ViewBuilder<
        MedicationSearchKeyboardView,
        MedicationSearchKeyboardRouter,
        MedicationSearchKeyboardBuilder.ParentComponent>(
        dependency
    ) {


    fun build(parentViewGroup: ViewGroup): MedicationSearchKeyboardRouter {
        val view = createView(parentViewGroup)
        val interactor = MedicationSearchKeyboardInteractor()
        return DaggerMedicationSearchKeyboardBuilder_Component(dependency, view, interactor).medicationSearchKeyboardRouter()
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): MedicationSearchKeyboardView {
        // attachToRoot is false, so the view is returned detached; the layout's root must be a
        // MedicationSearchKeyboardView or the cast throws ClassCastException.
        return inflater.inflate(R.layout._986c_bot_chat_medication_search_view, parentViewGroup, false) as MedicationSearchKeyboardView
    }

    interface ParentComponent {

        fun getMedicationSearchKeyboardListener(): MedicationSearchKeyboardInteractor.Listener
    }

    interface Component : InteractorBaseComponent<MedicationSearchKeyboardInteractor> {
        fun medicationSearchKeyboardRouter(): MedicationSearchKeyboardRouter
    }
}
