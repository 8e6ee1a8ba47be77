/*
 * Binds all twenty fields of a User to an INSERT OR REPLACE into the user table, so a user that
 * clashes with an existing row on a key or unique column replaces that row. Bind indices follow
 * the column list in createQuery. That list uses its own names for some fields, such as
 * email_verify for emailVerify, so the mapping rests on position, not on name.
 */
package database;

import androidx.room.EntityInsertionAdapter;

import com.elritix.data.database.AppDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import entity.User;

public final class UserInsertAdapter extends EntityInsertionAdapter {
    public UserInsertAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        // The cast throws for any item that is not a User.
        User user = (User) item;
        statement.bindLong(1, user.uid);
        String nick = user.nick;
        // Each nullable string is bound as SQL NULL when it is absent.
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

        // Integer fields are bound directly, each at the index of its column in the list.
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

        // lastLoginTime is a boxed Long, so unlike the other numbers it can be stored as NULL.
        Long lastLoginTime = user.lastLoginTime;
        if (lastLoginTime == null) {
            statement.bindNull(18);
        } else {
            statement.bindLong(18, lastLoginTime);
        }

        statement.bindLong(19, user.followAuthorNumber);
        // Index 20 is the last placeholder; a new column needs a name in createQuery and a bind
        // here at the matching position.
        statement.bindLong(20, user.userIdentity);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `user` (`uid`,`nick`,`avatar`,`mobile`,`email`,`email_verify`,`regTime`,`vipLevel`,`vipTime`,`vipExpiredTime`,`coin`,`premium`,`dedicated_premium`,`checkedIn`,`vipState`,`lastLoginType`,`token`,`lastLoginTime`,`followAuthorNumber`,`user_identity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
