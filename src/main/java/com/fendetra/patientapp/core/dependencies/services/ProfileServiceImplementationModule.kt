package com.fendetra.patientapp.core.dependencies.services

/**
 * Declares no members and holds no state.
 */
class ProfileServiceImplementationModule
