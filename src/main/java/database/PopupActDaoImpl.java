/*
 * Implements popup storage over one Room database. Reads come back as a Flowable that reruns a
 * list query whenever popupactentity changes. Update, bulk insert and delete-all each run inside
 * their own transaction. The three helpers built in the constructor share that database and live
 * as long as the DAO.
 */
package database;

import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.RoomSQLiteQuery;

import com.elritix.data.database.AppDatabase;

import entity.PopupAct;

import io.reactivex.Flowable;

import java.util.ArrayList;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class PopupActDaoImpl implements OfflineDao {
    public final RoomDatabase database;
    public final PopupActInsertAdapter __insertionAdapterOfPopupAct;
    public final PopupActUpdateAdapter __updateAdapterOfPopupAct;
    public final PopupActDeleteAllStatement __preparedStmtOfDeleteAll;

    public PopupActDaoImpl(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.__insertionAdapterOfPopupAct = new PopupActInsertAdapter(appDatabase);
        this.__updateAdapterOfPopupAct = new PopupActUpdateAdapter(appDatabase);
        this.__preparedStmtOfDeleteAll = new PopupActDeleteAllStatement(appDatabase);
    }

    @Override
    public final Flowable getPopupsByPosition(int popPosition) {
        // The pooled query is not released here; the callable it is handed to releases it when the
        // callable is finalized.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from popupactentity where popPosition=?", 1);
        query.bindLong(1, popPosition);
        return RxRoom.createFlowable(this.database, new String[]{"popupactentity"}, new PopupActListCallable(this, query));
    }

    @Override
    public final void update(PopupAct popupAct) {
        // Throws if the current thread is inside a coroutine-based transaction. The update is
        // committed only if handle returns without an exception.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.__updateAdapterOfPopupAct.handle(popupAct);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void insertAll(ArrayList list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // All entries go in under one transaction, so an exception partway through also rolls
            // back the rows inserted before it.
            this.__insertionAdapterOfPopupAct.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction starts and released in finally
        // after it ends, so it goes back for reuse even when the delete throws.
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
}
