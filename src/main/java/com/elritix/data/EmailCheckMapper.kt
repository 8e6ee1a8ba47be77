/*
 * A stateless function object that wraps the result field of an EmailCheckModel in a new
 * EmailCheck.
 */
package com.elritix.data

import com.elritix.data.network.model.EmailCheckModel
import model.EmailCheck

object EmailCheckMapper :
    Function1<EmailCheckModel, EmailCheck> {
    override fun invoke(it: EmailCheckModel): EmailCheck {
        return EmailCheck(it.result)
    }

}
