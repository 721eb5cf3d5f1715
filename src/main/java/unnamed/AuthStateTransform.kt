/*
 * Maps an AuthServiceImpl2.State by id. Id 0 ignores the input and returns the captured State. Id
 * 1 copies the input, taking its token fields from a captured AuthState; the two token fields are
 * null when that AuthState's token is null. Other ids throw.
 */
package unnamed

import com.fendetra.patientapp.core.auth.AuthServiceImpl2
import com.fendetra.patientapp.core.service.impl.AuthServiceImpl

private class AuthStateTransform(private val id: Int, private val captured: Any) : Function1<Any, Any> {
  override fun invoke(it: Any): Any = when (id) {
    0 -> {
      it as AuthServiceImpl2.State
      captured as AuthServiceImpl2.State
    }
    1 -> {
      it as AuthServiceImpl2.State
      captured as AuthServiceImpl.AuthState
      it.copy(
      captured.token?.idToken, captured.internalRefreshToken, captured.token?.refreshToken
      )
    }
    else -> throw NullPointerException()
  }
}
