/*
 * Empty class with no members, passed to SdkCallbackLogicModule_SdkCallbackListenerFactory.
 */
package com.fendetra.patientapp.core.sdk

class SdkCallbackLogicModule
