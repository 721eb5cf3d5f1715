/*
 * Handles the accessibility commitment screen's logic by forwarding both the on-screen back button
 * and the system back press to the parent's listener.
 */
package com.fendetra.patientapp.core.root.loggedout.login.loginphone.accessibilitycommitment

import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable

public class AccessibilityCommitmentInteractor : Interactor<AccessibilityCommitmentInteractor.AccessibilityCommitmentPresenter,
    AccessibilityCommitmentRouter>() {
  /**
   * Both lateinit fields must be set before didBecomeActive, or the first access throws.
   */
  public lateinit var presenter: AccessibilityCommitmentInteractor.AccessibilityCommitmentPresenter

  public lateinit var listener: AccessibilityCommitmentInteractor.Listener

  public override fun didBecomeActive(savedInstanceState: Bundle?) {
        presenter.backClicks
                .autoDisposable(this)
                .subscribe {
                    listener.backClicked()
                }
    }

    override fun handleBackPress(): Boolean {
        listener.backClicked()
        // Returning true consumes the press.
        return true
    }


  public interface AccessibilityCommitmentPresenter {
    public val backClicks: Observable<Unit>
  }

  public interface Listener {
    public fun backClicked()
  }
}
