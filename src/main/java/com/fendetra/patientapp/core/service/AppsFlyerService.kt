/*
 * Contract for AppsFlyer tracking: start tracking, observe when a result arrives, read attribution
 * strings from a BehaviorSubject, and send named events.
 */
package com.fendetra.patientapp.core.service

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

interface AppsFlyerService : ExpeditedOnboardingPartnerProvider {
    fun startTracking()
    fun getAppsFlyerResultReceived(): Observable<Unit>
    fun getAttributionSubject(): BehaviorSubject<String>
    fun emitToAppsFlyer(eventName: String)
    fun getObfuscatedName(partnerName: String, partnerDetailsMap: Map<String, Any?>?): String?
}
