package app.reader.model

import com.elritix.domain.model.ActOperation

/**
 * The operations of one position; callers show the banner only when total is positive.
 */
data class ActListResponse(
    val total: Int,
    val operations: List<ActOperation> = emptyList()
)
