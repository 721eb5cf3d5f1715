/*
 * Hides app content from screenshots and the recent-apps thumbnail by toggling FLAG_SECURE on the
 * app window while this node is active. The four fields are injected before activation. When the
 * default switch is on, didBecomeActive derives a secure-or-not boolean from sign-in state and
 * patient type, and applies each change on the main thread. willResignActive drops that
 * subscription and sets the window secure again.
 */
package com.fendetra.patientapp.core.components.appthumbnailprotector

import android.view.WindowManager
import com.fendetra.patientapp.core.AppSecureWindow
import com.fendetra.patientapp.core.service.AuthService
import com.fendetra.patientapp.core.service.ProfileService
import com.fendetra.patientapp.core.util.observables.combineLatest
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.EmptyPresenter
import com.uber.rib.core.Interactor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class AppThumbnailProtectorInteractor :
    Interactor<EmptyPresenter, AppThumbnailProtectorRouter>() {

    @Inject
    @JvmField
    var protectionEnabledByDefault: Boolean = false

    @Inject
    lateinit var profileService: ProfileService

    @Inject
    lateinit var authService: AuthService

    @Inject
    lateinit var window: AppSecureWindow

    private var subscription: Disposable? = null

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        // When the switch is off, nothing subscribes and the flags are left untouched until
        // willResignActive.
        if (protectionEnabledByDefault) {
            // The window stays secure unless a signed-in beta tester is using the app.
            profileService.getPatientType().map { patientType ->
                patientType.isPresent && patientType.get().isBetaTesterType()
            }.let {
                // Example: signed in and a beta tester gives false, so the flag is cleared. Signed
                // out, another patient type or no type gives true. startWith(true) keeps the
                // window secure first, and distinctUntilChanged skips repeated values.
                combineLatest(
                    authService.isSignedIn,
                    it,
                ) { isSignedIn, isTestPatient -> !(isSignedIn && isTestPatient) }
            }
                .startWith(true)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .autoDisposable(this)
                .subscribe { securityEnabled ->
                    if (securityEnabled) {
                        window.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                    } else {
                        window.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                    }
                }.also { subscription = it }
        }
    }

    override fun willResignActive() {
        subscription?.dispose()
        subscription = null
        window.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}
