/*
 * Shows a bottom-anchored dialog that lists languages from a string array and marks the current
 * one. Tapping a row passes its position to the listener. The listener maps the position to a
 * locale and applies it to the resources configuration. If a user is logged in, it also sends a
 * language update through the view model's repository, and it then restarts the home screen.
 */
package app.framework.common.ui.language.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.framework.common.BaseBindingFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.main.MainActivity

import app.ui.binding.DiaLanguageSelectedItemBinding
import app.ui.binding.DialogLanguageSelectBinding

import com.moonovel.app.R

import java.util.Locale

import viewmodel.LanguageViewModel

class LanguageSelectDialog : BaseBindingFragment<DialogLanguageSelectBinding>() {
    /**
     * The view model is scoped to the activity, so its disposables outlive this dialog.
     */
    private val viewModel: LanguageViewModel by lazy {
        ViewModelProvider(
            requireActivity(), LanguageViewModel.Factory()
        ).get(LanguageViewModel::class.java)
    }

    override fun setupViews() {
        mBinding.recyclerView.apply {
            setItemAnimator(null)
            layoutManager = LinearLayoutManager(requireContext())
            // The listener receives the adapter position of the tapped row, which is used directly
            // as the language type.
            adapter = LanguageAdapter(context = requireContext(), listener = { type ->
                val locale = when (type) {
                    // Position 0 maps to Locale.US and position 1 to Spanish (es_ES). Any other
                    // position throws IllegalArgumentException.
                    0 -> Locale.US
                    1 -> Locale("es", "es")
                    else -> throw IllegalArgumentException()
                }
                resources.configuration.setLocale(locale)
                requireActivity().onConfigurationChanged(resources.configuration)
                if (RepositoryProvider.isLoggedIn()) {
                    val disposable = viewModel.repository.updateLanguage(RepositoryProvider.getUserId()).subscribe()
                    viewModel.disposables.add(disposable)
                }
                MainActivity.HomeNavigator.startHome(requireContext(), true)
            }).apply {
                // Picks the highlighted row from the current locale: US gives 0, es_ES gives 1,
                // and any other locale falls back to 0.
                val initSelect = when (resources.configuration.locale) {
                    Locale.US -> 0
                    Locale("es", "es") -> 1
                    else -> 0
                }
                val select = when (resources.configuration.locale) {
                    Locale.US -> 0
                    else -> 1
                }
                // The adapter starts with selectedPosition 0, so a US locale leads to no redraw
                // here. Only es_ES moves the highlight, to row 1.
                setSelect(selectedPosition = initSelect)
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogLanguageSelectBinding =
        DialogLanguageSelectBinding.bind(inflater.inflate(R.layout.dialog_language_select, container, false))

    override fun onStart() {
        super.onStart()
        // This runs in onStart because the dialog window must already exist before its layout can
        // be set. It stretches the window to full width, pins it to the bottom and clears the
        // default background.
        dialog?.window?.apply {
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    class LanguageAdapter(
        val context: Context,
        val listener: (type: Int) -> Unit
    ) : RecyclerView.Adapter<LanguageViewHolder>() {
        /**
         * Supplies the label for each row. Its size is also the row count.
         */
        val mainHandler: Array<String> =
            context.resources.getStringArray(R.array.language_select_items)
        var selectedPosition: Int = 0

        /**
         * A redraw happens only when the value actually changes, and both the new row and the old
         * row are redrawn. For example, going from 0 to 1 redraws row 1 and then row 0.
         */
        fun setSelect(selectedPosition: Int) {
            val previous = this.selectedPosition
            if (previous == selectedPosition) return
            this.selectedPosition = selectedPosition
            notifyItemChanged(selectedPosition)
            notifyItemChanged(previous)
        }

        override fun getItemCount(): Int = mainHandler.size

        override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
            val item = mainHandler[position]
            val isSelect = position == selectedPosition
            holder.binding.apply {
                tvIndex.text = item
                selectedTag.isSelected = isSelect

                // The selected row's text uses the accent colour, and all other rows use the plain
                // text colour.
                val colorRes = if (isSelect) R.color.colorAccent else R.color.color_22162E
                tvIndex.setTextColor(ContextCompat.getColor(root.context, colorRes))
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
            val binding = DiaLanguageSelectedItemBinding.bind(
                LayoutInflater.from(context).inflate(
                    R.layout.dia_language_selected_item, parent, false
                )
            )
            return LanguageViewHolder(binding, listener).apply {
                // adapterPosition is read at click time, so the value passed is the row's current
                // position, not its position when the holder was created.
                binding.root.setOnClickListener { listener(adapterPosition) }
            }
        }
    }

    /**
     * The listener parameter is taken but not stored. Clicks are wired up in onCreateViewHolder
     * instead.
     */
    class LanguageViewHolder(
        val binding: DiaLanguageSelectedItemBinding,
        listener: (overflowListener: Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root)
}
