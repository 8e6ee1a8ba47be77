package androidx.activity

import app.reader.model.CoverInfo
import app.reader.model.PaginatedResult
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.ImageModel

/** The page with the items that [items] gives, as [ToastAndModelHelpers.toPaginatedResult] builds it, for the callers that read it as an extension. */
fun <T, R> PaginationModel<T>.toPaginatedResult(items: () -> List<R>): PaginatedResult<R> = ToastAndModelHelpers.toPaginatedResult(this, items)

/** The cover as [ToastAndModelHelpers.toCoverInfo] converts it, for the callers that read it as an extension. */
fun ImageModel.toCoverInfo(): CoverInfo = ToastAndModelHelpers.toCoverInfo(this)
