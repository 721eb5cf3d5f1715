package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.email

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

class EmailSearchBuilder(dependency: ParentComponent) :
    ViewBuilder<EmailSearchView, EmailSearchRouter, EmailSearchBuilder.ParentComponent>(dependency) {

    /**
     * The layout's root must be an EmailSearchView or this cast throws. attachToRoot is false, so
     * attaching the view is left to the caller.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): EmailSearchView {
        return inflater.inflate(R.layout._986c_onboarding_email_search, parentViewGroup, false) as EmailSearchView
    }

    interface Component : InteractorBaseComponent<EmailSearchInteractor>

    interface ParentComponent {
    }
}
