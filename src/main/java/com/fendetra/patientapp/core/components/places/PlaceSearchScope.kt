package com.fendetra.patientapp.core.components.places

import javax.inject.Scope

/**
 * One place search: the bindings marked with it are made once per built component.
 */
@Scope
@Retention(AnnotationRetention.BINARY)
annotation class PlaceSearchScope
