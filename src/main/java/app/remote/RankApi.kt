package app.remote

import data.ChapterReportSingle
import app.reader.model.ShareInfo

interface RankApi {
    /**
     * Returns ShareInfo for one page of the given rank type.
     */
    fun getRankList(type: Int, page: Int): ChapterReportSingle<ShareInfo>
}
