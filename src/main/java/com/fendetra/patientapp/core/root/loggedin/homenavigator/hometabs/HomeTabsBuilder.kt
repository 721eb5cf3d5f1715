package com.fendetra.patientapp.core.root.loggedin.homenavigator.hometabs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fendetra.patientapp.R
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

class HomeTabsBuilder(dependency: ParentComponent)
    : ViewBuilder<HomeTabsView, HomeTabsRouter, HomeTabsBuilder.ParentComponent>(dependency) {

    /**
     * attachToRoot is false, so the parent supplies layout params but does not add the view. The
     * cast throws if the layout root is not a HomeTabsView.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): HomeTabsView {
        return inflater.inflate(R.layout._986c_home_tabs, parentViewGroup, false) as HomeTabsView
    }

    interface Component: InteractorBaseComponent<HomeTabsInteractor> {}

    /**
     * The parent scope must supply the listener that receives tab clicks.
     */
    interface ParentComponent {
        val homeTabsListener: HomeTabsInteractor.Listener
    }

}
