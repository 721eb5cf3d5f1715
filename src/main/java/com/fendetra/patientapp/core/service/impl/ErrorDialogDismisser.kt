package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.components.ErrorDialog

import io.reactivex.functions.Consumer

/**
 * Dismisses the dialog and clears the service's current dialog.
 */
internal class ErrorDialogDismisser(
    private val dialog: ErrorDialog,
    private val impl: UINotificationServiceImpl
) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        dialog.dismiss()
        // Done after dismiss, so currentDialog refers to the dialog until it is closed.
        impl.currentDialog = null
    }
}
