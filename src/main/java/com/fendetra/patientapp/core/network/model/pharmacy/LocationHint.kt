/*
 * Sealed base that CurrentLocationHint and HomeAddressLocationHint extend, so one list can hold
 * both kinds.
 */
package com.fendetra.patientapp.core.network.model.pharmacy

sealed class LocationHint
