/*
 * Empty module type passed to the practice api-target factory but never read.
 */
package com.fendetra.patientapp.core.dependencies.services

class PracticeServiceApiTargetModule
