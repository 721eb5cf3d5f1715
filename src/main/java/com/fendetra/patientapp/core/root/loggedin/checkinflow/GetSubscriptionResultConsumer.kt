/*
 * Picks the account sharing bottom modal to show from a subscription lookup and accepts both the
 * current and the legacy result types. DTC plans get the DTC modal and other paid plans get the
 * commercial one. Any failure or missing subscription shows a generic error toast instead.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionFailure
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionFailureLegacy
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionMissing
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionMissingLegacy
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionSuccess
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionSuccessLegacy
import com.fendetra.patientapp.core.network.model.eligibility.PlanTypeV2
import io.reactivex.functions.Consumer

class GetSubscriptionResultConsumer internal constructor(
    private val interactor: CheckInFlowInteractor
) : Consumer<Any> {

    /**
     * The parameter is typed Any and the when has no else branch, so a value of any other type
     * matches nothing and is silently ignored.
     */
    override fun accept(result: Any) {
        when (result) {
            is GetSubscriptionSuccess -> {
                // In the current model only DTC is singled out; every other PlanTypeV2 value gets
                // the commercial modal.
                when (result.body.plan.planType) {
                    // The router cast needs the interactor's router to be a CheckInFlowRouter at
                    // runtime; otherwise it throws ClassCastException.
                    PlanTypeV2.DTC -> {
                        (interactor.router as CheckInFlowRouter).attachBottomModal(
                            CheckInFlowInteractor.NOT_SEEING_SOMEONE_DTC_ACCOUNT_SHARING)
                    }
                    else -> {
                        (interactor.router as CheckInFlowRouter).attachBottomModal(
                            CheckInFlowInteractor.NOT_SEEING_SOMEONE_COMMERCIAL_ACCOUNT_SHARING)
                    }
                }
            }
            is GetSubscriptionSuccessLegacy -> {
                when (result.body.plan.planType) {
                    com.fendetra.patientapp.core.network.model.eligibility.PlanType.PPO,
                    com.fendetra.patientapp.core.network.model.eligibility.PlanType.HSA -> {
                        (interactor.router as CheckInFlowRouter).attachBottomModal(
                            CheckInFlowInteractor.NOT_SEEING_SOMEONE_COMMERCIAL_ACCOUNT_SHARING)
                    }
                    com.fendetra.patientapp.core.network.model.eligibility.PlanType.DTC -> {
                        (interactor.router as CheckInFlowRouter).attachBottomModal(
                            CheckInFlowInteractor.NOT_SEEING_SOMEONE_DTC_ACCOUNT_SHARING)
                    }
                    // A VIP trial plan gets neither a modal nor a toast, so nothing visible
                    // happens.
                    com.fendetra.patientapp.core.network.model.eligibility.PlanType.VIP_TRIAL -> Unit
                }
            }
            is GetSubscriptionFailure,
            GetSubscriptionMissing,
            GetSubscriptionFailureLegacy,
            GetSubscriptionMissingLegacy -> interactor.presenter.displayToast(
                R.string._986c_error_generic)
        }
    }
}
