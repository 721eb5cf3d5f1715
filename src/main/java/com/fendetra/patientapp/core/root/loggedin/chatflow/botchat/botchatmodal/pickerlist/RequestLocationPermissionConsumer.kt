/*
 * Starts the location permission flow when its trigger fires. A grant marks the current-location
 * cell selected and starts an address lookup. If the ignore flag is not set, the result goes to
 * LocationResultConsumer on the main thread. The option selections are cleared at once, without
 * waiting for the permission answer.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist

import com.fendetra.patientapp.core.android.RequestCode
import com.fendetra.patientapp.core.util.observables.ifTrue
import com.uber.autodispose.AutoDispose.autoDisposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject

/**
 * @param subject the subject holding the selected option indices
 */
internal class RequestLocationPermissionConsumer(
        private val interactor: PickerListInteractor,
        private val subject: BehaviorSubject<Set<Int>>
) : Consumer<Unit> {

    override fun accept(unit: Unit) {

        // switchMap drops an earlier unfinished lookup when a new grant arrives, so only the
        // latest lookup reaches the filter.
        val presenterEvents = interactor
                .permissionsService
                .requestPermissions(RequestCode.LOCATION_PERM_PHYSICIAN)

                .ifTrue()   // Ignore permission denial
                .observeOn(interactor.mainThreadScheduler)
                .doOnNext(SelectCurrentLocationConsumer(interactor))

                // Request address from current location
                .switchMap(AddressFromLocationFunction(interactor))

                .filter(NotIgnoredPredicate(interactor))
                .observeOn(interactor.mainThreadScheduler)

        // AutoDispose ends this subscription when the interactor's scope ends, so results are not
        // delivered after that point.
        val sub = presenterEvents.`as`(autoDisposable(interactor))
        sub.subscribe(LocationResultConsumer(interactor))

        // Clear the option selections
        subject.onNext(emptySet())

    }
}
