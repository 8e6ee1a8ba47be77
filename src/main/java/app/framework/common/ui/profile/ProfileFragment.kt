/*
 * Shows the user's profile screen: the user id, the nickname and a round avatar, with rows for
 * bookmarks, history, settings, account and logout. onViewCreated sets up the click listeners,
 * which send a logged-out user (user id 0) to login, and then calls ensureSubscribe to tie the
 * view model's subjects to the views, keeping each subscription in the shared disposables.
 * Changing the avatar runs a storage permission check, a gallery pick, a uCrop crop into the cache
 * directory and then a push of the cropped file into viewModel.avatarSubject. onResume reloads
 * user info on every visit and blanks the views when nobody is logged in.
 */
package app.framework.common.ui.profile

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ToastAndModelHelpers
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.profile.nickname.NickNameActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jakewharton.rxbinding3.view.clicks
import com.moonovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.yalantis.ucrop.UCrop
import app.ui.binding.ProfileFragBinding
import app.dialog.LoadingDialog
import com.bumptech.glide.RequestManager
import group.deny.app.util.FileUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.io.File

/**
 * 个人中心
 */
class ProfileFragment : BaseFragment<ProfileFragBinding>(), ScreenAutoTracker {

    /**
     * Mutable on purpose: checkStoragePermissions removes each permission it finds granted, so a
     * later request asks only for what is still missing, and an empty list means storage access is
     * complete.
     */
    val pendingPermissions = arrayListOf(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * Built on first use, because it needs requireContext(), which is only valid once the fragment
     * is attached.
     */
    val uploadDialog : LoadingDialog by lazy { LoadingDialog(requireContext()) }

    /**
     * Lazy, so the view model is fetched through the factory the first time it is used. The
     * provider is keyed on this fragment, so the instance lasts as long as the fragment.
     */
    val viewModel: ProfileViewModel by lazy { ViewModelProvider(this, ProfileViewModel.Factory()).get(ProfileViewModel::class.java) }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ProfileFragBinding = ProfileFragBinding.inflate(inflater, container, false)

    override fun getScreenUrl(): String = "profile"

    /** The avatar is picked for a result, which needs BaseFragment's result launcher. */
    override fun isBookDetailFragment(): Boolean = true

    override fun getTrackProperties(): JSONObject = JSONObject().put("\$title", "profile")

    /**
     * Listeners are set up before ensureSubscribe, and both run before onResume. So the user
     * subscription is already live when onResume calls updateUserInfo.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.toolbar.setTitle(R.string.profile_title)
        mBinding.toolbar.setNavigationOnClickListener {
            navigateUpFrom(mBinding.toolbar)
        }

        mBinding.toolbar.inflateMenu(R.menu.profile_menu)
        mBinding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.menu_setting -> {
                    navigate(RouterConfig.SETTING_FRAGMENT)
                }
            }
            return@setOnMenuItemClickListener true
        }

        mBinding.avatarGroup.setOnClickListener {
            // A user id of 0 is handled as logged out here. The avatar cannot be changed without
            // an account, so this leaves for login before any permission prompt.
            if (RepositoryProvider.getUserId() == 0) {
                LoginActivity.navigateToLogin(requireActivity())
                return@setOnClickListener
            }
            when {
                // If every storage permission is already held, the gallery opens at once.
                // Otherwise a request for the rest is made only on API 23 and later; below that,
                // nothing happens.
                checkStoragePermissions() -> {
                    pickImage()
                }
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                    requestPermissions(pendingPermissions.toTypedArray(), 1)
                }
            }
        }
        mBinding.bookmarkEntry.setOnClickListener {
            if (RepositoryProvider.getUserId() == 0) {
                LoginActivity.navigateToLogin(requireActivity())
                return@setOnClickListener
            }
            navigateTo(RouterConfig.BOOKMARK)
        }
        mBinding.historyEntry.setOnClickListener {
            if (RepositoryProvider.getUserId() == 0) {
                LoginActivity.navigateToLogin(requireActivity())
                return@setOnClickListener
            }
            navigateTo(RouterConfig.HISTORY_FRAGMENT)
        }

        mBinding.accountEntry.setOnClickListener {
            loginWithUUID()
        }
        // The nickname row opens the nickname screen; log out leaves for the login screen.
        mBinding.editBackground.setOnClickListener {
            startActivity(Intent(requireContext(), NickNameActivity::class.java))
        }
        mBinding.logout.setOnClickListener(LogoutClickListener(this))

        ensureSubscribe()
    }

    /**
     * First collects the granted permissions, then removes them in a second loop, so
     * pendingPermissions is not changed while it is being iterated. For example, if only READ is
     * granted, WRITE stays in the list and the method returns false.
     */
    fun checkStoragePermissions() : Boolean {
        val grantedPermissions = arrayListOf<String>()
        for (permission in pendingPermissions) {
            if (ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
                grantedPermissions.add(permission)
            }
        }

        for (permission in grantedPermissions) {
            pendingPermissions.remove(permission)
        }

        return pendingPermissions.isEmpty()
    }

    private fun loginWithUUID() {
        // Reads the device's ANDROID_ID on the io scheduler, using an empty string if it is null.
        // Any error is replaced by the pair (current user id, ""). The pair is then handed to
        // viewModel.loginWithUUID, so the view model always gets a value.
        val uuid = Single.create<Pair<Long, String>> { emitter ->
            val androidId = Settings.Secure.getString(requireContext().contentResolver, Settings.Secure.ANDROID_ID) ?: ""
            emitter.onSuccess(Pair(RepositoryProvider.getUserId().toLong(), androidId))
        }.onErrorReturn {
            Pair(RepositoryProvider.getUserId().toLong(), "")
        }.subscribeOn(Schedulers.io())
            .doOnSuccess { viewModel.loginWithUUID(it) }
            .subscribe()
        disposables.add(uuid)
    }

    private fun ensureSubscribe() {
        // hide() keeps the fragment from pushing into the view model's subject. Each emission
        // fills in the id and the nickname (as text and as hint) and loads the avatar with the
        // default image as placeholder and fallback.
        val user = viewModel.userSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mBinding.userId.text = it.id.toString()
                val nick = it.nick
                mBinding.nickname.hint = nick
                mBinding.nickname.setText(nick)
                (Glide.with(this) as RequestManager)
                    .load(it.avatar)
                    .apply(((RequestOptions.placeholderOf(R.drawable.img_user) as RequestOptions)
                        .error(R.drawable.img_user).circleCrop() as RequestOptions).dontAnimate())
                    .into(mBinding.avatar)
            }
            .subscribe()
        disposables.add(user)

        // Marks the end of an upload: the dialog that avatarSubject opened is closed, and user
        // info is reloaded so the new avatar appears through userSubject.
        disposables.add(viewModel.avatarUpdatedSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { uploadDialog.dismiss() }
            .subscribe { viewModel.updateUserInfo() })

        val userHistory = viewModel.historySubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { }
        disposables.add(userHistory)

        //点击复制
        val copy = mBinding.userIdGroup.clicks().subscribe {
            // Only a logged-in user gets the id copied to the clipboard with a toast; for id 0 the
            // click leads to login instead.
            if (RepositoryProvider.getUserId() != 0) {
                val manager = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                manager.setPrimaryClip(ClipData.newPlainText("user-id", mBinding.userId.text.toString()))
                ToastAndModelHelpers.showToast(requireContext(), getString(R.string.nickname_click_id_tip))
            } else {
                LoginActivity.navigateToLogin(requireContext())
            }
        }
        disposables.add(copy)

        val vipInfo = viewModel.vipInfoSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { }
            .subscribe()
        disposables.add(vipInfo)

        disposables.add(viewModel.logoutSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NavigateBackConsumer(this, 0)))

