package androidx.activity

import app.reader.model.PaginatedResult
import com.elritix.common.network.model.PaginationModel

/** The page with the items that [items] gives, as [t_2.n] builds it, for the callers that read it as an extension. */
fun <T, R> PaginationModel<T>.n(items: () -> List<R>): PaginatedResult<R> = t_2.n(this, items)
