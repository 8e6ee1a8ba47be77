/*
 * Rebuilds each tag, status and sort entry of the network filter model as its domain item. Status
 * id and name are renamed to statusId and statusName, and each sort item keeps its selected flag.
 */
package com.elritix.data

import com.elritix.data.network.model.SearchFilterModel
import app.reader.model.SearchFilter
import app.reader.model.SortItem
import app.reader.model.StatusItem
import app.reader.model.TagItem

/**
 * Mapper function [SearchFilterModel] to [SearchFilter]
 */
internal object SearchFilterMapper : (SearchFilterModel) -> SearchFilter {
    override fun invoke(model: SearchFilterModel): SearchFilter {
        return SearchFilter(
            tags = model.tags.map { TagItem(id = it.id, name = it.name) },
            status = model.status.map { StatusItem(statusId = it.id, statusName = it.name) },
            sort = model.sort.map { SortItem(id = it.id, name = it.name, selected = it.selected) }
        )
    }
}
