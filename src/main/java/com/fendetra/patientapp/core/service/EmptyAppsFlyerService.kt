/*
 * Implements AppsFlyerService with methods that do nothing: emits and tracking are ignored,
 * lookups return null, and the result stream emits one Unit and then completes at once. The
 * attribution subject starts empty, and nothing in this class ever feeds it.
 */
package com.fendetra.patientapp.core.service

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class EmptyAppsFlyerService : AppsFlyerService {
    override fun getAppsFlyerResultReceived(): Observable<Unit> = Observable.just(Unit)
    private val attributionSubject: BehaviorSubject<String> = BehaviorSubject.create<String>()
    override fun getAttributionSubject(): BehaviorSubject<String> = attributionSubject
    override fun emitToAppsFlyer(name: String) {}
    override fun getObfuscatedName(name: String, value: Map<String, Any?>?): String? = null
    override fun startTracking() {}
    override fun getExpeditedOnboardingPartner(): ExpeditedOnboardingPartnerProvider.Partner? = null
}
