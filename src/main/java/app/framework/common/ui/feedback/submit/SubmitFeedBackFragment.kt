/*
 * Collects a feedback or reply form (an optional label, text of up to 500 characters and up to
 * four picked images) and sends it through SubmitFeedBackViewModel.putFeedForm. Tapping the add
 * tile checks storage permission, asks for it if needed, then opens the image picker, whose result
 * goes into imgAdapter and the image counter. Submitting shows mLoadingDialog until the view
 * model's feedSubject answers, which either finishes the activity with RESULT_OK or toasts the
 * error. isReply hides the label chooser and switches the title and success text.
 */
package app.framework.common.ui.feedback.submit

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ToastAndModelHelpers
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.moonovel.app.R
import app.framework.common.BaseFragment
import app.ui.binding.FeedBackFragBinding
import app.dialog.LoadingDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import util.CollectionUtils

class SubmitFeedBackFragment : BaseFragment<FeedBackFragBinding>() {

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mLoadingDialog: LoadingDialog

    /**
     * These are filled from arguments in onCreate. Label taps later overwrite feedType with
     * position + 1.
     */
    var isReply = false
    var feedId = 0
    var feedType = 1
    /**
     * Shrinks as removeGrantedPermissions finds entries granted. A removed entry is never added
     * back, so once storage access is granted, later checks return true at once.
     */
    internal val requiredPermissions =
        CollectionUtils.newArrayList("android.permission.READ_EXTERNAL_STORAGE")
    var permissionList: Array<String>? =
        null

    val viewModel by lazy {
        ViewModelProvider(
            this,
            SubmitFeedBackViewModel.ViewModelFactory()
        ).get(
            SubmitFeedBackViewModel::class.java
        )
    }

