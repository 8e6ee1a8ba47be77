package androidx.appcompat.widget

import android.content.Context
import com.elritix.common.network.NetworkClient

/**
 * The attribution module's store, built like the other stores over the app's context and backend
 * client. AttributionRepository reads nothing from it yet, so it holds nothing.
 */
class AttributionStore(context: Context, client: NetworkClient)
