/*
 * A two-button confirmation dialog whose title, body and button labels come from string resources.
 * The init block picks one of two layouts by stackedButtons, looks up that layout's matching view
 * ids and fills them in. It then forwards throttled clicks on each button into a public subject
 * that callers subscribe to. show widens the window after the dialog appears.
 */
package com.fendetra.patientapp.core.components

import android.content.Context
import android.graphics.Color
import android.view.View.TEXT_ALIGNMENT_CENTER
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager.LayoutParams
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialog
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.colorRes
import com.fendetra.patientapp.core.util.drawableRes
import com.fendetra.patientapp.core.util.observables.throttledClick
import io.reactivex.subjects.PublishSubject

internal class ConfirmationDialog(
    context: Context,
    @StringRes title: Int,
    @StringRes content: Int,
    @StringRes primaryButton: Int,
    @StringRes secondaryButton: Int,
    contentAlignment: Int = TEXT_ALIGNMENT_CENTER,
    stackedButtons: Boolean = false,
    primarySolid: Boolean = false,
) : AppCompatDialog(context) {

    private val title: TextView
    private val content: TextView
    private val primaryButton: Button
    private val secondaryButton: Button

    val primaryClickedSubject: PublishSubject<Unit> = PublishSubject.create()
    val secondaryClickedSubject: PublishSubject<Unit> = PublishSubject.create()

    init {
        // The body is resolved to a string up front and assigned as text, while the title and
        // buttons pass their resource ids straight to setText.
        val contentText = context.getString(content)

        window?.setBackgroundDrawable(
            context.drawableRes(R.drawable._986c_hammond_dialog_background_with_inset)
        )
        if (stackedButtons) {
            setContentView(R.layout._986c_confirmation_dialog_buttons_stacked)
        } else {
            setContentView(R.layout._986c_confirmation_dialog)
        }
        window?.setDimAmount(.2f)

        // Passing the flag as both value and mask sets only FLAG_ALT_FOCUSABLE_IM and leaves the
        // other window flags untouched.
        window?.setFlags(LayoutParams.FLAG_ALT_FOCUSABLE_IM, LayoutParams.FLAG_ALT_FOCUSABLE_IM)

        // Each id must exist in the layout chosen above. The !! throws at construction if the
        // stacked and non-stacked ids are mixed up.
        this.title = if (stackedButtons) {
            findViewById<TextView>(R.id.stacked_button_confirmation_dialog_title)!!
        } else {
            findViewById<TextView>(R.id.confirmation_dialog_title)!!
        }
        this.content = if (stackedButtons) {
            findViewById<TextView>(R.id.stacked_button_confirmation_dialog_content)!!
        } else {
            findViewById<TextView>(R.id.confirmation_dialog_content)!!
        }
        this.primaryButton = if (stackedButtons) {
            findViewById<Button>(R.id.stacked_button_confirmation_dialog_primary_button)!!
        } else {
            findViewById<Button>(R.id.confirmation_dialog_primary_button)!!
        }
        this.secondaryButton = if (stackedButtons) {
            findViewById<Button>(R.id.stacked_button_confirmation_dialog_secondary_button)!!
        } else {
            findViewById<Button>(R.id.confirmation_dialog_secondary_button)!!
        }

        this.title.setText(title)
        this.content.text = contentText
        this.primaryButton.setText(primaryButton)
        this.secondaryButton.setText(secondaryButton)
        // contentAlignment takes a View text-alignment constant and applies only to the body text,
        // not to the title.
        this.content.textAlignment = contentAlignment
        // A solid primary button: filled in the brand blue with white text.
        if (primarySolid) {
            this.primaryButton.setBackgroundColor(this.primaryButton.colorRes(R.color._986c_blue))
            this.primaryButton.setTextColor(Color.WHITE)
        }
        // Passing the subject as the observer forwards each throttled click. map {} turns every
        // item into Unit to match the subject's type.
        this.primaryButton.throttledClick
            .map {}
            .subscribe(primaryClickedSubject)

        this.secondaryButton.throttledClick
            .map {}
            .subscribe(secondaryClickedSubject)
    }

    /**
     * The layout is set after super.show(), once the window is showing, so the dialog spans the
     * full width and fits its content's height.
     */
    override fun show() {
        super.show()
        window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
    }
}
