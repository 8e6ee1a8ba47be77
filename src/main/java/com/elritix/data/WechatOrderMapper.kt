/*
 * Produces a WechatPayOrder from a WeChat pay response, constructing it with no arguments inside
 * the scope of the response's detail.
 */
package com.elritix.data

import com.elritix.data.network.model.WechatPayModel
import model.WechatPayOrder

private object WechatOrderMapper : Function1<WechatPayModel, WechatPayOrder> {
    override fun invoke(p1: WechatPayModel): WechatPayOrder {
        return p1.detail.run {
            WechatPayOrder()
        }
    }
}
