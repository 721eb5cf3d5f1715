/*
 * Models a loading screen that carries only an id, so equality, hash and settingId all depend on
 * that id alone.
 */
package com.fendetra.flowdriver.presentation

class LoadingPresentationModel(override val id: Int = -1) : PresentationModel {
  override fun settingId(id: Int): PresentationModel {
    return LoadingPresentationModel(
      id = id
    )
  }

  override fun toString(): String =
    "LoadingPresentationModel(id=$id)"

  override fun equals(other: Any?): Boolean = when {
    this === other -> true
    other is LoadingPresentationModel -> id == other.id
    else -> false
  }

  /**
   * The hash is the id itself, which matches equals comparing only the id.
   */
  override fun hashCode(): Int =
    id
}
