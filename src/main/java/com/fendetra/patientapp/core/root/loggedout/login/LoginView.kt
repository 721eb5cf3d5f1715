/*
 * Container for the active step's view; implementing LoginPresenter lets Dagger bind it as the
 * presenter.
 */
package com.fendetra.patientapp.core.root.loggedout.login

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class LoginView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0),
    LoginInteractor.LoginPresenter
