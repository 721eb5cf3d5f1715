/*
 * Assembles the payment summary screen. build inflates the view, creates a fresh interactor and
 * passes both to a Dagger component, along with the listener, chosen plan, plan name and
 * auto-renewal flag. It then returns that component's router(). The module binds the view as the
 * interactor's presenter and provides the router and a DtcPlanService backed by DtcPlanApiTarget.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.paymentsummary

import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.OfferedDtcPlan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.network.target.DtcPlanApiTarget
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.DtcPlanService
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.DtcPlanServiceImpl
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import dagger.Binds
import dagger.Provides

class PaymentSummaryBuilder(dependency: ParentComponent) : ViewBuilder<PaymentSummaryView, PaymentSummaryRouter, PaymentSummaryBuilder.ParentComponent>(dependency) {
    // Builds the payment summary input for the chosen plan
    fun build(
        parentViewGroup: ViewGroup,
        listener: PaymentSummaryInteractor.Listener,
        selectedDtcPlan: OfferedDtcPlan,
        planName: String,
        enableDtcAutoRenewal2020: Boolean,
    ): PaymentSummaryRouter {
        // createView in ViewBuilder ends in a call to inflateView below.
        val view = createView(parentViewGroup)
        // A new interactor per build. Its listener, selectedDtcPlan and planName are lateinit, so
        // they must hold values before it becomes active, or didBecomeActive throws.
        val interactor = PaymentSummaryInteractor()
        return DaggerPaymentSummaryBuilder_Component(dependency, view, interactor, listener, selectedDtcPlan, planName, enableDtcAutoRenewal2020)
            .router()
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): PaymentSummaryView {
        // attachToRoot is false, so the parent only supplies layout params. The cast throws
        // ClassCastException if the layout's root is not a PaymentSummaryView.
        return inflater.inflate(R.layout._986c_payment_summary, parentViewGroup, false) as PaymentSummaryView
    }

    @dagger.Module
    abstract class Module {
        /**
         * Scoped, so the presenter and the view are the same object for the component's lifetime.
         */
        @PaymentSummaryScope
        @Binds
        internal abstract fun bindPresenter(view: PaymentSummaryView): PaymentSummaryInteractor.PaymentSummaryPresenter

        @dagger.Module
        companion object {
            @PaymentSummaryScope
            @Provides
            @JvmStatic
            internal fun router(
                    component: Component,
                    view: PaymentSummaryView,
                    interactor: PaymentSummaryInteractor
            ): PaymentSummaryRouter {
                return PaymentSummaryRouter(view, interactor, component)
            }

            /**
             * Unscoped, unlike the router: each request for DtcPlanService builds a new
             * DtcPlanServiceImpl.
             */
            @JvmStatic
            @Provides
            internal fun dtcPlanService(
                    dtcPlanApiTarget: DtcPlanApiTarget
            ): DtcPlanService {
                return DtcPlanServiceImpl(dtcPlanApiTarget)
            }
        }
    }

    @PaymentSummaryScope
    @dagger.Component(
            modules = [Module::class],
            dependencies = [PaymentSummaryBuilder.ParentComponent::class]
    )
    interface Component : InteractorBaseComponent<PaymentSummaryInteractor> {
        fun router(): PaymentSummaryRouter
    }

    interface ParentComponent {
    }
}
