/*
 * Filters a stream of Optional profile states down to present values, so later steps only see
 * loaded states.
 */
package com.fendetra.patientapp.core.service.impl

import com.google.common.base.Optional
import com.fendetra.patientapp.core.network.model.ProfileState
import io.reactivex.functions.Predicate

object ProfileServiceImplPresentPredicate : Predicate<Optional<ProfileState>> {
    override fun test(t: Optional<ProfileState>): Boolean = t.isPresent
}
