/*
 * Builds a titled care plan card. The constructor inflates a layout into this LinearLayout,
 * applies the header text and icon from XML attributes, and keeps the inner content group that
 * every add method appends to. Callers fill the card by calling addSubHeader, addGraySubHeader and
 * addBody in display order, because each view is appended after the previous one. The subheader
 * helper picks between plain text with style flags and a two-part string with a typeface span.
 */
package com.fendetra.patientapp.core.components.careplan

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.R.styleable
import com.fendetra.patientapp.core.android.controls.CustomTypefaceSpan
import com.fendetra.patientapp.core.util.setBold

class CarePlanSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Backed directly by the header TextView rather than by a field, so reading returns whatever
     * text the view currently shows.
     */
    var header: String
        get() = findViewById<AppCompatTextView>(R.id.section_header).text.toString()
        set(value) {
            findViewById<AppCompatTextView>(R.id.section_header).text = value
        }

    var icon: Int = 0
        set(value) {
            field = value
            findViewById<AppCompatImageView>(R.id.section_icon).setImageResource(value)
        }

    val contentViewGroup: ViewGroup

    init {
        // With attachToRoot set to true, inflate returns this layout itself, so the lookup
        // searches the newly added children. This must run before the attribute block, because the
        // header and icon setters find their views by id.
        contentViewGroup = LayoutInflater.from(context).inflate(
            R.layout._986c_care_plan_section, this, true
        ).findViewById(R.id.care_plan_section_content)

        // Index 0 is the section header, index 1 the section icon
        context.obtainStyledAttributes(
            attrs,
            styleable._986c_CarePlanSection,
            defStyleAttr, 0
        ).apply {
            // A missing header attribute gives an empty header, and a missing icon gives resource
            // id 0.
            header = getString(0) ?: ""
            icon = getResourceId(1, 0)
        }.recycle()

        // Add sample content in design view
        if (isInEditMode) {
            addSubHeader(
                text = "Subheader 1"
            )
            addSubHeader(
                text = "Subheader 2"
            )
            addBody(
                text = "Body text",
                addPadding = false
            )
        }
    }

    fun addBody(text: String, addPadding: Boolean) {
        // Inflated with attachToRoot set to false so the body gets layout params from
        // contentViewGroup but is only attached by the addView call below.
        val body = LayoutInflater.from(context).inflate(
            R.layout._986c_care_plan_section_body, contentViewGroup, false
        ) as TextView
        body.text = text
        // setPadding replaces all four sides, so in both branches any left, top or right padding
        // from the body layout becomes 0. Only the bottom space differs between the branches.
        if (addPadding) {
            body.setPadding(
                0, 0,
                0, body.resources.getDimensionPixelSize(R.dimen._986c_referrals_body_padding_extra)
            )
        }
        else {
            body.setPadding(
                0, 0,
                0, body.resources.getDimensionPixelSize(R.dimen._986c_referrals_body_padding_standard)
            )
        }
        contentViewGroup.addView(body)
    }

    fun addGraySubHeader(
        text: String,
        parenthesizedText: String?,
        removePadding: Boolean
    ) {
        contentViewGroup.addView(
            createCarePlanSectionSubheader(
                text = text,
                parenthesizedText = parenthesizedText,
                isGray = true,
                removePadding = removePadding
            )
        )
    }

    fun addSubHeader(
        text: String,
        parenthesizedText: String? = null,
        removePadding: Boolean = false
    ) {
        contentViewGroup.addView(
            createCarePlanSectionSubheader(
                text = text,
                parenthesizedText = parenthesizedText,
                removePadding = removePadding
            )
        )
    }

    private fun createCarePlanSectionSubheader(
        text: String,
        parenthesizedText: String?,
        isGray: Boolean = false,
        isNormal: Boolean = false,
        removePadding: Boolean = false
    ): TextView {
        val subheader = LayoutInflater.from(context).inflate(
            R.layout._986c_care_plan_section_subheader, contentViewGroup, false
        ) as TextView
        // isGray, isNormal and removePadding are applied only on this branch. A subheader with
        // parenthesized text keeps the layout's default colour, weight and padding.
        if (parenthesizedText == null) {
            subheader.text = text
            if (isGray) {
                subheader.setBold(false)
                subheader.setTextColor(subheader.resources.getColor(R.color._986c_black_56, null))
            }
            if (isNormal) subheader.setBold(false)
            if (removePadding) subheader.setPadding(0, 0, 0, 0)
        }
        else {
            val fullText = subheader.resources.getString(
                R.string._986c_multipart_title_template, text, parenthesizedText
            )
            val styledText = SpannableString(fullText).apply {
                // The span starts at text.length, so for text of 9 characters it covers index 9 to
                // the end of the formatted string. This matches the parenthesized part only when
                // the template places text first.
                val start = text.length
                val end = this.length
                setSpan(
                    CustomTypefaceSpan(
                        font = ResourcesCompat.getFont(subheader.context, R.font._986c_roboto)
                    ),
                    start,
                    end,
                    0
                )
            }
            subheader.text = styledText
        }
        return subheader
    }
}
