/*
 * Declares the module type only; it has no members.
 */
package com.fendetra.patientapp.core.dependencies.services

class EncounterServiceImplementationModule
