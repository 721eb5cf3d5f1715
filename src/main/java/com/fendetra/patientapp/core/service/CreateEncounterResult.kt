/*
 * Sealed root of encounter creation outcomes, so when-expressions over its subclasses can be
 * exhaustive.
 */
package com.fendetra.patientapp.core.service

sealed class CreateEncounterResult
