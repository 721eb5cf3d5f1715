/*
 * Empty module type shared by both profile api-target factories, neither of which reads it.
 */
package com.fendetra.patientapp.core.dependencies.services

class ProfileServiceApiTargetModule