        // After loginWithUUID completes, user info is reloaded so the views show the account that
        // results.
        disposables.add(viewModel.loginSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { viewModel.updateUserInfo() })

        // Any file pushed from onActivityResult opens the loading dialog here;
        // avatarUpdatedSubject above closes it.
        disposables.add(viewModel.avatarSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { uploadDialog.show() })

        val msg = viewModel.resultSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(::showMessage)
            .subscribe()
        disposables.add(msg)
    }

    /**
     * A Success state shows the nickname-updated toast and goes back. An Error state builds its
     * text from the state's desc and code. Any other state is ignored.
     */
    private fun showMessage(state: PageState) {
        if (state is PageState.Success) {
            ToastAndModelHelpers.showToast(context, getString(R.string.nickname_updated))
            activity?.onBackPressed()
        } else if (state is PageState.Error) {
            val message = androidx.sqlite.db.framework.DataHelpers.errorMessage(requireContext(), state.desc, state.code)
            ToastAndModelHelpers.showToast(context, message)
        }
    }

    fun pickImage() {
        val pickIntent = Intent(Intent.ACTION_PICK, null)
        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        // Request code 1 is also the code used for the permission request, but the two arrive
        // through different callbacks, so they cannot be mixed up.
        startActivityForResult(pickIntent, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The branch is chosen by resultCode first. A canceled pick or crop matches neither case
        // and does nothing.
        when (resultCode) {
            RESULT_OK -> when (requestCode) {
                1 -> try {
                    val uri = data?.data
                    // The content Uri from the gallery is turned into a file path for the cropper.
                    // A null or empty path is dropped without a message, while a thrown exception
                    // shows the avatar error toast.
                    val filePath = FileUtils.getPath(requireContext(), uri)
                    if (!TextUtils.isEmpty(filePath))
                        cropImage(filePath!!)
                } catch (e: Exception) {
                    ToastAndModelHelpers.showToast(context, getString(R.string.user_info_page_text_avatar_error))
                }
                69 -> if (data != null) {
                    // Reads the cropped file's location from the crop result. A missing Uri or
                    // path skips the upload.
                    val result: Uri? = UCrop.getOutput(data)
                    result?.path?.let {
                        val resultCropFile = File(it)
                        viewModel.avatarSubject.onNext(resultCropFile)
                        uploadDialog.setCancelable(true)
                    }
                }
            }
            UCrop.RESULT_ERROR -> ToastAndModelHelpers.showToast(context, getString(R.string.user_info_page_text_avatar_error))
        }
    }

    /**
     * The crop output goes to <cacheDir>/boxing/<current millis>.jpg, for example
     * boxing/1700000000000.jpg, so every crop gets a new file. If the folder path cannot be set, a
     * storage error toast is shown and no crop starts.
     */
    private fun cropImage(path: String){
        val applicationContext = requireContext().applicationContext

        var outputDir: String? = null
        var outputUri: Uri
        val cacheDir = applicationContext.cacheDir

        if (null != cacheDir) {
            outputDir = cacheDir.absolutePath + "/boxing"
            try {
                if (!TextUtils.isEmpty(outputDir)) {
                    val file = File(outputDir)
                    if (!file.exists()) {
                        file.mkdirs()
                    }
                }
            } catch (ignore: Exception) {
                // Clearing outputDir on failure sends the method to the storage error below
                // instead of a crop with no usable folder.
                outputDir = null
            }

        }

        if (outputDir == null || outputDir.isEmpty()) {
            ToastAndModelHelpers.showToast(context, getString(R.string.error_reading_storage_device))
            return
        }

        outputUri = Uri.Builder().scheme("file").appendPath(outputDir).appendPath(String.format("%s.jpg", System.currentTimeMillis())).build()
        val inputUri = Uri.Builder().scheme("file").appendPath(path).build()

        // The options ask for a square, locked-ratio JPEG at full quality, capped at 200 by 200
        // pixels, with the bottom controls hidden.
        val options = UCrop.Options()
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        options.setCompressionQuality(100)
        options.setFreeStyleCropEnabled(false)
        options.withAspectRatio(1f, 1f)
        options.withMaxResultSize(200, 200)
        options.setToolbarTitle(getString(R.string.crop_avatar_page_title))
        options.setHideBottomControls(true)
        UCrop.of(inputUri, outputUri).withAspectRatio(16f, 9f).withOptions(options).withMaxResultSize(200, 200).start(requireContext(), this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            1 -> {
                // An empty grantResults means the request was interrupted, so it does not count
                // as granted.
                if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    pickImage()
                } else {
                    // On denial, a dialog explains the need for storage access. Its button asks
                    // again for the same permissions that were denied.
                    AlertDialog.Builder(requireContext()).apply {
                        setMessage(getString(R.string.dialog_text_upload_permission))
                        setTitle(getString(R.string.dialog_title_permission))
                        setPositiveButton(R.string.dialog_button_grant_permission) { _, _ ->
                            requestPermissions(permissions, 1)
                        }
                    }.create().show()
                }
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Runs on every return to the screen, so changes made elsewhere, such as a new nickname, show
     * up.
     */
    override fun onResume() {
        super.onResume()
        viewModel.updateUserInfo()

        // For a logged-out user, the id, the nickname and the avatar are reset to defaults, so an
        // earlier account's details are not left on screen.
        if(RepositoryProvider.getUserId() == 0){
            mBinding.nickname.setText("")

            (Glide.with(this) as RequestManager)
                .load(R.drawable.img_user)
                .apply(((RequestOptions.placeholderOf(R.drawable.img_user) as RequestOptions)
                    .error(R.drawable.img_user).circleCrop() as RequestOptions).dontAnimate())
                .into(mBinding.avatar)

            mBinding.userId.text = ""
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
