/*
 * Describes a Plan whose type is fixed to PlanType.DTC, adding integer price, per-visit copay and
 * an optional discount.
 */
package com.fendetra.patientapp.core.network.model.eligibility

data class DtcPlan(
  override val id: String,
  override val description: String?,
  val price: Int,
  val discount: Int?,
  val copayPerVisit: Int,
) : Plan(PlanType.DTC)
