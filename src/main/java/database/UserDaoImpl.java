package database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.d0_2;
import androidx.room.x_2;

import com.facebook.share.internal.m_2;
import com.google.android.play.core.assetpacks.y0_2;
import com.elritix.data.database.AppDatabase;

import entity.User;

import io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe;

import v0.DbStatement;

/**
 * Each write runs between c() and l(). q() is reached only when the write returns without
 * throwing, and l() runs in every case.
 */
public final class UserDaoImpl extends UserDao {
    public final RoomDatabase database;
    public final UserInsertAdapter __insertionAdapterOfUser;
    public final UserUpdateAdapter __updateAdapterOfUser;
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
        this.database.b();
        this.database.c();
        try {
            this.__updateAdapterOfUser.f(user);
            this.database.q();
        } finally {
            this.database.l();
        }
    }

    @Override
    public final void insertUser(User user) {
        this.database.b();
        this.database.c();
        try {
            this.__insertionAdapterOfUser.g(user);
            this.database.q();
        } finally {
            this.database.l();
        }
    }

    @Override
    public final void replaceUser(User user) {
        // b() is not called here. deleteAll() and insertUser() each call it and run their own
        // c()/q()/l() sequence inside this one.
        this.database.c();
        try {
            deleteAll();
            // The delete runs before the insert. If either one throws, q() on this outer sequence
            // is skipped.
            insertUser(user);
            this.database.q();
        } finally {
            this.database.l();
        }
    }

    @Override
    public final User getLoggedInUser() {
        Long lastLoginTime;
        // Unlike getLatestLoggedInUser, this query has no limit 1, but only the first row is
        // mapped. SQLite puts NULLs last in descending order, so that row has the highest non-null
        // lastLoginTime among users with a token.
        x_2 query = x_2.d(0, "select * from user where token is not NULL order by lastLoginTime desc");
        this.database.b();
        User user = null;
        Cursor cursor = m_2.k(this.database, query, false);
        try {
            int uidIndex = y0_2.B(cursor, "uid");
            int nickIndex = y0_2.B(cursor, "nick");
            int avatarIndex = y0_2.B(cursor, "avatar");
            int mobileIndex = y0_2.B(cursor, "mobile");
            int emailIndex = y0_2.B(cursor, "email");
            int emailVerifyIndex = y0_2.B(cursor, "email_verify");
            int regTimeIndex = y0_2.B(cursor, "regTime");
            int vipLevelIndex = y0_2.B(cursor, "vipLevel");
            int vipTimeIndex = y0_2.B(cursor, "vipTime");
            int vipExpiredTimeIndex = y0_2.B(cursor, "vipExpiredTime");
            int coinIndex = y0_2.B(cursor, "coin");
            int premiumIndex = y0_2.B(cursor, "premium");
            int dedicatedPremiumIndex = y0_2.B(cursor, "dedicated_premium");
            int checkedInIndex = y0_2.B(cursor, "checkedIn");
            int vipStateIndex = y0_2.B(cursor, "vipState");
            int lastLoginTypeIndex = y0_2.B(cursor, "lastLoginType");
            int tokenIndex = y0_2.B(cursor, "token");
            int lastLoginTimeIndex = y0_2.B(cursor, "lastLoginTime");
            int followAuthorNumberIndex = y0_2.B(cursor, "followAuthorNumber");
            int userIdentityIndex = y0_2.B(cursor, "user_identity");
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
                // This is the same nonzero-is-true rule the callables use for vipState.
                boolean vipState = cursor.getInt(vipStateIndex) != 0;
                int lastLoginType = cursor.getInt(lastLoginTypeIndex);
                String token = cursor.isNull(tokenIndex) ? null : cursor.getString(tokenIndex);
                if (cursor.isNull(lastLoginTimeIndex)) {
                    lastLoginTime = null;
                } else {
                    lastLoginTime = Long.valueOf(cursor.getLong(lastLoginTimeIndex));
                }
                user = new User(uid, nick, avatar, mobile, email, emailVerify, regTime, vipLevel, vipTime, vipExpiredTime, coin, premium, dedicatedPremium, checkedIn, vipState, lastLoginType, token, lastLoginTime, cursor.getInt(followAuthorNumberIndex), cursor.getInt(userIdentityIndex));
            }
            return user;
        } finally {
            cursor.close();
            // This query is used once, so it is released here. The Flowable variants keep theirs
            // until finalize.
            query.t();
        }
    }

    @Override
    public final void deleteAll() {
        this.database.b();
        // The shared statement is taken before c() and handed back through d() after l() in the
        // finally block, so it is returned even if executeUpdateDelete throws.
        DbStatement statement = this.__preparedStmtOfDeleteAll.a();
        this.database.c();
        try {
            statement.executeUpdateDelete();
            this.database.q();
        } finally {
            this.database.l();
            this.__preparedStmtOfDeleteAll.d(statement);
        }
    }

    @Override
    public final FlowableFlatMapMaybe getLatestLoggedInUser() {
        // The callable owns this query and releases it in its finalize, not after each run.
        return d0_2.a(this.database, new String[]{"user"}, new LoggedInUserCallable(this, x_2.d(0, "select * from user where token is not NULL order by lastLoginTime desc limit 1")));
    }

    @Override
    public final FlowableFlatMapMaybe getLatestUser() {
        // There is no token filter here, unlike getLatestLoggedInUser, so a user without a token
        // can be returned.
        return d0_2.a(this.database, new String[]{"user"}, new LatestUserCallable(this, x_2.d(0, "select * from user order by lastLoginTime desc limit 1")));
    }

    @Override
    public final FlowableFlatMapMaybe getAllUsers() {
        return d0_2.a(this.database, new String[]{"user"}, new UserListCallable(this, x_2.d(0, "select * from user order by lastLoginTime desc")));
    }
}
