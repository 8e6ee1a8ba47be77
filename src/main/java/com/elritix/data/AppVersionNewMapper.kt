/*
 * Copies the nine fields of the network version model one-to-one into AppVersionNew, with no
 * renaming, conversion or defaults, so a new field needs a change here.
 */
package com.elritix.data

import com.elritix.data.network.model.AppVersionNewModel
import app.reader.model.AppVersionNew

internal object AppVersionNewMapper : (AppVersionNewModel) -> AppVersionNew {
    override fun invoke(p1: AppVersionNewModel): AppVersionNew {
        return AppVersionNew(
            fileMd5 = p1.fileMd5,
            version = p1.version,
            size = p1.size,
            description = p1.description,
            packageUrl = p1.packageUrl,
            isUpgrade = p1.isUpgrade,
            channel = p1.channel,
            isAllUpgrade = p1.isAllUpgrade,
            isDiffUpgrade = p1.isDiffUpgrade
        )
    }
}
