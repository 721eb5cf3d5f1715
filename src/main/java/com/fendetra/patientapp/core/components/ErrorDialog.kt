/*
 * A single-button error dialog built from string resources, with a contact line whose links are
 * activated through enableLinks. Throttled taps on its button are forwarded into
 * buttonClickedSubject for callers to subscribe to.
 */
package com.fendetra.patientapp.core.components

import android.content.Context
import android.view.WindowManager.LayoutParams
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialog
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.drawableRes
import com.fendetra.patientapp.core.util.enableLinks
import com.fendetra.patientapp.core.util.observables.throttledClick
import io.reactivex.subjects.PublishSubject

internal class ErrorDialog(
    context: Context,
    @StringRes title: Int,
    @StringRes content: Int,
    @StringRes button: Int,
) : AppCompatDialog(context) {

    private val title: TextView
    private val content: TextView
    private val contactUs: TextView
    private val button: Button

    val buttonClickedSubject: PublishSubject<Unit> = PublishSubject.create()

    init {
        window?.setBackgroundDrawable(
            context.drawableRes(R.drawable._986c_dialog_background)
        )
        setContentView(R.layout._986c_error_dialog)
        window?.setDimAmount(.2f)

        window?.setFlags(LayoutParams.FLAG_ALT_FOCUSABLE_IM, LayoutParams.FLAG_ALT_FOCUSABLE_IM)

        // Each id must exist in the error dialog layout set above, which has to be in place before
        // these lookups. A missing view throws at construction.
        this.title = findViewById<TextView>(R.id.error_dialog_title)!!
        this.content = findViewById<TextView>(R.id.error_dialog_body)!!
        this.contactUs = findViewById<TextView>(R.id.error_contact_us)!!
        this.button = findViewById<Button>(R.id.error_dialog_button)!!


        this.title.setText(title)
        this.content.setText(content)
        this.button.setText(button)
        this.contactUs.enableLinks()

        // Unlike ConfirmationDialog, there is no map {} step here, so the throttled click stream
        // must already emit Unit.
        this.button.throttledClick
            .subscribe(buttonClickedSubject)
    }
}
