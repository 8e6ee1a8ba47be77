/*
 * A stateless function object that returns the loginFlag of the user inside an AuthModel.
 */
package com.elritix.data

import com.elritix.data.network.model.AuthModel

object QqLoginFlagPredicate :
    Function1<AuthModel, Boolean> {
    override fun invoke(it: AuthModel): Boolean {
        return it.user.loginFlag
    }

}
