package com.fendetra.patientapp.core.root.loggedout.tour

import javax.inject.Scope

/**
 * One instance per Tour component: the interactor, its router, tour store and page service.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class TourScope
