/*
 * Drives the picker list. It turns the presenter's click streams into a selection held as a set of
 * option indexes, reports the matching option strings to the listener, and pushes row view models
 * and the Done state back to the presenter. All wiring happens in didBecomeActive and is disposed
 * with the interactor through autoDisposable, so the injected fields must be set before
 * activation. Option taps and current-location taps share selectCurrentLocationCell and
 * ignoreCurrentLocationResponse.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist

import android.content.res.Resources

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.service.LocationService
import com.fendetra.patientapp.core.service.PermissionsService
import com.fendetra.patientapp.core.service.UINotificationService
import com.fendetra.patientapp.core.util.observables.pairWithLatestFrom
import com.fendetra.patientapp.core.util.observables.takeWhen
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

class PickerListInteractor : Interactor<PickerListInteractor.PickerListPresenter, PickerListRouter>() {

    @Inject
    lateinit var presenter: PickerListPresenter
    @Inject
    lateinit var pickerListViewModelAdapter: PickerListViewModelAdapter
    @Inject
    lateinit var listener: Listener
    @Inject
    lateinit var mainThreadScheduler: Scheduler
    @Inject
    lateinit var uiNotificationService: UINotificationService
    @Inject
    lateinit var locationService: LocationService
    @Inject
    lateinit var permissionsService: PermissionsService
    @Inject
    lateinit var resources: Resources
    @Inject
    lateinit var inputParams: PickerListInputParams

    /**
     * Whether the current-location row shows as selected; every option tap resets it to false.
     */
    val selectCurrentLocationCell = BehaviorSubject.createDefault(false)
    /**
     * Set true by each option tap and false by each current-location tap, so it records which kind
     * of tap came last.
     */
    var ignoreCurrentLocationResponse = false

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        super.didBecomeActive(savedInstanceState)
        presenter.cancelClicks.autoDisposable(this).subscribe{listener.cancelClicked()}

        // Sets built by setOf and plus keep insertion order. With options [A, B, C] in multi
        // select, tapping C then A gives {2, 0}, and selectedOptions emits [C, A].
        val selectedIndexes: BehaviorSubject<Set<Int>> = BehaviorSubject.createDefault(emptySet())
        val selectedOptions: Observable<List<String>> = selectedIndexes.map { selection -> selection.map { inputParams.options[it] } }

        // The default empty set makes the listener get an empty list at activation, then one list
        // per change.
        selectedOptions.autoDisposable(this).subscribe(listener::selectionUpdated)

        selectedOptions
            .takeWhen(presenter.doneClicks)
            .autoDisposable(this).subscribe(listener::doneClicked)

        // Done is enabled only while an index is selected, so it starts disabled.
        selectedIndexes.map { it.isNotEmpty() }
            .autoDisposable(this).subscribe(presenter::setDoneEnabled)

        inputParams.height?.let{ presenter.setHeight(it) }
        inputParams.title?.let{ presenter.setTitle(it) }
        presenter.setCancelButtonType(inputParams.cancelButtonType)

        presenter.indexClicks
            .doOnNext { ignoreCurrentLocationResponse = true }
            .pairWithLatestFrom(selectedIndexes)
            .observeOn(mainThreadScheduler)
            .map { (index, currentSelection) ->
                // Single select replaces the selection, multi select toggles the clicked index
                when (inputParams.selectionMode) {
                    // Example: with {1}, tapping 1 gives {} and tapping 2 gives {2}, so a second
                    // tap clears the choice.
                    SelectionMode.SINGLE_SELECT ->
                        if (index in currentSelection) emptySet() else setOf(index)
                    // Example: with {0, 2}, tapping 2 gives {0} and tapping 1 gives {0, 2, 1}.
                    SelectionMode.MULTI_SELECT ->
                        if (index in currentSelection) currentSelection - index else currentSelection + index
                }
            }
            .autoDisposable(this)
            .subscribe {
                // Clearing the location flag before emitting the selection means the row rebuild
                // below pairs the new selection with false rather than a stale true.
                selectCurrentLocationCell.onNext(false)
                selectedIndexes.onNext(it)
            }

        presenter.currentLocationClicks
            .doOnNext { ignoreCurrentLocationResponse = false }
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            // Asks for the location permission, then looks up the current state; the selection is
            // cleared, which also disables Done and sends an empty selection to the listener.
            .subscribe(RequestLocationPermissionConsumer(this, selectedIndexes))

        // Each selection emission, paired with the latest location flag, is mapped by
        // ViewModelsFunction into rows on the main thread.
        selectedIndexes.pairWithLatestFrom(selectCurrentLocationCell)
            .observeOn(mainThreadScheduler)
            .map(ViewModelsFunction(this))
            .autoDisposable(this)
            .subscribe(presenter::setItems)
    }

    override fun willResignActive() {
        // Plays the exit animation as the interactor leaves the active state.
        presenter.animateOut()
    }

    /**
     * Back is reported as a cancel and consumed by returning true.
     */
    override fun handleBackPress(): Boolean {
        listener.cancelClicked()
        return true
    }

    /**
     * Click streams flow from the view into the interactor; the setters carry state back.
     */
    interface PickerListPresenter {
        val cancelClicks: Observable<Unit>
        val currentLocationClicks: Observable<Unit>
        val indexClicks: Observable<Int>
        val doneClicks: Observable<Unit>
        fun setHeight(height: Int)
        fun setTitle(title: String)
        fun setItems(items: List<PickerListViewModel>)
        fun setCancelButtonType(cancelButtonType: CancelButtonType)
        fun setDoneEnabled(doneEnabled: Boolean)
        fun announceLoadingCurrentLocation()
        fun animateOut()
    }

    /**
     * Receives option strings, never indexes, plus a location string for the current-location
     * path.
     */
    interface Listener {
        fun selectionUpdated(selection: List<String>)
        fun doneClicked(selection: List<String>)
        fun useCurrentLocation(location: String)
        fun cancelClicked()
    }
}
