/*
 * Declares account calls for binding, SMS codes, login, logout, password changes, profile updates
 * and user lookups. Login by code, password change and reset, and account check return a typed
 * Single of MessageResult, logout returns a CompletableSubscribeOn, and the rest return
 * star-projected SingleMap values.
 */
package app.remote

import io.reactivex.Single
import io.reactivex.internal.operators.completable.CompletableSubscribeOn
import io.reactivex.internal.operators.single.SingleMap
import app.reader.model.MessageResult

interface UserApi {
    fun bindAccount(account: String, password: String, code: String, type: String): SingleMap<*, *>
    fun requestSmsCode(phone: String): SingleMap<*, *>
    fun loginWithCode(phone: String, code: String, type: String): Single<MessageResult>
    fun logout(): CompletableSubscribeOn
    fun loginWithPassword(account: String, password: String): SingleMap<*, *>
    fun changePassword(phone: String, oldPassword: String, newPassword: String): Single<MessageResult>
    fun resetPassword(phone: String, newPassword: String): Single<MessageResult>
    fun updateUserProfile(userId: Long, nickname: String): SingleMap<*, *>
    fun checkAccount(account: String, type: String): Single<MessageResult>
    /**
     * getUserById takes the user id as a String, while getUserInfo takes an Int and
     * updateUserProfile a Long.
     */
    fun getUserById(userId: String): SingleMap<*, *>
    fun getUserInfo(userId: Int, type: String): SingleMap<*, *>
}
