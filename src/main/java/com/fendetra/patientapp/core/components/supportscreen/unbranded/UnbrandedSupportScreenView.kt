/*
 * Support screen layout that doubles as its interactor's presenter, exposing its two buttons as
 * click streams and filling its title and body text from params.
 */
package com.fendetra.patientapp.core.components.supportscreen.unbranded

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.jakewharton.rxbinding3.view.clicks
import com.fendetra.patientapp.R
import io.reactivex.Observable

class UnbrandedSupportScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), UnbrandedSupportScreenInteractor.UnbrandedSupportScreenPresenter {

    /**
     * Looked up lazily on first use, after inflation has added the child views.
     */
    val leaveButton: Button by lazy { findViewById<Button>(R.id.leave_button) }
    val contactSupportButton: Button by lazy { findViewById<Button>(R.id.contact_support_button) }

    override val leaveClicked: Observable<Unit> by lazy { leaveButton.clicks() }
    override val contactSupportClicked: Observable<Unit> by lazy { contactSupportButton.clicks() }

    /**
     * The first run sets the title and returns the body TextView, which the chained setText fills.
     */
    override fun setParams(params: UnbrandedSupportScreenParams) = findViewById<TextView>(R.id.title).run {
        setText(params.titleResId)
    }.run {
        findViewById<TextView>(R.id.body)
    }.setText(params.bodyResId)
}
