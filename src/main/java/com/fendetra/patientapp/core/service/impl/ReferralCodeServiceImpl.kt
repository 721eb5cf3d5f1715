/*
 * Holds a referral code taken from incoming intent data. The code lives in a companion field, so
 * every instance shares the same value and each processed intent replaces it.
 */
package com.fendetra.patientapp.core.service.impl

import android.content.Intent

import com.fendetra.patientapp.core.service.IntentProcessor
import com.fendetra.patientapp.core.service.ReferralCodeService

class ReferralCodeServiceImpl : ReferralCodeService, IntentProcessor {

    companion object {
        @JvmField
        var referralCode: String? = null
    }

    override fun getReferralCode(): String? {
        return referralCode
    }

    override fun processIntent(intent: Intent) {
        val data = intent.data
        // For example, a special-access host with token=X stores X. Any other intent, including
        // one without data, resets the code to null.
        referralCode = if (data?.host == "special-access") {
            data.getQueryParameter("token")
        } else {
            null
        }
    }

    override fun removeSensitiveIntentData(intent: Intent) = intent
}
