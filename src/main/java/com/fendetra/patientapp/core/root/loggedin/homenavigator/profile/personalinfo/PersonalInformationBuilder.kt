/*
 * Assembles the personal information screen from a parent dependency. build inflates the view,
 * creates a bare interactor and passes both, with the dependency, into a Dagger component whose
 * one exposed product is the router. The module binds the view as the presenter. It also provides
 * a router wired to builders for two children, a bottom modal and an edit details screen, both
 * created from this same component. The listeners handed to those children are inner instances of
 * the interactor, so child callbacks act on this screen's router and state.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.StackLayout
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn.bottommodal.BottomModalBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn.bottommodal.BottomModalInteractor
import com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo.editdetails.EditDetailsBuilder
import com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo.editdetails.EditDetailsInteractor
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import dagger.Binds
import dagger.Provides

class PersonalInformationBuilder(dependency: ParentComponent) :
    ViewBuilder<PersonalInformationView, PersonalInformationRouter, PersonalInformationBuilder.ParentComponent>(
        dependency
    ) {

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): PersonalInformationView {
        // Passing false keeps inflate from adding the view to parentViewGroup. The cast needs the
        // layout's root element to be a PersonalInformationView, or it throws ClassCastException.
        return inflater.inflate(R.layout._986c_personal_information, parentViewGroup, false) as PersonalInformationView
    }

    @dagger.Module
    abstract class Module {
        /**
         * The view doubles as the presenter, so the interactor reaches it only through the
         * PersonalInformationPresenter interface.
         */
        @PersonalInformationScope
        @Binds
        abstract fun presenter(view: PersonalInformationView): PersonalInformationInteractor.PersonalInformationPresenter

        @dagger.Module
        companion object {
            /**
             * Scoped, so there is one router per component. The child container is looked up in
             * the activity by root_view_content, so children are placed over the activity's
             * content rather than inside this screen's view.
             */
            @PersonalInformationScope
            @Provides
            @JvmStatic
            internal fun router(
                component: Component,
                view: PersonalInformationView,
                interactor: PersonalInformationInteractor,
                activity: Activity
            ): PersonalInformationRouter {
                return PersonalInformationRouter(
                    view,
                    interactor,
                    component,
                    BottomModalBuilder(component),
                    EditDetailsBuilder(component),
                    activity.findViewById<StackLayout>(R.id.root_view_content)
                )
            }

            /**
             * Unscoped, so each request builds a new inner listener, but all of them act on the
             * one interactor passed into the component.
             */
            @Provides
            internal fun bottomModalListener(interactor: PersonalInformationInteractor): BottomModalInteractor.Listener {
                return interactor.BottomModalListener()
            }

            @Provides
            internal fun editDetailsListener(interactor: PersonalInformationInteractor): EditDetailsInteractor.Listener {
                return interactor.EditDetailsListener()
            }
        }
    }

    interface Component : InteractorBaseComponent<PersonalInformationInteractor>,
        BottomModalBuilder.ParentComponent, EditDetailsBuilder.ParentComponent {
        fun personalInformationRouter(): PersonalInformationRouter
    }

    /**
     * Builds a new [PersonalInformationRouter].
     *
     * @param parentViewGroup parent view group that this router's view will be added to.
     */
    fun build(parentViewGroup: ViewGroup): PersonalInformationRouter {
        val view = createView(parentViewGroup)
        val interactor = PersonalInformationInteractor()
        return DaggerPersonalInformationBuilder_Component(dependency, view, interactor).personalInformationRouter()
    }

    interface ParentComponent {
        /**
         * Supplied by the parent so this screen has somewhere to report its back click.
         */
        val personalInformationListener: PersonalInformationInteractor.Listener
    }
}
