/*
 * Declares an empty class with no members or constructor parameters.
 */
package com.fendetra.patientapp.core.service

class NewInstallCheckerModule
