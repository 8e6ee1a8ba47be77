package androidx.activity

import app.reader.model.CoverInfo
import app.reader.model.PaginatedResult
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.ImageModel

/** The page with the items that [items] gives, as [t_2.n] builds it, for the callers that read it as an extension. */
fun <T, R> PaginationModel<T>.n(items: () -> List<R>): PaginatedResult<R> = t_2.n(this, items)

/** The cover as [t_2.l] converts it, for the callers that read it as an extension. */
fun ImageModel.l(): CoverInfo = t_2.l(this)
