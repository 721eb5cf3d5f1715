/*
 * Singleton case of the sealed PatientStateAnswer hierarchy, carrying no data.
 */
package com.fendetra.patientapp.core.service

object NoStateAnswer : PatientStateAnswer()
