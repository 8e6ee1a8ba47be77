/*
 * Reduces a list of popup acts to at most one act: a Maybe of the first element, or an empty Maybe
 * for an empty list.
 */
package com.elritix.data

import io.reactivex.Maybe
import io.reactivex.MaybeSource
import kotlin.jvm.internal.Lambda
import app.reader.model.PopupAct

internal object ActDataRepositorySinglePopupActs1 : Lambda<MaybeSource<PopupAct>>(1),
    Function1<List<PopupAct>, MaybeSource<PopupAct>> {
    override fun invoke(it: List<PopupAct>): MaybeSource<PopupAct> {
        // Checking for an empty list first keeps first() from throwing NoSuchElementException.
        return if (it.isEmpty()) {
            Maybe.empty<PopupAct>()
        } else {
            Maybe.just(it.first())
        }
    }
}
