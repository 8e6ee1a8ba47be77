package database;

import android.database.Cursor;

import androidx.room.x_2;

import com.facebook.share.internal.m_2;
import com.google.android.play.core.assetpacks.y0_2;

import entity.User;

import java.util.concurrent.Callable;

/**
 * Maps the first row of the query it is given to a User, or returns null when that query yields no
 * rows.
 */
public final class LoggedInUserCallable implements Callable {
    public final UserDaoImpl dao;
    public final x_2 statement;

    public LoggedInUserCallable(UserDaoImpl userDaoImpl, x_2 query) {
        this.dao = userDaoImpl;
        this.statement = query;
    }

    @Override
    public final Object call() throws Exception {
        Long lastLoginTime;
        User user = null;
        Cursor cursor = m_2.k(this.dao.database, this.statement, false);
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
            // Only the first row is read; any further rows are ignored.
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
                // vipState and checkedIn are stored as integers, and any nonzero value reads as
                // true.
                boolean vipState = true;
                boolean checkedIn = cursor.getInt(checkedInIndex) != 0;
                if (cursor.getInt(vipStateIndex) == 0) {
                    vipState = false;
                }
                int lastLoginType = cursor.getInt(lastLoginTypeIndex);
                String token = cursor.isNull(tokenIndex) ? null : cursor.getString(tokenIndex);
                // lastLoginTime stays boxed so a NULL column becomes null rather than going
                // through getLong.
                if (cursor.isNull(lastLoginTimeIndex)) {
                    lastLoginTime = null;
                } else {
                    lastLoginTime = Long.valueOf(cursor.getLong(lastLoginTimeIndex));
                }
                user = new User(uid, nick, avatar, mobile, email, emailVerify, regTime, vipLevel, vipTime, vipExpiredTime, coin, premium, dedicatedPremium, checkedIn, vipState, lastLoginType, token, lastLoginTime, cursor.getInt(followAuthorNumberIndex), cursor.getInt(userIdentityIndex));
            }
            return user;
        } finally {
            // The cursor is closed even when mapping the row throws.
            cursor.close();
        }
    }

    /**
     * The statement is released only when this callable is collected.
     */
    @Override
    public final void finalize() {
        this.statement.t();
    }
}
