/*
 * Shows user-facing errors and banners through the shared MainActivity. The offline banner is
 * handed to the REST request service, error dialogs are kept to one at a time, and notification
 * banners are forwarded only when the activity implements NotificationHandler; without an activity
 * the dialog and banner calls do nothing.
 */
package com.fendetra.patientapp.core.service.impl

import android.app.Dialog

import androidx.annotation.StringRes

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.MainActivity
import com.fendetra.patientapp.core.NotificationHandler
import com.fendetra.patientapp.core.components.ErrorDialog
import com.fendetra.patientapp.core.service.RestRequestService
import com.fendetra.patientapp.core.service.UINotificationService

class UINotificationServiceImpl(
    private val restRequestService: RestRequestService,
) : UINotificationService {
    /**
     * Tracks the dialog on screen so that the next showErrorDialog can dismiss it first.
     */
    internal var currentDialog: Dialog? = null

    override fun showErrorBanner() = restRequestService.setOfflineMode(true)

    override fun showNetworkErrorDialog() = showErrorDialog(R.string._986c_error_trouble_connecting_title, R.string._986c_error_trouble_connecting_body)

    fun showErrorDialog(
        @StringRes title: Int,
        @StringRes body: Int,
    ) {
        // With no shared activity, nothing is shown and the current dialog is left as it is.
        val activity = MainActivity.sharedActivity ?: return
        currentDialog?.dismiss()
        currentDialog = ErrorDialog(activity, title, body, R.string._986c_error_button_go_back)
            .also { dialog ->
                dialog.buttonClickedSubject.subscribe { _ ->
                    dialog.dismiss()
                    // Clears the field after a button press, so the next dialog has no stale
                    // dialog to dismiss.
                    currentDialog = null
                }
                dialog.show()
            }
    }

    override fun showNotificationBanner(stringRes: Int) {
        (MainActivity.sharedActivity as? NotificationHandler)?.displayNotification(stringRes)
    }

    override fun showNotificationBanner(notification: String) {
        (MainActivity.sharedActivity as? NotificationHandler)?.displayNotification(notification)
    }
}
