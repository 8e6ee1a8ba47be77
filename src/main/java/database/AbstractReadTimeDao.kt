package database

import entity.User
import io.reactivex.Flowable

abstract class AbstractReadTimeDao {
    abstract fun getLatestLoggedInUser(): Flowable<User>

    abstract fun getLatestUser(): Flowable<User>

    abstract fun getAllUsers(): Flowable<List<User>>

    abstract fun deleteAll()

    abstract fun getLoggedInUser(): User?

    /**
     * deleteAll runs before insertUser, so the new user is written after whatever deleteAll removes.
     */
    open fun replaceUser(user: User) {
        deleteAll()
        insertUser(user)
    }

    abstract fun insertUser(user: User?)

    abstract fun updateUser(user: User)
}
