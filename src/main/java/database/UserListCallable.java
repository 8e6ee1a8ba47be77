/*
 * Runs a bound user query and maps every row into a User list, in the same way
 * BookmarkListCallable does for bookmarks. It is built with the DAO and its bound query. call
 * closes only its own cursor and never releases the query, so the same bound query can run again.
 * finalize releases the query to Room's pool once the callable is garbage collected.
 */
package database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import entity.User;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class UserListCallable implements Callable<List<User>> {
    /**
     * Bound query owned by this callable until finalize.
     */
    public final RoomSQLiteQuery query;
    /**
     * Supplies the database through its database field.
     */
    public final UserDaoImpl dao;

    public UserListCallable(UserDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<User> call() throws Exception {
        Cursor _cursor = DBUtil.query(dao.database, query, false);
        List _result;
        try {
            // All twenty columns are found by name before the loop, and a missing column throws
            // instead of misreading.
            int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            int _cursorIndexOfNick = CursorUtil.getColumnIndexOrThrow(_cursor, "nick");
            int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
            int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            int _cursorIndexOfEmailVerify = CursorUtil.getColumnIndexOrThrow(_cursor, "email_verify");
            int _cursorIndexOfRegTime = CursorUtil.getColumnIndexOrThrow(_cursor, "regTime");
            int _cursorIndexOfVipLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "vipLevel");
            int _cursorIndexOfVipTime = CursorUtil.getColumnIndexOrThrow(_cursor, "vipTime");
            int _cursorIndexOfVipExpiredTime = CursorUtil.getColumnIndexOrThrow(_cursor, "vipExpiredTime");
            int _cursorIndexOfCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "coin");
            int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
            int _cursorIndexOfDedicatedPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "dedicated_premium");
            int _cursorIndexOfCheckedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "checkedIn");
            int _cursorIndexOfVipState = CursorUtil.getColumnIndexOrThrow(_cursor, "vipState");
            int _cursorIndexOfLastLoginType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLoginType");
            int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            int _cursorIndexOfLastLoginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLoginTime");
            int _cursorIndexOfFollowAuthorNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "followAuthorNumber");
            int _cursorIndexOfUserIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "user_identity");
            // Presized to the row count; no rows give an empty list, not null.
            _result = new ArrayList(_cursor.getCount());

            while (_cursor.moveToNext()) {
                User _item;
                int _tmpUid;
                _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                String _tmpNick;
                // Nullable text columns such as nick, avatar, mobile, email and token become null
                // rather than being read as strings.
                _tmpNick = _cursor.isNull(_cursorIndexOfNick) ? null : _cursor.getString(_cursorIndexOfNick);
                String _tmpAvatar;
                _tmpAvatar = _cursor.isNull(_cursorIndexOfAvatar) ? null : _cursor.getString(_cursorIndexOfAvatar);
                String _tmpMobile;
                _tmpMobile = _cursor.isNull(_cursorIndexOfMobile) ? null : _cursor.getString(_cursorIndexOfMobile);
                String _tmpEmail;
                _tmpEmail = _cursor.isNull(_cursorIndexOfEmail) ? null : _cursor.getString(_cursorIndexOfEmail);
                int _tmpEmailVerify;
                // email_verify stays an int; only checkedIn and vipState are turned into booleans.
                _tmpEmailVerify = _cursor.getInt(_cursorIndexOfEmailVerify);
                long _tmpRegTime;
                _tmpRegTime = _cursor.getLong(_cursorIndexOfRegTime);
                int _tmpVipLevel;
                _tmpVipLevel = _cursor.getInt(_cursorIndexOfVipLevel);
                long _tmpVipTime;
                _tmpVipTime = _cursor.getLong(_cursorIndexOfVipTime);
                long _tmpVipExpiredTime;
                _tmpVipExpiredTime = _cursor.getLong(_cursorIndexOfVipExpiredTime);
                int _tmpCoin;
                _tmpCoin = _cursor.getInt(_cursorIndexOfCoin);
                int _tmpPremium;
                _tmpPremium = _cursor.getInt(_cursorIndexOfPremium);
                int _tmpDedicatedPremium;
                _tmpDedicatedPremium = _cursor.getInt(_cursorIndexOfDedicatedPremium);
                boolean _tmpCheckedIn;
                // Any nonzero stored value counts as true, so 1 and 2 both give true and only 0
                // gives false.
                _tmpCheckedIn = _cursor.getInt(_cursorIndexOfCheckedIn) != 0;
                boolean _tmpVipState;
                _tmpVipState = _cursor.getInt(_cursorIndexOfVipState) != 0;
                int _tmpLastLoginType;
                _tmpLastLoginType = _cursor.getInt(_cursorIndexOfLastLoginType);
                String _tmpToken;
                _tmpToken = _cursor.isNull(_cursorIndexOfToken) ? null : _cursor.getString(_cursorIndexOfToken);
                Long _tmpLastLoginTime;
                // lastLoginTime is a boxed Long, so a NULL column stays null instead of being read
                // as a number.
                _tmpLastLoginTime = _cursor.isNull(_cursorIndexOfLastLoginTime) ? null : _cursor.getLong(_cursorIndexOfLastLoginTime);
                int _tmpFollowAuthorNumber;
                _tmpFollowAuthorNumber = _cursor.getInt(_cursorIndexOfFollowAuthorNumber);
                int _tmpUserIdentity;
                _tmpUserIdentity = _cursor.getInt(_cursorIndexOfUserIdentity);
                // The twenty arguments follow the order the columns were read, from uid to
                // user_identity, and the constructor depends on that order.
                _item = new User(_tmpUid, _tmpNick, _tmpAvatar, _tmpMobile, _tmpEmail, _tmpEmailVerify, _tmpRegTime, _tmpVipLevel, _tmpVipTime, _tmpVipExpiredTime, _tmpCoin, _tmpPremium, _tmpDedicatedPremium, _tmpCheckedIn, _tmpVipState, _tmpLastLoginType, _tmpToken, _tmpLastLoginTime, _tmpFollowAuthorNumber, _tmpUserIdentity);
                _result.add(_item);
            }
        } finally {
            // The cursor is closed even when mapping throws; the query is left bound for later
            // calls.
            _cursor.close();
        }

        return _result;
    }

    @Override
    public void finalize() {
        // Releasing here rather than in call keeps the query usable for every call until the
        // callable is collected.
        this.query.release();
    }
}
