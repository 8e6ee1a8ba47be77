/*
 * Does not read the fields of the received report model. It clears the stored reading time for the
 * given date under user id 0 and under the given user.
 */
package com.elritix.data

import com.elritix.data.network.model.ReadingReportModel

internal class ReadingReportSaver(
    private val repository: BookDataRepository,
    private val userId: Int,
    private val date: Int,
) : (ReadingReportModel) -> Unit {
    override fun invoke(model: ReadingReportModel) {
        repository.sources.balanceDao.let {
            val dao = it.helper.database.subscribeDao()
            dao.clearReadingTime(0, date)
            dao.clearReadingTime(userId, date)
        }
    }

}
