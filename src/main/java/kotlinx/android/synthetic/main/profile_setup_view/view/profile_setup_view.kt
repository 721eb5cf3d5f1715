/*
 * Extension properties on View that find the profile setup controls by id; each getter calls
 * findViewById on the receiver whenever it is read and casts the result to its declared type.
 */
package kotlinx.android.synthetic.main.profile_setup_view.view

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.DobFormV2
import com.fendetra.patientapp.core.android.controls.LanguageFormV2
import com.fendetra.patientapp.core.android.controls.LoadingSpinner
import com.fendetra.patientapp.core.android.controls.RelationshipFormV2
import com.fendetra.patientapp.core.android.controls.SexFormV2

// The views of the check-in profile setup layout (_986c_checkin_profile_setup) that ProfileSetupView uses.

val View.create_profile_continue_button: Button get() = findViewById(R.id.create_profile_continue_button)
val View.create_profile_preferred_name_input: EditText get() = findViewById(R.id.create_profile_preferred_name_input)
val View.create_profile_terms_accept_check: CheckBox get() = findViewById(R.id.create_profile_terms_accept_check)
/**
 * The relationship, date-of-birth, sex and language getters return the app's own form controls
 * (RelationshipFormV2, DobFormV2, SexFormV2, LanguageFormV2), so the layout must declare those
 * classes under these ids.
 */
val View.create_profile_relationship_form: RelationshipFormV2 get() = findViewById(R.id.create_profile_relationship_form)
val View.create_profile_dob_input: DobFormV2 get() = findViewById(R.id.create_profile_dob_input)
val View.create_profile_sex_form: SexFormV2 get() = findViewById(R.id.create_profile_sex_form)
val View.create_profile_language_form: LanguageFormV2 get() = findViewById(R.id.create_profile_language_form)
val View.create_profile_terms_wall_of_text: TextView get() = findViewById(R.id.create_profile_terms_wall_of_text)
/**
 * The progress view is typed LoadingSpinner, so a view of any other class under this id fails the
 * cast when the property is read.
 */
val View.create_profile_progress_overlay_spinner: LoadingSpinner get() = findViewById(R.id.create_profile_progress_overlay_spinner)
