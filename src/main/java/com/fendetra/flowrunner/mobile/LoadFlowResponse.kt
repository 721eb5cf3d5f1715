/*
 * Callback contract for reporting that a flow loaded successfully.
 */
package com.fendetra.flowrunner.mobile

interface LoadFlowResponse {
    fun success(flow: String)
}
