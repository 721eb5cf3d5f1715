package com.fendetra.patientapp.core

import com.uber.rib.core.Router

/**
 * Star projections let any Router parameterization be returned; null until the host has built its
 * RIB tree.
 */
interface RibHost {
  val rootRouter: Router<*>?
}
