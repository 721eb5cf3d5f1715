/*
 * Passes an error banner message to the delegate held by the async delegate.
 */
package com.fendetra.flowrunner.mobile

internal suspend fun runShowErrorBanner(
    asyncDelegate: AsyncFlowController.AsyncFlowDelegate,
    message: String
) = asyncDelegate.delegate.showErrorBanner(message)
