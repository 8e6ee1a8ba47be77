/*
 * Binds a User to an UPDATE OR ABORT that rewrites every column of the user row selected by uid.
 * Indices 1 to 20 follow the SET list in createQuery, in the same order the insert adapter uses.
 * Index 21 fills the WHERE clause, so the entity's own uid picks the row and uid is rewritten with
 * the same value. A constraint violation aborts the statement instead of replacing rows.
 */
package database;

import androidx.room.EntityDeletionOrUpdateAdapter;

import com.elritix.data.database.AppDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import entity.User;

public final class UserUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public UserUpdateAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        // The cast throws for any item that is not a User.
        User user = (User) item;
        statement.bindLong(1, user.uid);
        String nick = user.nick;
        // Nullable strings are bound as SQL NULL when they are absent.
        if (nick == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, nick);
        }

        String avatar = user.avatar;
        if (avatar == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, avatar);
        }

        String mobile = user.mobile;
        if (mobile == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, mobile);
        }

        String email = user.email;
        if (email == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, email);
        }

        statement.bindLong(6, user.emailVerify);
        statement.bindLong(7, user.regTime);
        statement.bindLong(8, user.vipLevel);
        statement.bindLong(9, user.vipTime);
        statement.bindLong(10, user.vipExpiredTime);
        statement.bindLong(11, user.coin);
        statement.bindLong(12, user.premium);
        statement.bindLong(13, user.dedicatedPremium);
        // checkedIn and vipState are stored as 1 or 0.
        statement.bindLong(14, (long) (user.checkedIn ? 1 : 0));
        statement.bindLong(15, (long) (user.vipState ? 1 : 0));
        statement.bindLong(16, user.lastLoginType);
        String token = user.token;
        if (token == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, token);
        }

        // A null lastLoginTime is written as NULL, overwriting any stored time.
        Long lastLoginTime = user.lastLoginTime;
        if (lastLoginTime == null) {
            statement.bindNull(18);
        } else {
            statement.bindLong(18, lastLoginTime);
        }

        statement.bindLong(19, user.followAuthorNumber);
        statement.bindLong(20, user.userIdentity);
        // uid is bound a second time for WHERE uid = ?; a User whose uid matches no row updates
        // nothing.
        statement.bindLong(21, user.uid);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `user` SET `uid` = ?,`nick` = ?,`avatar` = ?,`mobile` = ?,`email` = ?,`email_verify` = ?,`regTime` = ?,`vipLevel` = ?,`vipTime` = ?,`vipExpiredTime` = ?,`coin` = ?,`premium` = ?,`dedicated_premium` = ?,`checkedIn` = ?,`vipState` = ?,`lastLoginType` = ?,`token` = ?,`lastLoginTime` = ?,`followAuthorNumber` = ?,`user_identity` = ? WHERE `uid` = ?";
    }
}
