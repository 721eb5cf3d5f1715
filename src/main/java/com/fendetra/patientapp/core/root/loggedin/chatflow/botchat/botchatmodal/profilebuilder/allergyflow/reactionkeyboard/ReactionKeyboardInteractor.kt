/*
 * Drives the reaction keyboard. On activation it loads the reaction list, retrying until the
 * service reports success, shows a progress spinner while loading and hands the list to a
 * ReactionPickerConsumer. Picker events arrive through the inner PickerListListener, which
 * refreshes the item strip text on the presenter. It forwards done or cancel to the parent
 * Listener, with the allergy name and link on done.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow.reactionkeyboard

import com.fendetra.patientapp.core.root.MainThreadScheduler
import android.content.res.Resources
import androidx.annotation.Nullable
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist.PickerListInteractor
import com.fendetra.patientapp.core.service.AllergiesService
import com.fendetra.patientapp.core.service.GetReactionsSuccess
import com.fendetra.patientapp.core.service.ReactionsResultMapper
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@ReactionKeyboardScope
class ReactionKeyboardInteractor :
    Interactor<ReactionKeyboardInteractor.ReactionKeyboardPresenter, ReactionKeyboardRouter>() {

    @Inject
    lateinit var presenter: ReactionKeyboardPresenter
    @Inject
    lateinit var listener: Listener
    @Inject
    lateinit var resources: Resources
    @Inject
    lateinit var allergiesService: AllergiesService
    
    @Inject
    @Nullable
    var keyboardHeight: Int? = null

    @Inject
    @AllergyLink
    var allergyLink: String? = null

    @Inject
    @AllergyName
    lateinit var allergyName: String

    @Inject
    @MainThreadScheduler
    lateinit var mainThreadScheduler: Scheduler

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        getReactionsWithRetry()
            .observeOn(mainThreadScheduler)
            .doOnSubscribe { presenter.setIsProgressVisible(true) }
            .doOnSuccess { presenter.setIsProgressVisible(false) }
            .cache()
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe(ReactionPickerConsumer(this))

        // Starts the strip at the bare allergy name before any reaction is picked.
        updateItemStripText(listOf())
    }

    // Keeps retrying after a delay until the reactions load.
    fun getReactionsWithRetry(): Single<List<String>> {
        return allergiesService.reactionsApiTarget.getReactions().map(ReactionsResultMapper)
            .flatMap {
                when (it) {
                    is GetReactionsSuccess -> Single.just(it.reactions)
                    else -> Single.timer(RETRY_DELAY_SECONDS, TimeUnit.SECONDS)
                        .flatMap { getReactionsWithRetry() }
                }
            }
    }

    override fun handleBackPress(): Boolean {
        listener.backClicked()
        // Returns true so the back press is consumed here and goes to the parent listener.
        return true
    }

    fun updateItemStripText(selection: List<String>) {
        presenter.setItemStripText(buildItemStripText(selection))
    }

    private fun buildItemStripText(selection: List<String>) : String {
        // With picks, the template gets the allergy name and the picks joined by ", ", so [Hives,
        // Rash] becomes "Hives, Rash".
        return if (selection.isEmpty()) allergyName
        else String.format(resources.getString(R.string._986c_item_strip_template), allergyName, selection.joinToString())
    }

    inner class PickerListListener : PickerListInteractor.Listener {

        override fun selectionUpdated(selection: List<String>) {
            updateItemStripText(selection)
        }

        override fun doneClicked(selection: List<String>) {
            listener.sendClicked(allergyName, allergyLink, selection)
        }

        override fun cancelClicked() {
            listener.backClicked()
        }

        override fun useCurrentLocation(currentState: String) {}
    }

    interface ReactionKeyboardPresenter {

        fun setItemStripText(text: String)
        fun setIsProgressVisible(isVisible: Boolean)
    }

    interface Listener {
        fun backClicked()
        fun sendClicked(allergyName: String, allergyLink: String?, selectedReactions: List<String>)
    }

    companion object {
        private const val RETRY_DELAY_SECONDS = 5L
    }
}