    companion object {
        const val defaultCode = 0
        private const val REQUEST_CODE_PICK_PHOTO = 1
        /**
         * Both codes equal 1, but each is checked only in its own callback: onActivityResult or
         * onRequestPermissionsResult.
         */
        private const val REQUEST_CODE_GRANT = 1
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FeedBackFragBinding =
        FeedBackFragBinding.inflate(inflater, container, false)

    /** The picker's answer comes back through BaseFragment's launcher. */
    override fun isBookDetailFragment(): Boolean = true

    /**
     * Drops every currently granted entry from requiredPermissions and returns true when nothing
     * is left to request. Example: if READ_EXTERNAL_STORAGE is granted, the list empties and the
     * result is true. If it is denied, it stays and the result is false.
     */
    fun removeGrantedPermissions(): Boolean {
        val grantedPermissions =
            ArrayList<String>()
        for (requiredPermission in requiredPermissions) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    requiredPermission
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                grantedPermissions.add(requiredPermission)
            }
        }
        for (grantedPermission in grantedPermissions) {
            requiredPermissions.remove(grantedPermission)
        }
        return requiredPermissions.isEmpty()
    }

    val imgAdapter by lazy {
        SubmitFeedBackImgAdapter()
    }

    /**
     * The chosen image's Uri comes back in onActivityResult under REQUEST_CODE_PICK_PHOTO.
     */
    internal fun pickImage() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        startActivityForResult(intent, REQUEST_CODE_PICK_PHOTO)
    }

    /**
     * Counts only ItemImg entries, so the add tile is left out: two images plus the tile show
     * "2/4".
     */
    fun updateImageCount() {
        val size = imgAdapter.data.filterIsInstance<SubmitFeedBackImgAdapter.ItemImg>().size
        if (size <= 0) {
            mBinding.imageCount.text = "0/4"
        } else {
            val value = "$size/4"
            mBinding.imageCount.text = value
        }
    }

    /**
     * Any result other than RESULT_OK, a cancelled pick included, shows the picture error toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_PICK_PHOTO) {
                try {
                    (if (data != null) data.data else null)?.let {
                        // The add tile sits last. With three images plus the tile (itemCount 4),
                        // the tile is removed and the fourth image appended, so the add option
                        // disappears. Otherwise the image goes just before the tile: with two
                        // images plus the tile (itemCount 3), it is inserted at index 2.
                        if (imgAdapter.data.contains(imgAdapter.addItem) && imgAdapter.itemCount >= 4) {
                            imgAdapter.remove(imgAdapter.itemCount - 1)
                            imgAdapter.addData(
                                SubmitFeedBackImgAdapter.ItemImg(
                                    it
                                )
                            )
                        } else {
                            imgAdapter.addData(
                                imgAdapter.itemCount - 1,
                                SubmitFeedBackImgAdapter.ItemImg(
                                    it
                                )
                            )
                        }
                        updateImageCount()
                    }
                } catch (ex: Exception) {
                    // An exception while adding the image is reported with the same error toast.
                    ToastAndModelHelpers.showToast(
                        context,
                        getString(R.string.dialog_error_choice_picture)
                    )
                }
            }
        } else {
            ToastAndModelHelpers.showToast(context, getString(R.string.dialog_error_choice_picture))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isReply = it.getBoolean("reply", false)
            feedId = it.getInt("feed_id", 0)
            feedType = it.getInt("feed_type", 1)
        }
    }

    public override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_CODE_GRANT -> {
                // 0 is PackageManager.PERMISSION_GRANTED. An empty grantResults array (a cancelled
                // request, or the empty one made when nothing is left to ask) counts as granted
                // only when no permission is still missing.
                val granted = if (grantResults.isEmpty()) removeGrantedPermissions() else grantResults.all { it == 0 }
                // If granted, the picker opens. Otherwise a dialog explains the need, and its
                // button is handled by PermissionDialogClickListener.
                if (granted) {
                    pickImage()
                } else {
                    val dialog = AlertDialog.Builder(requireContext())
                    dialog.setMessage(getString(R.string.dialog_text_upload_permission))
                    dialog.setTitle(getString(R.string.dialog_title_permission))
                    dialog.setPositiveButton(
                        R.string.dialog_button_grant_permission,
                        PermissionDialogClickListener(this)
                    )
                    dialog.create().show()
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val feedSubject = viewModel.feedSubject
        // Each view model result first dismisses the loading dialog. Code 200 shows the reply or
        // feedback success text, sets RESULT_OK and finishes the activity. Any other code toasts
        // the result's desc.
        disposables.add(
            feedSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { mLoadingDialog.dismiss() }
                .subscribe {
                    if (it.code == 200) {
                        ToastAndModelHelpers.showToast(
                            requireContext(),
                            getString(
                                if (isReply) R.string.feed_back_reply_success else R.string.feed_back_success
                            )
                        )
                        requireActivity().setResult(Activity.RESULT_OK)
                        requireActivity().finish()
                    } else {
                        ToastAndModelHelpers.showToast(requireContext(), it.desc)
                    }
                }
        )
        mBinding.toolbar.title =
            getString(if (isReply) R.string.feed_back_reply_title else R.string.feed_back_title)
        mBinding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        mBinding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        val text = getString(R.string.feed_back_type_title)
        val sb = SpannableStringBuilder(text)
        val redColor = Color.parseColor(
            "#D0021B"
        )
        // Colors only the title's final character red.
        sb.setSpan(
            ForegroundColorSpan(redColor),
            text.length - 1,
            text.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        mBinding.typeTitle.text = sb

        mLoadingDialog = LoadingDialog(requireContext())
        mLoadingDialog.message = getString(R.string.feed_back_img_uploading)

        // Replies hide the label heading and list, and the submit handler then sends no label.
        mBinding.typeTitle.visibility = if (isReply) View.GONE else View.VISIBLE
        mBinding.labelList.visibility = if (isReply) View.GONE else View.VISIBLE
        // Four columns match the four-image limit.
        mBinding.imgList.layoutManager = GridLayoutManager(requireContext(), 4)
        mBinding.imgList.adapter = imgAdapter
        mBinding.imgList.addOnItemTouchListener(
            object : OnItemClickListener() {
                override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // The add tile opens the picker at once when no permission is missing.
                    // Otherwise a runtime request is made, and onRequestPermissionsResult
                    // continues under REQUEST_CODE_GRANT.
                    if (adapter.data[position] is SubmitFeedBackImgAdapter.AddItem) {
                        if (this@SubmitFeedBackFragment.removeGrantedPermissions()) {
                            pickImage()
                        } else {
                            requestPermissions(
                                requiredPermissions.toTypedArray(),
                                REQUEST_CODE_GRANT
                            )
                        }
                    }
                    // A picked image opens in the preview.
                    else ImageItemClickListener(this@SubmitFeedBackFragment).onSimpleItemClick(adapter, view, position)
                }
            }
        )
        imgAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.item_feed_back_img_remove) {
                if (adapter.data[position] is SubmitFeedBackImgAdapter.ItemImg) {
                    adapter.remove(position)
                    mBinding.imgList.post {
                        updateImageCount()
                    }
                }
            }
        }
        mBinding.submitButton.setOnClickListener {
            // Null text reads as empty, and an empty form is ignored silently.
            val content = mBinding.feedBackEditInput.text?.toString().orEmpty()
            if (content.isEmpty()) return@setOnClickListener
            val mSelectLabel: String? =
                if (isReply) null else labelAdapter.data[labelAdapter.selectedPosition]
            // The Uris of the image tiles are sent in list order, with the add tile excluded.
            viewModel.putFeedForm(
                isReply,
                mSelectLabel,
                content,
                feedType,
                feedId,
                imgAdapter.data.filterIsInstance<SubmitFeedBackImgAdapter.ItemImg>()
                    .map { it.uri }
            )
            mLoadingDialog.show()
        }

        mBinding.labelList.adapter = labelAdapter
        labelAdapter.setNewData(resources.getStringArray(R.array.use_feed_items).toMutableList())
        // The position is stored and every row redrawn, so only one chip is highlighted. feedType
        // becomes position + 1, so the first label gives 1, the default.
        labelAdapter.setOnItemClickListener { adapter, _, position ->
            if (adapter.data[position] is String) {
                labelAdapter.selectedPosition = position
                labelAdapter.notifyDataSetChanged()
                feedType = position + 1
            }
        }

        // Updates the character counter and cuts the input back to 500 characters
        mBinding.feedBackEditInput.afterTextChangeEvents()
            .doOnNext {
                // The counter colors the length digits with the accent: for 12 characters,
                // "12/500" is spanned from 0 to 6 - 4 = 2, which covers "12".
                val length = it.editable?.length ?: 0
                val count = "%s/500".format(length)
                val sp = SpannableStringBuilder(count)
                sp.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorAccent
                        )
                    ),
                    0,
                    count.length - 4,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                mBinding.textCount.text = sp
                // The button is dimmed to 0.4 while the text is empty. Text past 500 characters is
                // then deleted from index 500 on. That edit raises another event, so the counter
                // settles at 500/500.
                mBinding.submitButton.alpha = if (length > 0) 1.0f else 0.4f
            }
            .filter { (it.editable?.length ?: 0) > 500 }
            .doOnNext { event ->
                event.editable?.let { it.delete(500, it.length) }
            }
            .subscribe()
    }

    val labelAdapter by lazy {
        SubmitFeedBackLableAdapter()
    }
}
