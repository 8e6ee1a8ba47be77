package app.framework.common.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.framework.common.BaseFragment
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.framework.common.ui.activitycenter.ClickDispatcher
import app.framework.common.ui.bookdetail.MultiClickListener
import app.framework.common.ui.bookdetail.epoxy_models.SwitchClickListener
import com.moonovel.app.R
import app.ui.binding.AboutBinding

class AboutFragment: BaseFragment<AboutBinding>() {
  override fun createBinding(inflater: LayoutInflater,
                             container: ViewGroup?): AboutBinding =
    AboutBinding.bind(
      inflater.inflate(R.layout.about_frag, container, false))

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    mBinding.run {
      versionText.text = getVersionString()
      // Each handler gets this fragment and a different integer as its second constructor
      // argument.
      toolbar.setNavigationOnClickListener(ClickDispatcher(this@AboutFragment, 22))
      termsLayout.setOnClickListener(ActivityCenterClickListener(this@AboutFragment, 23))
      privacyLayout.setOnClickListener(SwitchClickListener(this@AboutFragment, 19))
      copyrightLayout.setOnClickListener(MultiClickListener(this@AboutFragment, 17))
    }
  }

  /**
   * This returns a fixed literal and reads nothing from the installed package.
   */
  private fun getVersionString(): String {
    return "Ver 1.5.1 build ae6f8ca7ca"
  }
}
