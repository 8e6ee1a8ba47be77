/*
 * Listens for the Tapjoy SDK connection result and, on success only, calls
 * RepositoryProvider.onTapjoyConnected.
 */
package app.framework.common.ui.main

import app.framework.common.injection.RepositoryProvider
import com.tapjoy.TJConnectListener

class TapjoyConnectCallback : TJConnectListener {

  override fun onConnectFailure() {
  }

  override fun onConnectSuccess() {
    RepositoryProvider.onTapjoyConnected()
  }
}
