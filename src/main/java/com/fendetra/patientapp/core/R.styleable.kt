/*
 * Holds integer arrays and one index constant under R.styleable. @JvmField exposes them as static
 * fields, so Java code reads them directly. Every non-empty array lists its values in ascending
 * order.
 */
package com.fendetra.patientapp.core

class R {

  class styleable {
    companion object {
      @JvmField
      val _986c_ActionCard = intArrayOf(2130903047)

      /**
       * Index 0 selects the only entry of _986c_ActionCard.
       */
      @JvmField
      val _986c_ActionCard__986c_buttonTitle = 0

      @JvmField
      val _986c_AdvancingEditInput = intArrayOf(
        2130903045,
        2130903046,
        2130903062
      )

      @JvmField
      val _986c_FormField = intArrayOf(
        2130903043,
        2130903048,
        2130903050,
        2130903060
      )

      @JvmField
      val _986c_SpinnerButton = intArrayOf(
        2130903040,
        2130903042,
        2130903044,
        2130903053
      )

      @JvmField
      val _986c_EditTextWithError = intArrayOf(2130903052)

      @JvmField
      val _986c_EditTextWithFont = intArrayOf(2130903056)

      @JvmField
      val _986c_AutosuggestionListView = intArrayOf(2130903055)

      /**
       * Holds the same single value as _986c_EditTextWithFont.
       */
      @JvmField
      val _986c_ButtonWithFont = intArrayOf(2130903056)

      @JvmField
      val _986c_CarePlanSection = intArrayOf(
        2130903057,
        2130903065
      )

      @JvmField
      val _986c_DobFormV2 = intArrayOf(2130903063)

      /**
       * Shares 2130903048, 2130903050 and 2130903060 with _986c_FormField and adds four more
       * values.
       */
      @JvmField
      val _986c_FormFieldV2 = intArrayOf(
        2130903048,
        2130903049,
        2130903050,
        2130903060,
        2130903064,
        2130903069,
        2130903070
      )

      @JvmField
      val _986c_ImageViewWithTint = intArrayOf(2130903067)

     @JvmField
     val _986c_NavigationBlock = intArrayOf(
       2130903054,
       2130903059,
       2130903066,
       2130903068
     )

      /**
       * Empty array, so no index into it is valid.
       */
      @JvmField
      val _986c_PrimaryActionCard = intArrayOf()
    }
  }
}
