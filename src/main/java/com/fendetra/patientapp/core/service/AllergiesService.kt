/*
 * Plain holder for a MedicationSearchService and a ReactionsApiTarget; it defines no behavior.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.network.target.ReactionsApiTarget

class AllergiesService(val medicationSearchService: MedicationSearchService, val reactionsApiTarget: ReactionsApiTarget)
