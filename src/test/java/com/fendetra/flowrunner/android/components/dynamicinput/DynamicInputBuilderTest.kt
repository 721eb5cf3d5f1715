/*
 * Renders lists of Inputs under Robolectric and clicks through them to check layout and callbacks.
 * show builds the dynamic input RIB into a container inside a real activity and adds its view. It
 * then attaches the router under a minimal root router, so the child goes through attach before
 * any click. The tests find children by position or id, perform clicks and read the counters or
 * lists that their Inputs' callbacks fill.
 */
package com.fendetra.flowrunner.android.components.dynamicinput

import android.app.Activity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.fendetra.flowdriver.extensions.RichString
import com.fendetra.flowdriver.parser.TextParser
import com.fendetra.flowrunner.mobile.ClientTableRow
import com.fendetra.flowrunner.mobile.Inputs
import com.fendetra.flowschema.models.actions.TextAction
import com.fendetra.flowschema.models.shared.Icon
import com.fendetra.patientapp.R
import com.uber.rib.core.Interactor
import com.uber.rib.core.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DynamicInputBuilderTest {

    /**
     * An interactor with a bare Any presenter, there only so RootRouter can be built.
     */
    private class RootInteractor : Interactor<Any, RootRouter>(Any())

    private class RootRouter : Router<RootInteractor>(RootInteractor()) {
        /**
         * Exposes the protected attachChild so show can attach the built router.
         */
        fun attach(child: Router<*>) = attachChild(child)
    }

    private fun show(inputs: List<Inputs>): DynamicInputView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = FrameLayout(activity)
        activity.setContentView(container)
        // The parent component has no members; nothing is supplied from a parent here.
        val router = DynamicInputBuilder(object : DynamicInputBuilder.ParentComponent {}).build(container, inputs)
        container.addView(router.view)
        RootRouter().attach(router)
        return router.view
    }

    @Test
    fun multiselectSubmitsTheCheckedOptionsOnceOneIsChecked() {
        val selections = mutableListOf<List<String>?>()
        // The callback appends each submitted list, so the expected value below shows every call
        // in order.
        val view = show(listOf(Inputs.Multiselection(listOf("Cough", "Fever", "Rash"), "None of these", "Done", Icon.CHECK) { selections += it }))
        val submit = view.findViewById<Button>(R.id.submit_button)
        val multiselect = view.getChildAt(0) as DynamicInputMultiselectView

        // Submit stays disabled until at least one option is checked.
        assertFalse(submit.isEnabled)
        multiselect.optionButtons[2].performClick()
        // Rash is checked before Cough, yet the submission lists Cough first, following the option
        // order.
        multiselect.optionButtons[0].performClick()
        assertTrue(submit.isEnabled)
        submit.performClick()
        // Skip reports an empty list.
        view.findViewById<Button>(R.id.skip_button).performClick()

        assertEquals(listOf(listOf("Cough", "Rash"), emptyList<String>()), selections)
        // Afterwards no option's checkbox stays checked.
        assertTrue(multiselect.optionButtons.none { it.findViewById<android.widget.CheckBox>(R.id.option_button).isChecked })
    }

    @Test
    fun textLinksCallTheInputAndButtonsFollowASpacer() {
        var linkClicks = 0
        var buttonClicks = 0
        val markup = "Read the <LINK>terms<LINK> first"
        val view = show(listOf(
            Inputs.Text(TextAction.Style.BODY, markup, RichString(TextAction.Style.BODY, TextParser().parse(markup))) { linkClicks++ },
            Inputs.PrimaryAction("Agree", Icon.CHECK) { buttonClicks++ },
        ))

        val text = (view.getChildAt(0) as DynamicInputTextView).text as Spanned
        // Tags are removed from the displayed text, and the link becomes the single ClickableSpan.
        assertEquals("Read the terms first", text.toString())
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(view)
        // A Space sits between the text and the button that follows it.
        assertEquals(android.widget.Space::class.java, view.getChildAt(1).javaClass)
        view.findViewById<Button>(R.id.dynamic_button).performClick()

        // Each click reached its own input's callback exactly once.
        assertEquals(1, linkClicks)
        assertEquals(1, buttonClicks)
    }

    @Test
    fun aTableShowsItsRowsAndEnumChoicesFollowAsButtons() {
        var chosen = 0
        val view = show(listOf(
            Inputs.Table(true, listOf(ClientTableRow.Feature("Visits", null, Icon.CHECK_ON), ClientTableRow.LineItem("Price", "$10"),
                ClientTableRow.List("*", "Chat"))),
            Inputs.EnumAction("Yes") { chosen++ },
        ))

        val rows = view.getChildAt(0) as ViewGroup
        // Each row kind keeps its label in a different view: the Feature in header, the LineItem
        // in title and the List in text. So the id list is indexed by row position.
        assertEquals(listOf("Visits", "Price", "Chat"), (0 until rows.childCount).map {
            rows.getChildAt(it).findViewById<TextView>(listOf(R.id.header, R.id.title, R.id.text)[it]).text.toString() })
        // A Feature with a null description hides that view as GONE, taking no space.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById<View>(R.id.description).visibility)
        // The EnumAction renders as the same dynamic_button that primary actions use.
        view.findViewById<Button>(R.id.dynamic_button).performClick()
        assertEquals(1, chosen)
    }
}
