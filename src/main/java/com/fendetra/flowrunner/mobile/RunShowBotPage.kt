/*
 * Hands the bot page messages and wrapped inputs to the delegate held by the async delegate.
 */
package com.fendetra.flowrunner.mobile

internal suspend fun runShowBotPage(
    asyncDelegate: AsyncFlowController.AsyncFlowDelegate,
    messages: List<String>,
    wrappedInputs: List<Inputs>
) = asyncDelegate.delegate.showBotPage(messages, wrappedInputs)
