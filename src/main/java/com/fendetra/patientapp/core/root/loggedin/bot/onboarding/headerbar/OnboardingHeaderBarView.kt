/*
 * Shows the header's single image button. Each setter looks up onboarding_header_button again to
 * change its icon or spoken label, and buttonClicks exposes the button's throttled taps.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.headerbar

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.observables.getThrottledClick
import io.reactivex.Observable

class OnboardingHeaderBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0), OnboardingHeaderBarInteractor.OnboardingHeaderBarPresenter {

    override fun setButtonContentDescription(@StringRes stringRes: Int) {
        findViewById<ImageView>(R.id.onboarding_header_button)
            .contentDescription = context.getString(stringRes)
    }

    override fun setIconSource(@DrawableRes imageId: Int) {
        findViewById<ImageView>(R.id.onboarding_header_button)
            .setImageResource(imageId)
    }

    /**
     * lazy plus share gives every subscriber one click source, created on first read. That first
     * read must come after inflation so that findViewById can find the button.
     */
    override val buttonClicks: Observable<Unit> by lazy { findViewById<ImageView>(R.id.onboarding_header_button).getThrottledClick().share() }
}
