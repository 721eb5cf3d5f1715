package com.fendetra.patientapp.core.root.loggedout.login.loginphone.accessibilitycommitment

import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

public class AccessibilityCommitmentInteractor : Interactor<AccessibilityCommitmentInteractor.AccessibilityCommitmentPresenter,
    AccessibilityCommitmentRouter>() {
  /**
   * Both must be set before didBecomeActive or handleBackPress runs, or Kotlin throws on access.
   */
  public lateinit var presenter: AccessibilityCommitmentInteractor.AccessibilityCommitmentPresenter

  public lateinit var listener: AccessibilityCommitmentInteractor.Listener

  private val disposables = CompositeDisposable()

  /**
   * Back button taps and system back both end in listener.backClicked().
   */
  public override fun didBecomeActive(savedInstanceState: Bundle?) {
        disposables.add(presenter.backClicks
                .subscribe {
                    listener.backClicked()
                })
    }

    override fun willResignActive() {
        super.willResignActive()
        disposables.clear()
    }

    override fun handleBackPress(): Boolean {
        listener.backClicked()
        // True marks back as handled, so it is not passed further up.
        return true
    }


  public interface AccessibilityCommitmentPresenter {
    public val backClicks: Observable<Unit>
  }

  public interface Listener {
    public fun backClicked()
  }
}
