package app.framework.common.ui.web

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the web screen and its menu dialog through the host activity: the extra menu items
 * the page sends (each a Bundle with "icon" and "title") and the page's title.
 */
class ExternalWebViewModel : ViewModel() {

    val menus = MutableLiveData<List<Bundle>>()

    val title = MutableLiveData<String>()
}
