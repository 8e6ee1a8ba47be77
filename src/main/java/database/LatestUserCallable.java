/*
 * Reads at most one user row into a User object each time it runs, for use behind a reactive query
 * that reruns it when data changes. The query arrives already bound, and the DAO supplies the
 * database. The callable keeps the query for its whole life because every rerun executes that same
 * statement. The query goes back to Room's pool only when the callable is finalized.
 */
package database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import entity.User;

import java.util.concurrent.Callable;

public final class LatestUserCallable implements Callable {
    /**
     * Only the database field of the DAO is read here.
     */
    public final UserDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public LatestUserCallable(UserDaoImpl userDaoImpl, RoomSQLiteQuery query) {
        this.dao = userDaoImpl;
        this.statement = query;
    }

    @Override
    public final Object call() throws Exception {
        Long lastLoginTime;
        User user = null;
        // Runs the bound query directly on the DAO's database with no cancellation signal.
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // Column positions are resolved by name once, before any row is read, so a column
            // missing from the result throws instead of yielding an index of -1.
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
            // Only the first row is read, so an empty result leaves user null and that null is
            // what call returns.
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
                // vipState starts true and is cleared only when the stored integer is 0. Any
                // nonzero value, for example 2, reads as true, the same rule checkedIn gets from
                // its != 0 test.
                boolean vipState = true;
                boolean checkedIn = cursor.getInt(checkedInIndex) != 0;
                if (cursor.getInt(vipStateIndex) == 0) {
                    vipState = false;
                }
                int lastLoginType = cursor.getInt(lastLoginTypeIndex);
                String token = cursor.isNull(tokenIndex) ? null : cursor.getString(tokenIndex);
                // lastLoginTime is read into a boxed Long so that a NULL cell stays null instead
                // of becoming a number.
                if (cursor.isNull(lastLoginTimeIndex)) {
                    lastLoginTime = null;
                } else {
                    lastLoginTime = Long.valueOf(cursor.getLong(lastLoginTimeIndex));
                }
                // The argument order must follow the User constructor. followAuthorNumber and
                // user_identity are read inline as the last two arguments.
                user = new User(uid, nick, avatar, mobile, email, emailVerify, regTime, vipLevel, vipTime, vipExpiredTime, coin, premium, dedicatedPremium, checkedIn, vipState, lastLoginType, token, lastLoginTime, cursor.getInt(followAuthorNumberIndex), cursor.getInt(userIdentityIndex));
            }
            return user;
        } finally {
            // Closing in finally frees the cursor even when a column lookup throws, while the
            // query stays alive for the next rerun.
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.statement.release();
    }
}
