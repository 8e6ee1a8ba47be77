/*
 * Lets the user edit a nickname: a save tap sends the trimmed, non-blank text into the view
 * model's nickNameInput, userInfoSubject fills the input field, and pageState drives the result
 * toasts. Every subscription goes into disposables, and both view model streams are observed on
 * the main thread because their handlers touch views.
 */
package app.framework.common.ui.profile.nickname

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ToastAndModelHelpers
import androidx.lifecycle.ViewModelProvider
import androidx.sqlite.db.framework.DataHelpers
import app.framework.common.BaseFragment
import app.framework.common.ui.profile.PageState
import app.ui.binding.NickNameFragBinding
import com.moonovel.app.R
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
class NickNameFragment : BaseFragment<NickNameFragBinding>() {
    /**
     * Lazy, so the view model is first built in onViewCreated, when the fragment is attached; the
     * factory supplies the NickViewModel instance.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this, NickViewModel.ViewModelFactory()).get(NickViewModel::class.java)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): NickNameFragBinding {
        return NickNameFragBinding.bind(inflater.inflate(R.layout.nick_name_frag, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.setTitle(R.string.nickname_page_title)
        mBinding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

        // A blank entry shows the input hint and then stops at the filter, so nickNameInput only
        // ever receives non-blank text; for example "  Ann " is sent as "Ann".
        disposables.add(
            mBinding.save.clicks().map { mBinding.exNickName.text.trim().toString() }
                .doOnNext {
                    if (it.isBlank() || it.trim().isEmpty())
                        ToastAndModelHelpers.showToast(context, getString(R.string.nickname_input_hint))
                }
                .filter { it.isNotBlank() }
                .doOnNext { mViewModel.nickNameInput.onNext(it) }
                .subscribe()
        )

        val msg = mViewModel.pageState.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::showMessage)

        val user = mViewModel.userInfoSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { userInfo ->
                mBinding.exNickName.setText(userInfo.nick)
            }
        disposables.addAll(user, msg)
    }

    private fun showMessage(state: PageState) {
        when (state) {
            is PageState.IdleState -> {
                // IdleState is what the nickname update emits on completion, so the screen
                // confirms and closes.
                ToastAndModelHelpers.showToast(context, getString(R.string.nickname_updated))
                activity?.onBackPressed()
            }

            is PageState.Error -> {
                // The code and desc come from the failed request; errorMessage turns them into the
                // text shown.
                val message = DataHelpers.errorMessage(requireContext(), state.desc, state.code)
                ToastAndModelHelpers.showToast(context, message)
            }

        }
    }

    companion object {
        const val zeroValue = 0
    }
}
