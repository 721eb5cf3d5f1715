/*
 * Renders nothing itself; the loader's behaviour lives entirely in the interactor.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.loader

import android.content.Context
import android.util.AttributeSet
import android.view.View

class LoaderInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
}
