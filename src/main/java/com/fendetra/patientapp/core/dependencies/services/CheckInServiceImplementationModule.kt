package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.network.target.CheckInApiTarget
import com.fendetra.patientapp.core.service.CheckInService
import com.fendetra.patientapp.core.service.impl.CheckInServiceImpl

class CheckInServiceImplementationModule {
    /**
     * Returns a CheckInServiceImpl, built only from the check-in API target.
     */
    fun provideCheckInService(checkInApiTarget: CheckInApiTarget): CheckInService {
        return CheckInServiceImpl(checkInApiTarget)
    }
}
