package com.fendetra.patientapp.core.root.loggedout.login

import javax.inject.Scope

/**
 * One instance per Login component: the interactor, its router and the child listeners.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class InteractorScope
