/*
 * Contract for referral attribution: fetch the patient's attribution info, post a new or changed
 * attribution, and stream the current plan options as lists of PlanOptionModel.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription.PlanOptionModel
import io.reactivex.Observable
import io.reactivex.Single

interface AttributionService {
    fun getAttributionInfo(): Single<GetAttributionResponse>
    fun postExistingAttribution(model: PlanOptionModel): Single<PostAttributionResponse>
    fun postNewAttribution(referrerCode: String, version: Int, active: Boolean): Single<PostAttributionResponse>
    val planOptions: Observable<List<PlanOptionModel>>
}
