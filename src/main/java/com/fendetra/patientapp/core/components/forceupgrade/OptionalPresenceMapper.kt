/*
 * Stateless singleton that maps any Optional to whether it holds a value.
 */
package com.fendetra.patientapp.core.components.forceupgrade

import com.google.common.base.Optional
import io.reactivex.functions.Function

internal object OptionalPresenceMapper: Function<Optional<*>, Boolean> {
    override fun apply(t: Optional<*>): Boolean =
        t.isPresent
}
