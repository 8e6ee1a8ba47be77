/*
 * Implements user storage over one Room database. Writes go through an insert adapter, an update
 * adapter and a shared delete-all statement, each wrapped in a transaction. replaceUser nests the
 * delete and the insert inside one outer transaction. getLoggedInUser reads synchronously on the
 * caller's thread. The three Flowable methods each hand a freshly acquired query to a callable
 * that reruns on changes to the user table and keeps that query until the callable is finalized.
 */
package database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import com.elritix.data.database.AppDatabase;

import entity.User;

import io.reactivex.Flowable;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserDaoImpl extends AbstractReadTimeDao {
    public final RoomDatabase database;
    public final UserInsertAdapter __insertionAdapterOfUser;
    public final UserUpdateAdapter __updateAdapterOfUser;
    /**
     * The compiled delete shared by every deleteAll call; each use must pair acquire with release.
     */
    public final DeleteUserStatement __preparedStmtOfDeleteAll;

    public UserDaoImpl(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.__insertionAdapterOfUser = new UserInsertAdapter(appDatabase);
        // Instantiated but not kept.
        new UserDeleteAdapter(appDatabase);
        this.__updateAdapterOfUser = new UserUpdateAdapter(appDatabase);
        this.__preparedStmtOfDeleteAll = new DeleteUserStatement(appDatabase);
        // Instantiated but not kept.
        new ClearTokenStatement(appDatabase);
    }

    @Override
    public final void updateUser(User user) {
        // Throws inside a coroutine-based transaction. The change is committed only once handle
        // returns normally.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.__updateAdapterOfUser.handle(user);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void insertUser(User user) {
        // Same guard and transaction wrapping as updateUser, applied to the insertion adapter.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.__insertionAdapterOfUser.insert(user);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void replaceUser(User user) {
        // This method has no assertNotSuspendingTransaction of its own; deleteAll and insertUser
        // each perform that check when they run.
        this.database.beginTransaction();
        try {
            // deleteAll and insertUser open nested transactions inside this one. Under SQLite's
            // nested transaction rules, the outer endTransaction commits only if every level was
            // marked successful, so a failed insert also rolls back the delete.
            deleteAll();
            insertUser(user);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final User getLoggedInUser() {
        Long lastLoginTime;
        // There is no limit, yet only the first row is read: the token-holding user with the
        // newest lastLoginTime. SQLite sorts NULL lastLoginTime values last in descending order.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from user where token is not NULL order by lastLoginTime desc", 0);
        this.database.assertNotSuspendingTransaction();
        User user = null;
        // Runs on the calling thread, so this method blocks until the row has been read.
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int nickIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nick");
            int avatarIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
            int mobileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mobile");
            int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            int emailVerifyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email_verify");
            int regTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "regTime");
            int vipLevelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vipLevel");
            int vipTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vipTime");
            int vipExpiredTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vipExpiredTime");
            int coinIndex = CursorUtil.getColumnIndexOrThrow(cursor, "coin");
            int premiumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "premium");
            int dedicatedPremiumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dedicated_premium");
            int checkedInIndex = CursorUtil.getColumnIndexOrThrow(cursor, "checkedIn");
            int vipStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vipState");
            int lastLoginTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastLoginType");
            int tokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "token");
            int lastLoginTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastLoginTime");
            int followAuthorNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "followAuthorNumber");
            int userIdentityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_identity");
            // When no user has a non-null token, moveToFirst fails and the method returns null.
            if (cursor.moveToFirst()) {
                int uid = cursor.getInt(uidIndex);
                String nick = cursor.isNull(nickIndex) ? null : cursor.getString(nickIndex);
                String avatar = cursor.isNull(avatarIndex) ? null : cursor.getString(avatarIndex);
                String mobile = cursor.isNull(mobileIndex) ? null : cursor.getString(mobileIndex);
                String email = cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex);
                int emailVerify = cursor.getInt(emailVerifyIndex);
                long regTime = cursor.getLong(regTimeIndex);
                int vipLevel = cursor.getInt(vipLevelIndex);
                long vipTime = cursor.getLong(vipTimeIndex);
                long vipExpiredTime = cursor.getLong(vipExpiredTimeIndex);
                int coin = cursor.getInt(coinIndex);
                int premium = cursor.getInt(premiumIndex);
                int dedicatedPremium = cursor.getInt(dedicatedPremiumIndex);
                boolean checkedIn = cursor.getInt(checkedInIndex) != 0;
                // Any nonzero stored value maps to true, so 1 and 3 both give vipState true.
                boolean vipState = cursor.getInt(vipStateIndex) != 0;
                int lastLoginType = cursor.getInt(lastLoginTypeIndex);
                String token = cursor.isNull(tokenIndex) ? null : cursor.getString(tokenIndex);
                // NULL stays null in the boxed Long instead of becoming 0.
                if (cursor.isNull(lastLoginTimeIndex)) {
                    lastLoginTime = null;
                } else {
                    lastLoginTime = Long.valueOf(cursor.getLong(lastLoginTimeIndex));
                }
                user = new User(uid, nick, avatar, mobile, email, emailVerify, regTime, vipLevel, vipTime, vipExpiredTime, coin, premium, dedicatedPremium, checkedIn, vipState, lastLoginType, token, lastLoginTime, cursor.getInt(followAuthorNumberIndex), cursor.getInt(userIdentityIndex));
            }
            return user;
        } finally {
            // Unlike the Flowable methods, this method owns its query outright and returns it to
            // the pool as soon as the cursor is closed.
            cursor.close();
            query.release();
        }
    }

    @Override
    public final void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before beginTransaction and released in finally after
        // endTransaction, so it is returned even when the delete throws.
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteAll.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.__preparedStmtOfDeleteAll.release(statement);
        }
    }

    @Override
    public final Flowable getLatestLoggedInUser() {
        // Same filter and ordering as getLoggedInUser but limited to one row, and rerun each time
        // the user table changes.
        return RxRoom.createFlowable(this.database, new String[]{"user"}, new LoggedInUserCallable(this, RoomSQLiteQuery.acquire("select * from user where token is not NULL order by lastLoginTime desc limit 1", 0)));
    }

    @Override
    public final Flowable getLatestUser() {
        // Unlike getLatestLoggedInUser, rows without a token are included, so a logged-out user
        // with the newest lastLoginTime is the one returned.
        return RxRoom.createFlowable(this.database, new String[]{"user"}, new LatestUserCallable(this, RoomSQLiteQuery.acquire("select * from user order by lastLoginTime desc limit 1", 0)));
    }

    @Override
    public final Flowable getAllUsers() {
        // Lists every user, newest login first; turning the rows into objects is left to the
        // callable.
        return RxRoom.createFlowable(this.database, new String[]{"user"}, new UserListCallable(this, RoomSQLiteQuery.acquire("select * from user order by lastLoginTime desc", 0)));
    }
}
