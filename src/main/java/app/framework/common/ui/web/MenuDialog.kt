/*
 * Shows the web page's action menu as a full-width dialog pinned to the bottom of the screen. Each
 * fixed button dismisses the dialog and then reports an Action through onActionClick. Extra items
 * observed from the view model are drawn by the nested adapter, and a tapped item's Bundle is
 * passed to onItemClick without dismissing. Both callbacks are plain nullable fields set by the
 * host; when one is null, a button only dismisses and an item tap does nothing.
 */
package app.framework.common.ui.web

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.moonovel.app.R

import app.ui.binding.ExternalWebMenuDialogBinding

/**
 * Bottom dialog with fixed action buttons and a horizontal row of extra items. The items and title
 * come from the activity-scoped ExternalWebViewModel, which the host activity shares.
 */
class MenuDialog : DialogFragment() {

    /**
     * Assigned in onCreateView, so touching it earlier throws.
     */
    lateinit var mBinding: ExternalWebMenuDialogBinding

    private val viewModel: ExternalWebViewModel by activityViewModels()

    /**
     * Not saved in any state, so a recreated dialog starts with both callbacks null.
     */
    var onItemClick: ((Bundle) -> Unit)? = null
    var onActionClick: ((Action) -> Unit)? = null

    /**
     * The adapter reads onItemClick at tap time, so a callback assigned after the adapter exists
     * still takes effect.
     */
    private val externalAdapter by lazy {
        MenuAdapter {
            onItemClick?.invoke(it)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Replaces the default dialog so the bottom-sheet style applies.
        return Dialog(requireContext(), R.style.BottomSheetEditStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = ExternalWebMenuDialogBinding.bind(
            inflater.inflate(R.layout.external_web_menu_dialog, container, false)
        )
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // Window attributes are set in onStart, when the dialog window exists. ColorDrawable(0)
        // makes the window background transparent.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(0))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mBinding.readMode.setOnClickListener { dismiss()
            onActionClick?.invoke(Action.ReadMode)
        }
        mBinding.favorite.setOnClickListener { dismiss()
            onActionClick?.invoke(Action.Favorite)
        }
        mBinding.share.setOnClickListener { dismiss()
            onActionClick?.invoke(Action.Share)
        }
        mBinding.browser.setOnClickListener { dismiss()
            onActionClick?.invoke(Action.Browser)
        }
        mBinding.settings.setOnClickListener {
            dismiss()
            onActionClick?.invoke(Action.Settings)
        }

        mBinding.externalMenuRv.adapter = externalAdapter
        mBinding.externalMenuRv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        // Each update replaces the whole item list. The extra row is hidden when the list is
        // empty.
        viewModel.menus.observe(this) {
            externalAdapter.items.clear()
            externalAdapter.items.addAll(it)
            externalAdapter.notifyDataSetChanged()
            mBinding.externalView.visibility = if (externalAdapter.items.isNotEmpty()) View.VISIBLE else View.GONE
        }

        viewModel.title.observe(this) {
            mBinding.tvTitle.text = it
        }
    }

    /**
     * items is a public mutable list, so whoever changes it must also notify the adapter, as the
     * observer above does.
     */
    class MenuAdapter(val onItemClick: ((Bundle) -> Unit)) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val items = ArrayList<Bundle>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.external_web_menu_item, parent, false)
            return MenuItemViewHolder(view, onItemClick)
        }

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // This cast holds because onCreateViewHolder only creates MenuItemViewHolder.
            val menuItem = holder as MenuItemViewHolder
            val item = items[position]
            // Storing the bound Bundle lets the click listener, attached once in init, report
            // whichever item is currently shown.
            menuItem.currentItem = item
            //渲染
            val icon = menuItem.iconView
            // Missing "icon" or "title" keys give null.
            val iconUrl = item.getString("icon")
            Glide.with(icon)
                    .load(iconUrl)
                    .into(icon)
            val title = menuItem.titleView
            val titleStr = item.getString("title")
            title.text = titleStr
        }
    }

    class MenuItemViewHolder(view: View, val onClick: ((Bundle) -> Unit)) : RecyclerView.ViewHolder(view) {
        init {
            view.setOnClickListener {
                // Before the first bind, currentItem is null and the tap is ignored.
                currentItem?.let {
                    onClick.invoke(it)
                }
            }
        }

        var currentItem : Bundle? = null
        val iconView : ImageView = view.findViewById(R.id.icon)
        val titleView : TextView = view.findViewById(R.id.title)
    }
}
