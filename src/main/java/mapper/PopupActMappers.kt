package mapper

import app.reader.model.PopupAct
import com.elritix.data.network.model.PopupActModel

/** The click areas' widths and heights become the confirm and cancel rects; duration the update time. */
fun PopupActModel.toPopupAct(): PopupAct =
    PopupAct(
        id, title, content, link, image, startTime, endTime, position, tag,
        widths.toFloatArray(), heights.toFloatArray(), duration
    )
