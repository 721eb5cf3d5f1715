/*
 * Supplies the ordered tour pages as a Single list for the presenter.
 */
package com.fendetra.patientapp.core.root.loggedout.tour

import io.reactivex.Single

interface TourPageService {
    fun getTourPages(): Single<List<TourPage>>
}
