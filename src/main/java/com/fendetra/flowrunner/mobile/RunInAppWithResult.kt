/*
 * Runs a suspending body in the controller scope's context on the main dispatcher and hands its
 * result back to the suspended caller.
 */
package com.fendetra.flowrunner.mobile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RunInAppWithResult<T>(
    private val controller: AsyncFlowController,
    private val body: suspend CoroutineScope.() -> T
) {
    /**
     * Dispatchers.Main is added last, so it replaces any dispatcher already in the scope's
     * context.
     */
    suspend operator fun invoke(): T =
        withContext(context = controller.scope.coroutineContext + Dispatchers.Main, body)
}
