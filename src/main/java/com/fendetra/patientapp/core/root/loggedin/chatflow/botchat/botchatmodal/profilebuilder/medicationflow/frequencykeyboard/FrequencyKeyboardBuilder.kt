/*
 * Creates the frequency keyboard screen by inflating its view, making a fresh interactor and
 * passing both, with the medication name, link and dosage, to a Dagger component that yields the
 * router.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.frequencykeyboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

class FrequencyKeyboardBuilder(dependency: ParentComponent) : ViewBuilder<FrequencyKeyboardView, FrequencyKeyboardRouter, FrequencyKeyboardBuilder.ParentComponent>(dependency) {

    fun build(parentViewGroup: ViewGroup, medicationName: String, medicationLink: String?, dosage: String): FrequencyKeyboardRouter {
        val view = createView(parentViewGroup)
        val interactor = FrequencyKeyboardInteractor()
        return DaggerFrequencyKeyboardBuilder_Component(dependency, view, interactor, medicationName, medicationLink, dosage).frequencyKeyboardRouter()
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): FrequencyKeyboardView {
        // Because attachToRoot is false, the caller attaches the view, and the layout root must be
        // a FrequencyKeyboardView or the cast throws.
        return inflater.inflate(R.layout._986c_bot_chat_frequency_keyboard, parentViewGroup, false) as FrequencyKeyboardView
    }

    interface Component : InteractorBaseComponent<FrequencyKeyboardInteractor> {
        fun frequencyKeyboardRouter(): FrequencyKeyboardRouter
    }

    interface ParentComponent {
        /**
         * The parent must supply the Listener type that the interactor declares.
         */
        fun getFrequencykeyboardListener(): FrequencyKeyboardInteractor.Listener
    }
}
