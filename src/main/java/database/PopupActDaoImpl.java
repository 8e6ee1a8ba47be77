package database;

import androidx.room.RoomDatabase;
import androidx.room.d0_2;
import androidx.room.x_2;

import com.elritix.data.database.AppDatabase;

import entity.PopupAct;

import io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe;

import java.util.ArrayList;

import v0.DbStatement;

public final class PopupActDaoImpl implements PopupActDao {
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
    public final FlowableFlatMapMaybe getPopupsByPosition(int popPosition) {
        // There is one placeholder. popPosition is bound at position 1 before the query goes to
        // the callable, which releases it in finalize.
        x_2 query = x_2.d(1, "select * from popupactentity where popPosition=?");
        query.l(1, popPosition);
        return d0_2.a(this.database, new String[]{"popupactentity"}, new PopupActListCallable(this, query));
    }

    @Override
    public final void update(PopupAct popupAct) {
        this.database.b();
        this.database.c();
        try {
            this.__updateAdapterOfPopupAct.f(popupAct);
            this.database.q();
        } finally {
            this.database.l();
        }
    }

    /**
     * The whole list is written inside one c()/l() pair, and q() is skipped if h throws partway
     * through.
     */
    @Override
    public final void insertAll(ArrayList list) {
        this.database.b();
        this.database.c();
        try {
            this.__insertionAdapterOfPopupAct.h(list);
            this.database.q();
        } finally {
            this.database.l();
        }
    }

    @Override
    public final void deleteAll() {
        this.database.b();
        // The statement is taken before c() and handed back via d() after l(), even when the
        // delete throws.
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
}
