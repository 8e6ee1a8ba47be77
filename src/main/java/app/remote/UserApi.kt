package app.remote

import io.reactivex.Single
import io.reactivex.internal.operators.completable.CompletableSubscribeOn
import io.reactivex.internal.operators.single.j_2
import app.reader.model.MessageResult

/**
 * User ids are typed Long, String or Int depending on the call.
 */
interface UserApi {
    fun bindAccount(account: String, password: String, code: String, type: String): j_2<*>
    fun requestSmsCode(phone: String): j_2<*>
    fun loginWithCode(phone: String, code: String, type: String): Single<MessageResult>
    /**
     * Completes without a value, so there is no result to read.
     */
    fun logout(): CompletableSubscribeOn
    fun loginWithPassword(account: String, password: String): j_2<*>
    fun changePassword(phone: String, oldPassword: String, newPassword: String): Single<MessageResult>
    fun resetPassword(phone: String, newPassword: String): Single<MessageResult>
    fun updateUserProfile(userId: Long, nickname: String): j_2<*>
    fun checkAccount(account: String, type: String): Single<MessageResult>
    fun getUserById(userId: String): j_2<*>
    fun getUserInfo(userId: Int, type: String): j_2<*>
}
