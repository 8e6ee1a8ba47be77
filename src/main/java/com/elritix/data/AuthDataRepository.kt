/*
 * Implements the aliased UserApi interface over a CoreStore that holds a network API and a
 * database. Login and password calls send one request, save the returned auth with
 * DataHelpers.toUser inside doOnSuccess, apply SingleErrorResolver, then reduce the response to
 * the user's loginFlag, a UserInfo or true. Message calls store nothing: they map the response to
 * MessageResult and wrap the chain in ErrorResolving.resolveErrors. Logout hands off to the store
 * on the IO scheduler.
 */
package com.elritix.data

import androidx.activity.toMessageResult
import androidx.fragment.app.ErrorResolving
import androidx.sqlite.db.framework.DataHelpers
import com.elritix.common.transform.SingleErrorResolver
import com.elritix.data.network.model.AuthUuidModel
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import mapper.ModelMapper
import app.reader.model.MessageResult
import app.reader.model.UserInfo
import repository.AuthRepository as UserApi

/**
 * dataSource stays public because the saver classes in this package reach
 * repository.dataSource.database to store auth the same way.
 */
class AuthDataRepository(
    val dataSource: CoreStore
) : UserApi {

    /**
     * The save runs in doOnSuccess ahead of SingleErrorResolver and the map, so it uses the raw
     * response; an exception from saveAuth becomes an error of the returned Single.
     */
    override fun emailCodeLogin(account: String, password: String): Single<Boolean> {
        return dataSource.network.api.loginWithEmailCode(account, password)
            .doOnSuccess {
                dataSource.database.saveAuth(
                    DataHelpers.toUser(it, 6)
                )
            }
            .compose(SingleErrorResolver())
            .map {
                it.user.loginFlag
            }
    }


    override fun loginWithGoogle(code: String): Single<Boolean> {
        // Social login request: platform name plus the authorization code
        val params = linkedMapOf("sns_platform" to "google", "code" to code)
        // The integer given to toUser differs by path: 3 here, 4 for Facebook, 2 for Line, 6 for
        // email code and password change, 0 for UUID.
        return dataSource.network.api.loginWithSns(params)
            .doOnSuccess {
                dataSource.database.saveAuth(
                    DataHelpers.toUser(it, 3)
                )
            }
            .compose(SingleErrorResolver())
            .map {
                it.user.loginFlag
            }
    }

    /**
     * Parameters come as type, password, account, code, but setEmailPassword takes account,
     * password, code, type; the map ignores the response, so every success emits true.
     */
    override fun changePass(
        type: String,
        password: String,
        account: String,
        code: String
    ): Single<Boolean> {
        return dataSource.network.api.setEmailPassword(account, password, code, type)
            .doOnSuccess {
                dataSource.database.saveAuth(
                    DataHelpers.toUser(
                        it, 6
                    )
                )
            }
            .compose(SingleErrorResolver())
            .map {
                true
            }
    }

    override fun loginWithFacebook(accessToken: String): Single<Boolean> {
        val params = linkedMapOf("sns_platform" to "facebook", "access_token" to accessToken)
        return dataSource.network.api.loginWithSns(params)
            .doOnSuccess {
                dataSource.database.saveAuth(
                    DataHelpers.toUser(
                        it, 4
                    )
                )
            }
            .compose(SingleErrorResolver())
            .map {
                it.user.loginFlag
            }
    }

    /**
     * autoRegister is sent as its decimal string, and linkedMapOf keeps the three entries in
     * insertion order.
     */
    override fun loginWithLine(autoRegister: Int, accessToken: String): Single<Boolean> {
        val params = linkedMapOf(
            "sns_platform" to "line",
            "access_token" to accessToken,
            "auto_register" to autoRegister.toString()
        )
        return dataSource.network.api.loginWithSns(params).doOnSuccess {
            dataSource.database.saveAuth(
                DataHelpers.toUser(it, 2)
            )
        }
            .compose(SingleErrorResolver())
            .map {
                it.user.loginFlag
            }
    }

    /**
     * Posts an AuthUuidModel carrying userId and authToken to autoRegister, saves with 0, and maps
     * the returned user through ModelMapper.toUserInfo instead of reading loginFlag.
     */
    override fun loginWithUUID(userId: Long, authToken: String): Single<UserInfo> {
        return dataSource.network.api
            .autoRegister(
                AuthUuidModel(
                    "",
                    userId,
                    authToken
                )
            )
            .doOnSuccess {
                dataSource.database.saveAuth(
                    DataHelpers.toUser(it, 0)
                )
            }
            .compose(SingleErrorResolver())
            .map {
                ModelMapper.toUserInfo(it.user)
            }
    }

    override fun sendNoLoginCode(email: String, type: String): Single<MessageResult> {
        return ErrorResolving.resolveErrors(
            dataSource.network.api
                .sendEmail(
                    email,
                    type
                )
                .map { it.toMessageResult() }
        )
    }

    /**
     * The endpoint takes the type before the code, so the last two arguments are swapped relative
     * to this signature.
     */
    override fun checkEmailCodeNoLogin(email: String, checkCodeLogin: String, type: String): Single<MessageResult> {
        return ErrorResolving.resolveErrors(
            dataSource.network.api
                .checkEmailCode(
                    email,
                    type,
                    checkCodeLogin
                )
                .map { it.toMessageResult() }
        )
    }

    override fun logout(): Completable {
        // fromAction defers the logout (the session in memory and the stored users) until
        // subscription, and subscribeOn keeps the database work off the caller's thread.
        return Completable.fromAction { dataSource.logout() }
            .subscribeOn(
                Schedulers.io()
            )
    }

    /**
     * Forwards the old password, new password and code unchanged to setEmailWithSendType.
     */
    override fun setEmailCode(
        oldPassWord: String,
        newPassWord: String,
        verifyCode: String
    ): Single<MessageResult> {
        return ErrorResolving.resolveErrors(
            dataSource.network.api.setEmailWithSendType(
                oldPassWord,
                newPassWord,
                verifyCode
            )
                .map { it.toMessageResult() }
        )
    }

    override fun checkEmailCodeFromChangeEmail(password: String, verifyCode: String): Single<MessageResult> {
        return ErrorResolving.resolveErrors(
            dataSource.network.api.setEmail(
                password,
                verifyCode
            )
                .map { it.toMessageResult() }
        )
    }
}
