package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.network.target.CheckInApiTarget
import com.fendetra.patientapp.core.service.impl.CheckInServiceImpl

class CheckInServiceImplementationModule {
    /**
     * Returns the concrete CheckInServiceImpl type, built only from the check-in API target.
     */
    fun provideCheckInService(checkInApiTarget: CheckInApiTarget): CheckInServiceImpl {
        return CheckInServiceImpl(checkInApiTarget)
    }
}
