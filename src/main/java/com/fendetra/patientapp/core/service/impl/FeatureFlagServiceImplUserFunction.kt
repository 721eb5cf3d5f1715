/*
 * Builds the LaunchDarkly user for one account state and install instance id. The user key is the
 * account id, or "unauthenticated" when it is absent. The user is marked anonymous exactly when no
 * account id is present. Fixed platform, build, variant and instanceId attributes are attached
 * alongside the service's environment and partner key.
 */
package com.fendetra.patientapp.core.service.impl

import com.google.common.base.Optional
import com.launchdarkly.android.LDUser
import io.reactivex.functions.Function

class FeatureFlagServiceImplUserFunction(
    private val impl: FeatureFlagServiceImpl,
    private val instanceId: String
) : Function<Optional<*>, LDUser> {
    @Throws(Exception::class)
    override fun apply(accountId: Optional<*>?): LDUser {
        val env = impl.launchDarklyEnvironment
        val partnerKey = impl.partnerKey


        // For example, an absent Optional gives key "unauthenticated" with anonymous(true), while
        // Optional.of("abc") gives key "abc" with anonymous(false).
        return (accountId!!.orNull() as String?).let { id ->
            return@let when (impl.ldUserBuilderProvider) {
                // With no builder provider set, a plain LDUser.Builder is used. Otherwise the
                // provider supplies a builder for the same key.
                null -> LDUser.Builder(id ?: "unauthenticated")
                else -> impl.ldUserBuilderProvider!!.getLDUserBuilder(
                    id ?: "unauthenticated"
                )
            }
        }
                .anonymous(!accountId.isPresent)
                .custom("env", env)
                .custom("platform", "Android")
                .custom("buildVersion", 4152)
                .custom("variant", "standard")
                .custom("partnerKey", partnerKey)
                .apply { this.custom("instanceId", instanceId) }
                .build()
    }
}
