/*
 * Declares the account operations as RxJava results: each Single emits one value or an error, and
 * logout only completes or fails. sendNoLoginCode and checkEmailCodeNoLogin take the e-mail as an
 * argument, while setEmailCode and checkEmailCodeFromChangeEmail do not.
 */
package repository

import app.reader.model.MessageResult
import app.reader.model.UserInfo
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Sign-in, sign-out and the e-mail codes of the account. The Boolean of a login is the user's
 * login flag.
 */
interface AuthRepository {

    fun emailCodeLogin(account: String, password: String): Single<Boolean>

    fun loginWithGoogle(code: String): Single<Boolean>

    /**
     * These are four String parameters in a row, so naming the arguments avoids swapping account
     * and code.
     */
    fun changePass(type: String, password: String, account: String, code: String): Single<Boolean>

    fun loginWithFacebook(accessToken: String): Single<Boolean>

    fun loginWithLine(autoRegister: Int, accessToken: String): Single<Boolean>

    /**
     * Unlike the other logins, this emits the user's record instead of the login flag.
     */
    fun loginWithUUID(userId: Long, authToken: String): Single<UserInfo>

    fun sendNoLoginCode(email: String, type: String): Single<MessageResult>

    fun checkEmailCodeNoLogin(email: String, checkCodeLogin: String, type: String): Single<MessageResult>

    fun logout(): Completable

    fun setEmailCode(oldPassWord: String, newPassWord: String, verifyCode: String): Single<MessageResult>

    fun checkEmailCodeFromChangeEmail(password: String, verifyCode: String): Single<MessageResult>
}
