/*
 * Returns the order string carried by an AliPayModel payment response.
 */
package com.elritix.data

import com.elritix.data.network.model.AliPayModel

private object AlipayOrderMapper : Function1<AliPayModel, String> {
    override fun invoke(p1: AliPayModel): String {
        return p1.order
    }
}
