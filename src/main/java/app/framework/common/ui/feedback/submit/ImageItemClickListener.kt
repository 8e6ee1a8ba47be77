/*
 * Handles taps on the feedback image grid. The add tile opens the image picker, first asking for
 * the fragment's required permissions on Android M and later when removeGrantedPermissions()
 * returns false. An image tile opens PreviewActivity with the URIs of all image tiles.
 */
package app.framework.common.ui.feedback.submit

import android.os.Build
import android.view.View
import app.framework.common.ui.feedback.preview.PreviewActivity
import app.framework.common.ui.feedback.submit.SubmitFeedBackImgAdapter.AddItem
import app.framework.common.ui.feedback.submit.SubmitFeedBackImgAdapter.ItemImg
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.listener.OnItemClickListener

class ImageItemClickListener(val fragment: SubmitFeedBackFragment) :
    OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = adapter.data[position] as MultiItemEntity
        fragment.run {
            when (data) {
                is AddItem -> {
                    // Before API 23 permissions are granted at install time, so the picker opens
                    // straight away.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (removeGrantedPermissions()) {
                            pickImage()
                        } else {
                            // The identity mapping only copies requiredPermissions into an array.
                            // That array is kept in permissionList, which the permission dialog
                            // reuses.
                            permissionList = requiredPermissions.mapIndexed { _, s -> s }
                                .toTypedArray()
                            requestPermissions(permissionList ?: emptyArray(), 1)
                        }
                    } else {
                        pickImage()
                    }
                }
                is ItemImg -> {
                    val list = imgAdapter.data.filterIsInstance<ItemImg>().map { it.uri.toString() }
                    // The list holds only ItemImg URIs, in adapter order; the add tile is left
                    // out.
                    PreviewActivity.start(requireContext(), list.toTypedArray(), position)
                }
            }
        }
    }
}
