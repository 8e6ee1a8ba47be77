package androidx.room

import android.content.Context
import com.elritix.common.network.NetworkClient

/**
 * The reading-preference module's store, built like the other stores over the app's context and
 * backend client. Nothing reads from it yet, so it holds nothing.
 */
class PreferenceStore(context: Context, client: NetworkClient)
