/*
 * Holds one Android Window, exposed read-only as window.
 */
package com.fendetra.patientapp.core

import android.view.Window

class AppSecureWindow constructor(val window: Window)
