package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.frequencykeyboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

internal class FrequencyKeyboardBuilder(dependency: ParentComponent) : ViewBuilder<FrequencyKeyboardView, FrequencyKeyboardRouter, FrequencyKeyboardBuilder.ParentComponent>(dependency) {
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): FrequencyKeyboardView {
        // attachToRoot is false so the router can attach the view later; the layout root must be a
        // FrequencyKeyboardView or the cast fails.
        return inflater.inflate(R.layout._986c_bot_chat_frequency_keyboard, parentViewGroup, false) as FrequencyKeyboardView
    }

    interface Component : InteractorBaseComponent<FrequencyKeyboardInteractor>

    interface ParentComponent {
        /**
         * The only dependency this builder asks of its parent.
         */
        fun getFrequencykeyboardListener(): FrequencyKeyboardInteractor.Listener
    }
}
