/*
 * RestRequestId is a plain String, so any string fits where one is expected.
 */
@file:JvmName("RestRequestIdKt")

package com.fendetra.patientapp.core.redux.state.models

typealias RestRequestId = String
