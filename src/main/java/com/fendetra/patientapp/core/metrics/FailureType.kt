/*
 * Classifies the failures passed to emitWebRequestFailure.
 */
package com.fendetra.patientapp.core.metrics

enum class FailureType {
  CANT_CONNECT, UNKNOWN
}
