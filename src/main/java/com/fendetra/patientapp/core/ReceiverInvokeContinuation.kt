/*
 * Runs the suspending block with receiver as its this and returns the block's result.
 */
package com.fendetra.patientapp.core

suspend fun <R, T> ReceiverInvokeContinuation(
  receiver: R,
  block: suspend R.() -> T): T =  block(receiver)
