/*
 * A scroll view that exposes taps on its return-to-sign-in button as a throttled stream.
 */
package com.fendetra.patientapp.core.auth.expired

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.ScrollView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.observables.throttledClick
import io.reactivex.Observable

class ExpiredSessionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
): ScrollView(context, attrs, 0) {
    /**
     * Looked up on first access rather than in the constructor, so the child view must already be
     * present by then.
     */
    private val returnToSignInButton: Button by lazy {
        findViewById<Button>(R.id.return_to_sign_in_body)
    }

    val returnToSignInClicks: Observable<Unit> by lazy {
        returnToSignInButton
            .throttledClick
    }
}
