/*
 * Shows a recharge-success dialog fragment whose text and up to two event slots come from the
 * recommend value, and which closes on the positive button. Each shown event item gets a
 * Glide-loaded cover and ClickableTextBuilder title and description text. Only the first item also
 * sets the coupon days line. Every dismissal reports true to the onDismiss callback.
 */
package app.framework.common.ui.payment.dialog

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseBindingFragment
import com.moonovel.app.R
import com.elritix.domain.model.DialogRecommend
import app.ui.binding.RechargeDialogBinding
import group.deny.app.util.ClickableTextBuilder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.Glide

class RechargeSuccessDialog : BaseBindingFragment<ViewBinding>() {

    private val disposables2 = io.reactivex.disposables.CompositeDisposable()

    /**
     * Must be assigned before setupViews runs. When it or its event is null, the description and
     * both event slots keep whatever the layout defines.
     */
    var recommend: DialogRecommend? = null
    /**
     * Invoked from onDismiss with true on every dismissal. The default does nothing.
     */
    var onDismiss: (force: Boolean) -> Unit = {}

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    override fun setupViews() {
        isCancelable = true
        recommend?.event?.let { event ->
            (mBinding as RechargeDialogBinding).apply {
                // The count shown is the total number of event items. With five items, for
                // example, the text uses 5 while only two slots are filled.
                descText.text = requireContext().getString(R.string.recharge_success_value, event.items.size)
                // The layout has slots for the first two event items only.
                event.items.forEachIndexed { index, eventItem ->
                    when (index) {
                        DEFAULT_INDEX -> {
                            couponText.text = requireContext().getString(R.string.recharge_success_value_days, eventItem.days)
                            // The cover shows the voucher icon while loading and if loading fails,
                            // then cross-fades to the loaded image.
                            Glide.with(requireContext())
                                .load(eventItem.imageUrl)
                                .placeholder(R.drawable.ic_mine_voucher)
                                .error(R.drawable.ic_mine_voucher)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(firstInclude.itemEventCover)
                            // Each builder is prepared before build is called, for both the title
                            // and the description.
                            firstInclude.itemEventName.text = ClickableTextBuilder(eventItem.title)
                                .apply { prepare() }
                                .build(requireContext(), 0)
                            firstInclude.itemEventDesc.text = ClickableTextBuilder(eventItem.desc)
                                .apply { prepare() }
                                .build(requireContext(), 0)
                            // Containers are only ever made visible here. With a single event
                            // item, the second slot keeps its layout-defined visibility.
                            firstInclude.itemEventContainer.visibility = View.VISIBLE
                        }
                        1 -> {
                            Glide.with(requireContext())
                                .load(eventItem.imageUrl)
                                .placeholder(R.drawable.ic_mine_voucher)
                                .error(R.drawable.ic_mine_voucher)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(secondInclude.itemEventCover)
                            secondInclude.itemEventName.text = ClickableTextBuilder(eventItem.title)
                                .apply { prepare() }
                                .build(requireContext(), 0)
                            secondInclude.itemEventDesc.text = ClickableTextBuilder(eventItem.desc)
                                .apply { prepare() }
                                .build(requireContext(), 0)
                            secondInclude.itemEventContainer.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }

        mBinding.apply {
            this as RechargeDialogBinding

            positiveButton.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // Inflates through the fragment's own layoutInflater with no parent, so the passed
        // inflater and container are not used.
        return RechargeDialogBinding.bind(layoutInflater.inflate(R.layout.dialog_recharge_success, null, false))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes anything added to the composite when the fragment is destroyed.
        disposables2.clear()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base handling, whether the dialog closed from the positive button or from
        // a cancel, which isCancelable allows.
        onDismiss.invoke(true)
    }
}
