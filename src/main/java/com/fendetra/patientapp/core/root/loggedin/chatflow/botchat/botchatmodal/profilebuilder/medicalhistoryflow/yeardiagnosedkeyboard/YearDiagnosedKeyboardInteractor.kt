/*
 * Drives the year-diagnosed keyboard. On activation it builds the answer list and a picker height,
 * asks the router to attach a picker list, and shows the bare condition name in the item strip.
 * The picker list reports back through the inner PickerListListener. Selection changes rewrite the
 * item strip, while cancel, done and back press go to the outer Listener. presenter, listener,
 * conditionName and resources are lateinit and must be set before didBecomeActive or any callback
 * runs.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow.yeardiagnosedkeyboard

import android.content.res.Resources
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist.PickerListInteractor
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import org.joda.time.DateTime

class YearDiagnosedKeyboardInteractor :
    Interactor<YearDiagnosedKeyboardInteractor.YearDiagnosedKeyboardPresenter, YearDiagnosedKeyboardRouter>() {

    lateinit var presenter: YearDiagnosedKeyboardPresenter
    lateinit var listener: Listener
    lateinit var conditionName: String
    /**
     * When this stays null, the picker list keeps its default height.
     */
    var keyboardHeight: Int? = null
    lateinit var resources: Resources

    override fun didBecomeActive(bundle: Bundle?) {
        // Two non-year answers first, then every year from the current one back to 1900
        val yearOptions = buildList {
            add(resources.getString(R.string._986c_year_diagnosed_i_dont_know))
            add(resources.getString(R.string._986c_year_diagnosed_since_kid))
            // Inclusive at both ends and newest first, so this adds (current year − 1899) entries
            // after the two fixed answers.
            for (year in DateTime().year downTo 1900) {
                add(year.toString())
            }
        }

        // The value passed on is keyboardHeight plus the search, bottom margin and title heights,
        // not keyboardHeight alone. An unknown keyboardHeight keeps the picker's default height.
        val height = keyboardHeight?.let { restOfChatHeight ->
            restOfChatHeight +
                    resources.getDimensionPixelSize(R.dimen._986c_bot_chat_modal_search_height) +
                    resources.getDimensionPixelSize(R.dimen._986c_bot_chat_modal_bottom_margin) +
                    resources.getDimensionPixelSize(R.dimen._986c_bot_chat_modal_title_height)
        }
        // Example: keyboardHeight 600 with dimensions of 48, 16 and 56 px gives 720; a null
        // keyboardHeight passes null.
        router.setupPickerList(yearOptions, height)

        // An empty list makes the strip show only conditionName until a year is picked.
        updateItemStripText(listOf())
    }

    inner class PickerListListener : PickerListInteractor.Listener {
        override fun selectionUpdated(selection: List<String>) {
            updateItemStripText(selection)
        }

        override fun useCurrentLocation(currentState: String) {}
        override fun cancelClicked() = listener.backClicked()

        /**
         * Only the first entry is sent, and selection[0] throws IndexOutOfBoundsException on an
         * empty list.
         */
        override fun doneClicked(selection: List<String>) = listener.sendClicked(conditionName, selection[0])
    }

    /**
     * Fills the template with conditionName, then the selection joined with ", ".
     */
    fun updateItemStripText(selection: List<String>) {
        presenter.setItemStripText(
            if (selection.isNullOrEmpty()) {
                conditionName
            } else
                resources.getString(R.string._986c_item_strip_template).format(conditionName, selection.joinToString())
        )
    }


    /**
     * Returning true consumes the back press, and the outer listener decides what going back
     * means.
     */
    override fun handleBackPress(): Boolean {
        listener.backClicked()
        return true
    }

    interface YearDiagnosedKeyboardPresenter {
        fun setItemStripText(text: String)
    }

    interface Listener {
        fun backClicked()
        fun sendClicked(conditionName: String, answer: String)
    }
}
