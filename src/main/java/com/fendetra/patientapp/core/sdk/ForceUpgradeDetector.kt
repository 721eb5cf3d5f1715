/*
 * Supplies a stream of optional strings signalling whether a forced upgrade applies.
 */
package com.fendetra.patientapp.core.sdk

import com.google.common.base.Optional

import io.reactivex.Observable

interface ForceUpgradeDetector {
    fun isForceUpgradeRequired(): Observable<Optional<String>>
}
