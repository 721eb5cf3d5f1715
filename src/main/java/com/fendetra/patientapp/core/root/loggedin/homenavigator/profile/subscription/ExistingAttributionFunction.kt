/*
 * Sends a selected plan option to the attribution service's existing-attribution post and returns
 * that call's result typed as Any.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import io.reactivex.functions.Function

internal class ExistingAttributionFunction(private val interactor: ManageSubscriptionInteractor) : Function<PlanOptionModel, Any> {
  override fun apply(model: PlanOptionModel): Any {
    return interactor.attributionService.postExistingAttribution(model)
  }
}
