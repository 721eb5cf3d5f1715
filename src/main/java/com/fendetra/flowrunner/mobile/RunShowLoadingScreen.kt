/*
 * Asks the delegate held by the async delegate to show the loading screen.
 */
package com.fendetra.flowrunner.mobile

internal suspend fun runShowLoadingScreen(
    asyncDelegate: AsyncFlowController.AsyncFlowDelegate
) = asyncDelegate.delegate.showLoadingScreen()
