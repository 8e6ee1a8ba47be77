/*
 * Extends i_2 with a context and builds its serializer lazily, only on first access.
 */
package com.elritix.data.searchcache

import android.content.Context
import androidx.work.i_2
import com.squareup.moshi.s_2

class CacheClient(context: Context) : i_2(context) {

    val serializer: s_2 by lazy {
        CacheClientSerializer2()
    }
}
