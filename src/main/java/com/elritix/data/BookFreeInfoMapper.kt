/*
 * Copies a network free-reading model's type, time and prompt, in that order, into a ReadPrompt.
 */
package com.elritix.data

import com.elritix.data.network.model.BookFreeInfoModel
import app.reader.model.ReadPrompt

internal object BookFreeInfoMapper : (BookFreeInfoModel) -> ReadPrompt {
    override fun invoke(it: BookFreeInfoModel) = ReadPrompt(it.type, it.time, it.prompt)
}
