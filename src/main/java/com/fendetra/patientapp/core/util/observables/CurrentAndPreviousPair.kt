/*
 * Holds a current value and an Optional previous value, which may be absent.
 */
package com.fendetra.patientapp.core.util.observables

import com.google.common.base.Optional

data class CurrentAndPreviousPair<T>(val currentValue: T, val previousValue: Optional<T>)
