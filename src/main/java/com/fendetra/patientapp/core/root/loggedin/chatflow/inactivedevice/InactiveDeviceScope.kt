package com.fendetra.patientapp.core.root.loggedin.chatflow.inactivedevice

import javax.inject.Scope

/**
 * The lifetime of one InactiveDevice component: its router and presenter are made once per component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class InactiveDeviceScope
