/*
 * Shows the bot chat in a RecyclerView and serves as the interactor's presenter. setViewModel
 * pushes view model lists into an InScrollAdapter. Item responses come back through the adapter's
 * listener, which routes each one by view model type into a BehaviorSubject that is exposed
 * read-only through hide(). The list is configured in onFinishInflate, and it scrolls to the
 * newest item after each finished animation and after structured responses that ask for it.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.common.base.Optional
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.SelectedStructuredOption
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.inscroll.InScrollAdapter
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.inscroll.InScrollAnimator
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.inscroll.InScrollDecoration
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.inscroll.InScrollItemListener
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.inscroll.InScrollLinearLayoutManager
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel.ClinicianClaimResponseViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel.EnableNotificationsPromptViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel.EnumResponseViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel.InScrollViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel.ModalPromptViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel.PhotoPreviewViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel.SendResponseViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel.TextResponseViewModel
import com.fendetra.patientapp.core.util.hideSoftKeyboard
import com.fendetra.patientapp.core.util.observables.asOptional
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import kotlinx.android.synthetic.main._986c_bot_chat_scroll_view.view.recycler_view
import kotlin.Unit

/**
 * Inflation calls this two-argument constructor, and the third argument passes 0 as the default
 * style attribute.
 */
@SuppressLint("ViewConstructor")
class BotChatScrollView(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet, 0),
    BotChatScrollInteractor.BotChatScrollPresenter {

    /**
     * A BehaviorSubject replays its latest event to each new subscriber, so a click made before
     * subscription, or a resubscription, still delivers the last value.
     */
    private val enableNotificationsClickSubject: BehaviorSubject<Unit> = BehaviorSubject.create()
    override val enableNotificationsButtonClicked: Observable<Unit> = enableNotificationsClickSubject.hide()

    /**
     * isShowing is ignored; the method only rebinds the last item at itemCount - 1, which is
     * position 2 when there are three items.
     */
    override fun keyboardStateChanged(isShowing: Boolean) {
        viewAdapter.notifyItemChanged(viewAdapter.itemCount - 1)
    }

    /**
     * The public Observable is captured from this instance at construction, so assigning a new
     * subject to the var later would leave subscribers on the old one.
     */
    private var enumResponseClickSubject: BehaviorSubject<String> = BehaviorSubject.create()
    override val enumResponseClicked: Observable<String> = enumResponseClickSubject.hide()

    private var textResponseChangesSubject: BehaviorSubject<String> = BehaviorSubject.create()
    override val textResponseChanged: Observable<String> = textResponseChangesSubject.hide()

    private var modalPromptClickSubject: BehaviorSubject<Unit> = BehaviorSubject.create()
    override val modalPromptClicked: Observable<Unit> = modalPromptClickSubject.hide()

    private var sendResponseClickSubject: BehaviorSubject<Unit> = BehaviorSubject.create()
    override val sendResponseClicked: Observable<Unit> = sendResponseClickSubject.hide()

    private var photoPreviewRemoveSubject: BehaviorSubject<Unit> = BehaviorSubject.create()
    override val photoPreviewRemove: Observable<Unit> = photoPreviewRemoveSubject.hide()

    /**
     * The option is wrapped in Optional because RxJava 2 subjects reject null items and the
     * listener may pass a null option.
     */
    private var structuredResponseChangesSubject: BehaviorSubject<Optional<SelectedStructuredOption>> =
        BehaviorSubject.create()
    override val structureResponseChanged: Observable<Optional<SelectedStructuredOption>> =
        structuredResponseChangesSubject.hide()

    /**
     * This setup runs after inflation, when the synthetic recycler_view lookup can find the child;
     * in the constructor the child would not exist yet.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        // instantiate an animator and attach it to the view
        val animator: SimpleItemAnimator =
            object : InScrollAnimator(context) {
                // Every finished item animation scrolls to the newest item, so added messages come
                // into view once they have animated in.
                override fun onAnimationFinished(viewHolder: RecyclerView.ViewHolder) {
                    scrollToBottom()
                }
            }
        val layoutManager = InScrollLinearLayoutManager(context)
        val dividerItemDecoration = InScrollDecoration()
        animator.supportsChangeAnimations = false // this avoids animating payload updates.

        with(recycler_view) {
            setHasFixedSize(true) // does not depend on items for size
            this.layoutManager = layoutManager
            adapter = viewAdapter
            itemAnimator = animator
            addItemDecoration(dividerItemDecoration)
            // When a detaching item's root view is itself an EditText, the soft keyboard is
            // hidden; an EditText nested inside a layout does not match this check.
            addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                    // no-op
                }

                override fun onChildViewDetachedFromWindow(view: View) {
                    if (view is EditText) {
                        view.hideSoftKeyboard()
                    }
                }
            })
        }
    }

    /**
     * The guard stops itemCount - 1 from becoming -1 on an empty list; with five items the view
     * smooth-scrolls to position 4.
     */
    internal fun scrollToBottom() {
        if (viewAdapter.itemCount > 0) {
            recycler_view.smoothScrollToPosition(viewAdapter.itemCount - 1)
        }
    }

    /**
     * Although declared below onFinishInflate, this property is initialised during construction,
     * so the adapter exists before onFinishInflate attaches it.
     */
    private val viewAdapter =
        InScrollAdapter(object : InScrollItemListener {
            override fun onStructuredItemResponse(
                option: SelectedStructuredOption?,
                shouldScroll: Boolean
            ) {
                structuredResponseChangesSubject.onNext(option.asOptional())
                // The scroll is posted to run about 10 ms later on the main thread, after this
                // callback returns, instead of running immediately.
                if (shouldScroll) postDelayed({ scrollToBottom() }, 10)
            }

            override fun onItemResponse(viewModel: InScrollViewModel, content: String) {
                // ClinicianClaimResponseViewModel and EnumResponseViewModel share one subject, so
                // their responses arrive on the same stream; every other view model type is
                // ignored.
                when (viewModel) {
                    is ClinicianClaimResponseViewModel -> enumResponseClickSubject.onNext(content)
                    is EnumResponseViewModel -> enumResponseClickSubject.onNext(content)
                    is TextResponseViewModel -> textResponseChangesSubject.onNext(content)
                    is ModalPromptViewModel -> modalPromptClickSubject.onNext(Unit)
                    is SendResponseViewModel -> sendResponseClickSubject.onNext(Unit)
                    is PhotoPreviewViewModel -> photoPreviewRemoveSubject.onNext(Unit)
                    is EnableNotificationsPromptViewModel -> enableNotificationsClickSubject.onNext(Unit)
                    else -> Unit
                }
            }
        })

    override fun setViewModel(viewModel: List<InScrollViewModel>) {
        viewAdapter.updateData(viewModel)
    }
}
