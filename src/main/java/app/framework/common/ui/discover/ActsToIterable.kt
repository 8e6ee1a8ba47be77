/*
 * Returns the given list of popup acts unchanged, typed as an Iterable.
 */
package app.framework.common.ui.discover

import app.reader.model.PopupAct

private object ActsToIterable : (List<PopupAct>) -> Iterable<PopupAct> {
    override fun invoke(acts: List<PopupAct>): Iterable<PopupAct> {
        return acts
    }
}
