package com.elritix.data

import app.reader.model.MotionMenu
import com.elritix.data.network.model.MotionMenuModel
import com.squareup.moshi.Types
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import mapper.ActOperationMapper

/** The steps of [UserMotionMenuCallable]'s request of the user center's menus. */

/** Stores the menus the server sent, with the time, under the keys the callable reads. */
internal fun userMotionMenuMapper(repository: UserDataRepository): Consumer<List<MotionMenuModel>> =
    Consumer { list ->
        val cacheStore = repository.dataSource.cacheStore
        val json = cacheStore.moshiProvider.moshi().adapter<List<MotionMenuModel>>(
            Types.newParameterizedType(List::class.java, MotionMenuModel::class.java)
        ).toJson(list)
        cacheStore.putString("motion_menu", json)
        cacheStore.putLong("motion_menu_time", System.currentTimeMillis())
    }

/** The server's menus as the screens' menus. */
internal val userMotionMenuError: Function<List<MotionMenuModel>, List<MotionMenu>> =
    Function { list -> list.map { ActOperationMapper.mapMotionMenu(it) } }

/**
 * A failed request falls back to the cached menus ([cached], also on a forced refresh); with no
 * cache the error goes on.
 */
internal fun userMotionMenuFallback(
    cached: List<MotionMenuModel>?,
    forceRefresh: Boolean
): Function<Throwable, SingleSource<List<MotionMenu>>> =
    Function { error ->
        if (cached != null) Single.just(cached.map { ActOperationMapper.mapMotionMenu(it) })
        else Single.error(error)
    }
