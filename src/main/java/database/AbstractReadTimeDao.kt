package database

import entity.User
import io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe

abstract class AbstractReadTimeDao {
    abstract fun observeByDate(): FlowableFlatMapMaybe<*, User>

    abstract fun observeAll(): FlowableFlatMapMaybe<*, User>

    abstract fun observeTotal(): FlowableFlatMapMaybe<*, User>

    abstract fun clear()

    abstract fun getUser(): User

    /**
     * clear runs before insertUser, so the new user is written after whatever clear removes.
     */
    open fun replace(user: User) {
        clear()
        insertUser(user)
    }

    abstract fun insertUser(user: User?)

    abstract fun updateUser(user: User)
}
