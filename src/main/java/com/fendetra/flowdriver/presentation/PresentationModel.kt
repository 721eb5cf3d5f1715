/*
 * Every presentation model has an integer id, and settingId returns a model carrying a replacement
 * id.
 */
package com.fendetra.flowdriver.presentation

interface PresentationModel {
  val id: Int
  fun settingId(id: Int): PresentationModel
}
