/*
 * Parses and orders version strings of the form major.minor or major.minor.patch. from() keeps
 * only the text before the first space, so "1.4 beta" gives 1.4.0. compareTo, equals and hashCode
 * all use the three numbers, so "2.0" and "2.0.0" are equal and sort together. Numbers are
 * compared as integers, so 1.10.0 ranks above 1.9.5.
 */
package com.fendetra.patientapp.core.service.impl.featureflag

class SemanticVersion(
  val major: Int,
  val minor: Int,
  val patch: Int,
) : Comparable<SemanticVersion> {

  companion object {

    fun from(string: String): SemanticVersion {
      fun validationError(string: String) =
        IllegalArgumentException("$string is not a semantic version")

      // only the part before the first space is parsed
      val splits = string.split(" ")
      // An empty or space-first input leaves one empty piece here, so it fails the size check
      // below.
      val split = splits.first().split(".")
      if (split.size !in 2..3) {
        throw validationError(string)
      }

      val major = split[0].toIntOrNull() ?: throw validationError(string)
      val minor = split[1].toIntOrNull() ?: throw validationError(string)
      // patch is optional
      val patch = if (split.size >= 3) {
        split[2].toIntOrNull() ?: throw validationError(string)
      } else 0

      return SemanticVersion(
          major = major,
          minor = minor,
          patch = patch,
      )
    }
  }

  /**
   * Each field decides only when all higher fields are equal. For example, 2.0.0 vs 1.9.9 is
   * decided by major alone.
   */
  override fun compareTo(other: SemanticVersion): Int =
    if (major != other.major) {
      major.compareTo(other.major)
    } else if (minor != other.minor) {
      minor.compareTo(other.minor)
    } else {
      patch.compareTo(other.patch)
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SemanticVersion) return false

    if (major != other.major) return false
    if (minor != other.minor) return false
    if (patch != other.patch) return false

    return true
  }

  override fun hashCode(): Int {
    var result = major
    result = 31 * result + minor
    result = 31 * result + patch
    return result
  }

  override fun toString(): String {
    return "SemanticVersion(major=$major, minor=$minor, patch=$patch)"
  }
}
