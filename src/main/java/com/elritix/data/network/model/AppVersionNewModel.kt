/*
 * An app package on offer: its version, size, package URL, MD5 digest and channel.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * isUpgrade, isAllUpgrade and isDiffUpgrade are Ints, not Booleans, and read 0 when their keys are
 * missing.
 */
data class AppVersionNewModel(
    @Json(name = "file_md5")
    val fileMd5: String = "",
    @Json(name = "version")
    val version: String = "",
    @Json(name = "size")
    val size: Long = 0L,
    @Json(name = "description")
    val description: String = "",
    @Json(name = "package_url")
    val packageUrl: String = "",
    @Json(name = "is_upgrade")
    val isUpgrade: Int = 0,
    @Json(name = "channel")
    val channel: String = "",
    @Json(name = "is_all_upgrade")
    val isAllUpgrade: Int = 0,
    @Json(name = "is_diff_upgrade")
    val isDiffUpgrade: Int = 0
)
