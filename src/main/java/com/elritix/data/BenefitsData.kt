package com.elritix.data

import com.elritix.common.transform.RxStore
import com.elritix.data.database.BalanceDao

/** Refreshes the user's points from the backend. */
fun BalanceDao.refresh() {
    RxStore.invalidate("refresh_points")
}
