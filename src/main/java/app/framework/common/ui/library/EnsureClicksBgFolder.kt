/*
 * Resolves the folder-name edit when invoked. Outside edit mode it hides bgFolderView and empties
 * folderName. An empty field or an unchanged name just leaves edit mode. Blank or already-used
 * names show a toast and keep the edit open. A new name is applied to the folder adapter and the
 * hint at once, and is saved through the repository on the io scheduler.
 */
package app.framework.common.ui.library

import android.view.View
import androidx.activity.ToastAndModelHelpers
import app.framework.common.ui.feedback.submit.FeedbackSubmitRunnable
import com.moonovel.app.R
import group.deny.app.analytics.AnalyticsHolder
import io.reactivex.Completable
import io.reactivex.functions.Action
import app.ui.binding.FragmentLibraryBinding
import scheduler.SchedulerHolder

class EnsureClicksBgFolder(private val fragment : LibraryFragment) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        val libraryFragment = fragment

        // isFolderEditing picks the branch; every path that completes the edit clears it, but the
        // blank and duplicate toasts leave it true.
        if (libraryFragment.isFolderEditing)
        {
            val binding = libraryFragment.binding as FragmentLibraryBinding
            val text = binding.etFolderName.text
            // An empty field abandons the edit. In select mode updateFolderNameMode restores the
            // name row; otherwise resetFolderNameView does.
            if (text == null || text.isEmpty())
            {
                if (fragment.isSelectMode) {
                    fragment.updateFolderNameMode(isMain = false, isSelectMode2 = false, isFocus = false)
                } else {
                    fragment.resetFolderNameView()
                }
                fragment.isFolderEditing = false
            }
            else
            {
                val owner = fragment
                val input = fragment.mBinding.etFolderName
                val inputText = input.text
                val trimmed = inputText?.trim()

                // Text that is not empty but is only whitespace, such as three spaces, ends here.
                if (trimmed == null || trimmed.isEmpty())
                {
                    ToastAndModelHelpers.showToast(owner.requireContext(), owner.getString(R.string.library_folder_name_empty))
                }
                else
                {
                    // id is the untrimmed text, so "Comics " and "Comics" count as different names
                    // in the checks below and in what is stored.
                    val id = fragment.mBinding.etFolderName.text.toString()
                    val foldername = owner.folderName
                    if (owner.folderName == id)
                    {
                        if (fragment.isSelectMode) {
                            fragment.updateFolderNameMode(isMain = false, isSelectMode2 = false, isFocus = false)
                        } else {
                            fragment.resetFolderNameView()
                        }
                        fragment.isFolderEditing = false
                    }
                    else
                    {
                        val folderNames = owner.mFolderNames
                        // mFolderNames is refilled by SubscribeFolderName from each emitted set of
                        // names.
                        if (folderNames.contains(id))
                        {
                            ToastAndModelHelpers.showToast(owner.requireContext(), owner.getString(R.string.library_folder_name_already_exist))
                        }
                        else
                        {
                            owner.getFolderBookAdapter().updateSelectedFolderName(foldername, id)
                            val viewModel = owner.getViewModel()
                            // This is read before folderName is reassigned below, so the deferred
                            // Action renames from the old name to id rather than from id to
                            // itself.
                            val originFolderName = owner.folderName
                            val fs = Action { viewModel.libraryRepository.renameFolderName(originFolderName, id) }
                            // The rename runs on the io scheduler, its completion goes to
                            // FeedbackSubmitRunnable, and the view model holds the disposable.
                            val completable = Completable.fromAction(fs).subscribeOn(SchedulerHolder.io)
                            val feedbackSubmitRunnable = FeedbackSubmitRunnable(viewModel, 1)
                            val disposable = completable.doOnComplete(feedbackSubmitRunnable).subscribe()
                            viewModel.disposables.add(disposable)
                            owner.folderName = id
                            val nameInput = (owner.binding as FragmentLibraryBinding).etFolderName
                            val hint = owner.folderName
                            nameInput.setHint(hint)
                            owner.isFolderEditing = false
                            if (fragment.isSelectMode) {
                                fragment.updateFolderNameMode(isMain = false, isSelectMode2 = false, isFocus = false)
                            } else {
                                fragment.resetFolderNameView()
                            }
                        }
                    }
                    // These events fire for every non-blank submit, whether the name was
                    // unchanged, a duplicate or applied.
                    AnalyticsHolder.mFbLogger.logEvent("lib_update_collection_name", null)
                    AnalyticsHolder.mAnalytics.onLibUpdateCollectionName()
                }
            }
        }
        else
        {
            (libraryFragment.binding as FragmentLibraryBinding).bgFolderView.visibility = View.GONE
            libraryFragment.folderName = ""
        }
    }
}
