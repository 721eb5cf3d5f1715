/*
 * After the host activity's first CREATE event, asks Play Services' ProviderInstaller to update
 * the security provider asynchronously. SecurityListener receives the result. Success does
 * nothing. Failure pushes a Visible blocking-modal state carrying an unbranded support screen into
 * a BehaviorSubject, which the root reads through provideBlockingModal. It then shows the Play
 * Services error dialog when the error is user-resolvable, and logs the code. The Play Services
 * calls are constructor lambdas with defaults, so they can be replaced.
 */
package com.fendetra.patientapp.core.components.sslsecurityupdater

import android.app.Activity
import android.app.Dialog
import android.content.Intent

import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.security.ProviderInstaller
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.RxActivity
import com.fendetra.patientapp.core.components.supportscreen.unbranded.UnbrandedSupportScreenBuilder
import com.fendetra.patientapp.core.components.supportscreen.unbranded.UnbrandedSupportScreenInteractor
import com.fendetra.patientapp.core.components.supportscreen.unbranded.UnbrandedSupportScreenParams
import com.fendetra.patientapp.core.root.RootBlockingModalPriority
import com.fendetra.patientapp.core.root.RootBlockingModalProvider
import com.fendetra.patientapp.core.root.RootBlockingModalState
import com.fendetra.patientapp.core.service.Logger

import com.uber.rib.core.lifecycle.ActivityLifecycleEvent

import io.reactivex.Observable
import io.reactivex.internal.functions.Functions
import io.reactivex.subjects.BehaviorSubject

class SslSecurityUpdater(
  private val context: RxActivity,
  activityLifecycleEvents: Observable<ActivityLifecycleEvent>,
  private val logger: Logger,
  private val installIfNeededAsync: (Activity, ProviderInstaller.ProviderInstallListener) -> Unit = { activity, listener ->
    ProviderInstaller.installIfNeededAsync(activity, listener)
  },
  private val getErrorDialog: (Activity, Int, Int) -> Dialog? = { anActivity, errorCode, _ ->
    GoogleApiAvailability.getInstance().getErrorDialog(anActivity, errorCode, 0)
  },
  private val isUserResolvableError: (Int) -> Boolean = { GoogleApiAvailability.getInstance().isUserResolvableError(it) },
) : RootBlockingModalProvider {

  // firstElement takes only the first CREATE, so the install is requested once per updater.
  // ON_ERROR_MISSING sends stream errors to RxJava's global handler.
  init {
    activityLifecycleEvents
      .filter { it.type === ActivityLifecycleEvent.Type.CREATE }
      .firstElement()
      .subscribe(
        { installIfNeededAsync(context, SecurityListener()) },
        Functions.ON_ERROR_MISSING,
        Functions.EMPTY_ACTION
      )
  }

  private val builder = UnbrandedSupportScreenBuilder(Component())
  // Starting at Hidden means a new subscriber immediately gets the current state. Later
  // subscribers get the latest one.
  private val eventSubject: BehaviorSubject<RootBlockingModalState> = BehaviorSubject.createDefault(RootBlockingModalState.Hidden)

  override fun provideBlockingModal(): Observable<RootBlockingModalState> = eventSubject

  private inner class SecurityListener : ProviderInstaller.ProviderInstallListener {
    override fun onProviderInstalled() {
      // No action needed
    }

    /**
     * routerBuilder is a lambda, so the support screen is built only when the root passes in a
     * parent view.
     */
    override fun onProviderInstallFailed(errorCode: Int, intent: Intent?) {
      // Block the app with a support screen and offer the Play Services error dialog when it can help
      eventSubject.onNext(
        RootBlockingModalState.Visible(
          priority = RootBlockingModalPriority.SslSecurityUpdaterPriority,
          routerBuilder = { view ->
            builder.build(
              parentViewGroup = view,
              params = UnbrandedSupportScreenParams(
                titleResId = R.string._986c_security_installer_modal_title,
                bodyResId = R.string._986c_security_installer_modal_body,
              )
            )
          },
        )
      )
      // The modal is pushed whatever the error. The dialog is added only for errors Play Services
      // marks as user-resolvable, and nothing extra shows if getErrorDialog returns null.
      if (isUserResolvableError(errorCode)) {
        getErrorDialog(context, errorCode, 0)?.show()
      }
      logger.error("Security Provider installation failed, without intent", mapOf("errorCode" to errorCode.toString()))
    }
  }

  class Listener : UnbrandedSupportScreenInteractor.Listener

  // Supplies the builder's parent dependency. Listener declares no members of its own.
  class Component : UnbrandedSupportScreenBuilder.ParentComponent {
    override val unbrandedSupportScreenListener = Listener()
  }
}
