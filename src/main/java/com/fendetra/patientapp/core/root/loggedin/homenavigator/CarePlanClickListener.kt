/*
 * Forwards each click on the view as a Unit event into the home navigator view's care plan clicks
 * subject.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator

import android.view.View

class CarePlanClickListener(private val homeNavigatorView: HomeNavigatorView) : View.OnClickListener {

    override fun onClick(unused: View) {
        homeNavigatorView.viewCarePlanClicksSubject.onNext(Unit)
    }
}
