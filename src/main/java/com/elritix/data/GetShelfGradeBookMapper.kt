package com.elritix.data

import com.elritix.data.network.model.ShelfGradeBookModel
import model.ShelfGradeBook
import androidx.activity.ToastAndModelHelpers

internal object GetShelfGradeBookMapper :
    (Map<String, List<ShelfGradeBookModel>>) -> List<ShelfGradeBook>? {

    override fun invoke(it: Map<String, List<ShelfGradeBookModel>>): List<ShelfGradeBook>? {
        // A missing "data" key yields null rather than an empty list. A present but empty list
        // yields an empty list.
        return it["data"]?.map {
            ShelfGradeBook(
                it.id,
                it.title,
                it.author,
                ToastAndModelHelpers.toCoverInfo(it.cover),
                it.postCount,
                it.score,
                it.mark
            )
        }
    }
}
