package com.fendetra.patientapp.core.root.loggedin.checkinflow.checkinlist

import javax.inject.Scope

/**
 * One instance of a scoped binding per component of this screen.
 */
@Scope
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
annotation class CheckInListScope
