package com.fendetra.flowrunner.mobile

/**
 * What a shown web modal's close click needs: the delegate that showed it and the flow's close
 * callback.
 */
class ShowWebModalState(
    val asyncDelegate: AsyncFlowController.AsyncFlowDelegate,
    val onClose: () -> Unit
)
