/*
 * Descriptor builder block that adds no elements, so the class descriptor built with it is empty.
 */
package com.fendetra.patientapp.core

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

object EmptySerialDescriptorBlock : (ClassSerialDescriptorBuilder) -> Unit {
  override fun invoke(builder: ClassSerialDescriptorBuilder) { }
}
