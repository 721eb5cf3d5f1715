/*
 * Relationship picker whose spinner lists a localized label for each AccountPatientRelationship.
 * It hides the keyboard when the popup opens and maps the selected label back to its enum value.
 */
package com.fendetra.patientapp.core.android.controls

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.google.common.base.Optional
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.network.model.checkin.AccountPatientRelationship
import com.fendetra.patientapp.core.util.hideKeyboard
import com.fendetra.patientapp.core.util.observables.ifTrue
import com.fendetra.patientapp.core.util.stringRes

import io.reactivex.Observable

class RelationshipFormV2(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

  /**
   * Lazy, so the spinner is looked up only after init has inflated the layout. A null selection,
   * or a label that matches no relationship, maps to Optional.absent().
   */
  val relationshipChoice: Observable<Optional<AccountPatientRelationship>> by lazy {
    findViewById<SpinnerButton>(R.id.relationship_spinner).selectedValue
        .map {
          if (it != null) {
            Optional.fromNullable(AccountPatientRelationship.values()
                .find { relationship ->
                  it == stringForRelationship(relationship)
                }
            )
          } else {
            Optional.absent()
          }
        }
  }

  init {
    inflate(context, R.layout._986c_relationship_form_v2, this)
    val select = findViewById<SpinnerButton>(R.id.relationship_spinner)
    // Items follow the enum's declaration order and use the same labels that relationshipChoice
    // compares against.
    select.items = AccountPatientRelationship.values().map { state ->
      stringForRelationship(state)
    }
    select.popupOpen
        .ifTrue()
        .subscribe {
          hideKeyboard()
        }
  }

  /**
   * The when is an exhaustive expression, so a new relationship value will not compile without a
   * label here. If two labels were equal, relationshipChoice would pick the first in declaration
   * order.
   */
  fun stringForRelationship(relationship: AccountPatientRelationship) = when (relationship) {
    AccountPatientRelationship.MOTHER -> stringRes(R.string._986c_mother)
    AccountPatientRelationship.FATHER -> stringRes(R.string._986c_father)
    AccountPatientRelationship.GRAND_MOTHER -> stringRes(R.string._986c_grandmother)
    AccountPatientRelationship.GRAND_FATHER -> stringRes(R.string._986c_grandfather)
    AccountPatientRelationship.OTHER_LEGAL_GUARDIAN -> stringRes(
        R.string._986c_other_legal_guardian
    )
  }
}
