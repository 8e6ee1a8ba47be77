package com.google.android.play.core.assetpacks

import android.content.Context
import com.elritix.common.network.NetworkClient

/**
 * The search module's store, built like the other stores over the app's context and backend
 * client. Nothing reads from it yet, so it holds nothing.
 */
class SearchStore(context: Context, client: NetworkClient)
