/*
 * Shows a bottom-sheet list of folders to move into, built from the folderInfos passed in
 * arguments minus the currently selected folder. Tapping a row calls onOpenBookFolder with that
 * row's name, and the add button calls onOpenNewBookFolder with a generated unused name. Each of
 * these paths, and close or cancel, dismisses the dialog and disposes the shared disposables.
 * Callers set the two callbacks before any click, since both default to doing nothing.
 */
package app.framework.common.ui.library.folder

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.DialogMoveToFolderBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.moonovel.app.R
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import util.CollectionUtils

class MoveFolderDialog : DialogFragment() {

    /**
     * Assigned in onCreateView, so it can only be used from that point on.
     */
    lateinit var mBinding: DialogMoveToFolderBinding

    private val mAdapter: FolderListAdapter by lazy { FolderListAdapter() }

    val disposables = CompositeDisposable()

    var onOpenBookFolder: (folderName: String) -> Unit = {}
    var onOpenNewBookFolder: (folderName: String) -> Unit = {}

    private val folderInfos by lazy {
        // Reads the list stored under key_folder_infos; with no arguments or no list it is empty
        // and no rows appear.
        arguments?.getParcelableArrayList<FolderInfo>("key_folder_infos") ?: arrayListOf()
    }

    private val selectedFolderName by lazy {
        arguments?.getString("key_selected_folder_name") ?: ""
    }

    /**
     * Set in onViewCreated, and stays empty if every candidate name is already taken.
     */
    private var newFolderName = ""

    companion object {
        const val ZERO_VALUE = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.BottomSheetEditStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DialogMoveToFolderBinding.bind(layoutInflater.inflate(R.layout.dialog_move_to_folder, null, false))
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the sheet spans the
            // bottom of the screen.
            setLayout(-1, -2)
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.recyclerView.adapter = mAdapter

        disposables.addAll(
            Observable.merge(
                CollectionUtils.clicks(mBinding.dialogMoveToFolderClose),
                CollectionUtils.clicks(mBinding.dialogMoveToFolderCancel)
            )
                .subscribe {
                    dismiss()
                    disposables.dispose()
                },
            CollectionUtils.clicks(mBinding.dialogMoveToFolderAdd)
                .subscribe {
                    onOpenNewBookFolder(newFolderName)
                    dismiss()
                    disposables.dispose()
                }
        )

        //初始化数据
        mAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val folderName = (adapter.getItem(position) as FolderInfo?)?.folderName ?: ""
            onOpenBookFolder(folderName)
            dismiss()
            disposables.dispose()
        }

        // Drops the selected folder, so with folders A and B and A selected, only B is listed.
        mAdapter.setNewData(folderInfos.filter { it.folderName != selectedFolderName }
                               .toMutableList())
        mAdapter.notifyDataSetChanged()

        // Candidates are checked against all folders, including the selected one.
        val existFolderNames = folderInfos.map { it.folderName }
        val loopNum = 100
        // Tries up to 100 candidates. For i 0 the resource is formatted with an empty argument and
        // trimmed, and later values of i fill in the number. For example, if the first two
        // candidates are taken, i 2 is chosen.
        for (i in ZERO_VALUE until loopNum) {
            val folderName =
                if (i == ZERO_VALUE) getString(R.string.new_collection).format("").trim()
                else getString(R.string.new_collection).format(i.toString())
            if (!existFolderNames.contains(folderName)) {
                newFolderName = folderName
                break
            }
        }
    }

}
