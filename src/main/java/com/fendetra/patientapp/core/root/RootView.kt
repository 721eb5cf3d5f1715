/*
 * Root FrameLayout that serves as RootInteractor's presenter. It shows itself, the network banner,
 * a referral snackbar and a session-id overlay. It also exposes the two containers RootRouter adds
 * child views into, plus click streams from the network banner.
 */
package com.fendetra.patientapp.core.root

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.NetworkBanner
import com.fendetra.patientapp.core.android.controls.StackLayout
import com.fendetra.patientapp.core.util.setVisible
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable

class RootView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0), RootInteractor.RootPresenter {

    override fun showView() {
        setVisible(true)
    }

    override fun showNetworkBanner(networkBanner: RootInteractor.NetworkBanner) {
        // The nullable lookup makes this a no-op when the layout has no banner with this id.
        findViewById<NetworkBanner?>(R.id.root_view_network_banner)?.setViewModel(networkBanner.viewModel)
    }

    override fun displayReferralSnackbar() {
        Snackbar.make(this, resources.getText(R.string._986c_onboarding_referral_link_snackbar), Snackbar.LENGTH_LONG).show()
    }

    override fun showSessionId(sessionId: String) {
        // The view is looked up twice. If it is absent, both the text update and the visibility
        // change do nothing.
        findViewById<TextView?>(R.id.root_view_session_id_overlay)?.text = sessionId
        findViewById<TextView?>(R.id.root_view_session_id_overlay)?.setVisible(true)
    }

    /**
     * The container is looked up again on every access instead of being cached.
     */
    val content: ViewGroup
        get() = findViewById<StackLayout>(R.id.root_view_content)

    val exitOverlayContentView: ViewGroup
        get() = findViewById(R.id.exit_overlay_content_view)

    /**
     * lazy does the lookup on first access, so the banner must already be inflated by then. Unlike
     * in showNetworkBanner, this lookup is not null-guarded.
     */
    override val errorBannerClicks: Observable<Unit> by lazy { findViewById<NetworkBanner>(R.id.root_view_network_banner).clicks() }

    override val settingsLinkClicks: Observable<Unit> by lazy { findViewById<NetworkBanner>(R.id.root_view_network_banner).linkClicks }
}
