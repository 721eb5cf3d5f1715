/*
 * Rx function that turns any Unit signal into true.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.selectanissue

import io.reactivex.functions.Function

object MapUnitToTrue : Function<Unit, Boolean> {
    override fun apply(t: Unit) = true
}
