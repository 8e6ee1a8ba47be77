package app.remote

import data.ChapterReportSingle
import io.reactivex.internal.operators.completable.CompletableSubscribeOn
import io.reactivex.internal.operators.single.j_2
import app.reader.model.MessageResult

/**
 * User ids are typed Long, String or Int depending on the call.
 */
interface UserApi {
    fun bindAccount(account: String, password: String, code: String, type: String): j_2<*>
    fun requestSmsCode(phone: String): j_2<*>
    fun loginWithCode(phone: String, code: String, type: String): ChapterReportSingle<MessageResult>
    /**
     * Completes without a value, so there is no result to read.
     */
    fun logout(): CompletableSubscribeOn
    fun loginWithPassword(account: String, password: String): j_2<*>
    fun changePassword(phone: String, oldPassword: String, newPassword: String): ChapterReportSingle<MessageResult>
    fun resetPassword(phone: String, newPassword: String): ChapterReportSingle<MessageResult>
    fun updateUserProfile(userId: Long, nickname: String): j_2<*>
    fun checkAccount(account: String, type: String): ChapterReportSingle<MessageResult>
    fun getUserById(userId: String): j_2<*>
    fun getUserInfo(userId: Int, type: String): j_2<*>
}
