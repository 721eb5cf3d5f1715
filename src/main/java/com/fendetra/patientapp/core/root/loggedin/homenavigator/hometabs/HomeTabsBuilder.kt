package com.fendetra.patientapp.core.root.loggedin.homenavigator.hometabs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fendetra.patientapp.R
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import io.reactivex.Observable

class HomeTabsBuilder(dependency: ParentComponent)
    : ViewBuilder<HomeTabsView, HomeTabsRouter, HomeTabsBuilder.ParentComponent>(dependency) {

    /**
     * attachToRoot is false, so the parent supplies layout params but does not add the view. The
     * cast throws if the layout root is not a HomeTabsView.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): HomeTabsView {
        return inflater.inflate(R.layout._986c_home_tabs, parentViewGroup, false) as HomeTabsView
    }

    interface Component: InteractorBaseComponent<HomeTabsInteractor> {
        fun homeTabsRouter(): HomeTabsRouter
    }

    /**
     * Builds a new [HomeTabsRouter].
     *
     * @param parentViewGroup parent view group that this router's view will be added to.
     * @param selectedTab the tab shown, as the parent selects it.
     */
    fun build(parentViewGroup: ViewGroup, selectedTab: Observable<Tab>): HomeTabsRouter {
        val view = createView(parentViewGroup)
        val interactor = HomeTabsInteractor()
        interactor.selectedTab = selectedTab
        return DaggerHomeTabsBuilder_Component(dependency, view, interactor).homeTabsRouter()
    }

    /**
     * The parent scope must supply the listener that receives tab clicks.
     */
    interface ParentComponent {
        val homeTabsListener: HomeTabsInteractor.Listener
    }

}
