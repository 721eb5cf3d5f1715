/*
 * Holds the medical history API target; declares no methods of its own.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.network.target.MedicalHistoryApiTarget

class MedicalHistoryService(val apiTarget: MedicalHistoryApiTarget) {}
