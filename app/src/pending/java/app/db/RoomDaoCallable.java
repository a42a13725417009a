/*
 * Runs one Room DAO operation chosen by kind, with owner as the DAO and argument as its input.
 * Kind 0 passes a Tour to TourDao's storage and returns a Long. Kind 1 runs a pooled TourDao
 * statement with a String and returns an Integer. Kind 2 passes a User array to UserDao's cityDao.
 * Any other kind reads a list of User rows from a query. Each operation opens a "db.sql.room"
 * Sentry child span, named after its DAO class, when a parent span is active.
 */
package app.db;

import android.database.Cursor;

import com.nordator.app.db.ApplicationDatabase_Impl;
import com.nordator.app.db.data.Tour;
import com.nordator.app.db.data.User;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.download.DaoInsertAdapter;
import app.download.DaoStatement;

import kotlin.Unit;

public final class RoomDaoCallable implements Callable {
    public final int kind;
    public final Object owner;
    /**
     * Its type depends on kind: Tour, String, User[] or J3.H_2. A mismatch throws
     * ClassCastException when the route casts it.
     */
    public final Object argument;

    public RoomDaoCallable(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return call$createCachedCallable(this);
            case 1:
                return call$deleteCachedCallable(this);
            case 2:
                return call$insertUserArray(this);
            default:
                return call$listUsers(this);
        }
    }

    /**
     * Calls c on the database, passes the Tour to storage.l, then calls q, and returns the Long
     * from l. k runs in finally even when l throws, and the span is finished after it.
     */
    public static Long call$createCachedCallable(RoomDaoCallable state) {
        ISpan parent = Sentry.getSpan();
        ISpan dbSpan;
        if (parent != null) {
            dbSpan = parent.startChild("db.sql.room", "com.nordator.app.db.dao.TourDao");
        } else {
            dbSpan = null;
        }

        TourDao dao = (TourDao) state.owner;
        J3.A_2 database = (ApplicationDatabase_Impl) dao.database;
        database.c();
        try {
            DaoInsertAdapter helper = (DaoInsertAdapter) dao.storage;
            Long id = helper.l((Tour) state.argument);
            database.q();
            if (dbSpan != null) {
                // OK is set only on the success path; when l or q throws, the span is finished
                // without a status being set here.
                dbSpan.setStatus(SpanStatus.OK);
            }
            return id;
        } finally {
            database.k();
            if (dbSpan != null) {
                dbSpan.finish();
            }
        }
    }

    public static Integer call$deleteCachedCallable(RoomDaoCallable state) {
        ISpan parent = Sentry.getSpan();
        ISpan dbSpan;
        if (parent != null) {
            dbSpan = parent.startChild("db.sql.room", "com.nordator.app.db.dao.TourDao");
        } else {
            dbSpan = null;
        }

        TourDao dao = (app.db.TourDao) state.owner;
        J3.A_2 database = (ApplicationDatabase_Impl) dao.database;
        J3.L_2 pool = (DaoStatement) dao.adapters;
        O3.h_2 statement = pool.b();
        // The String argument goes to position 1. The statement returns to the pool through f in
        // the outer finally, after k and the span finish.
        statement.H(1, (String) state.argument);
        try {
            database.c();
            try {
                Integer rowCount = statement.o();
                database.q();
                if (dbSpan != null) {
                    dbSpan.setStatus(SpanStatus.OK);
                }
                return rowCount;
            } finally {
                database.k();
                if (dbSpan != null) {
                    dbSpan.finish();
                }
            }
        } finally {
            pool.f(statement);
        }
    }

    /**
     * Passes the whole array to cityDao.k between c and q and returns Unit.INSTANCE; k on the
     * database still runs in finally if cityDao.k throws.
     */
    public static Unit call$insertUserArray(RoomDaoCallable state) {
        ISpan parent = Sentry.getSpan();
        ISpan dbSpan;
        if (parent != null) {
            dbSpan = parent.startChild("db.sql.room", "com.nordator.app.db.dao.UserDao");
        } else {
            dbSpan = null;
        }

        UserDao dao = (app.db.UserDao) state.owner;
        J3.A_2 database = (ApplicationDatabase_Impl) dao.database;
        database.c();
        try {
            CityDao cityDao = (app.db.CityDao) dao.cityDao;
            cityDao.k((User[]) state.argument);
            database.q();
            if (dbSpan != null) {
                dbSpan.setStatus(SpanStatus.OK);
            }
            return Unit.INSTANCE;
        } finally {
            database.k();
            if (dbSpan != null) {
                dbSpan.finish();
            }
        }
    }

    /**
     * Builds one User per cursor row from eight columns. The query comes from argument and is
     * released in finally, after the cursor closes and the span finishes.
     */
    public static List call$listUsers(RoomDaoCallable state) {
        ISpan parent = Sentry.getSpan();
        ISpan dbSpan;
        if (parent != null) {
            dbSpan = parent.startChild("db.sql.room", "com.nordator.app.db.dao.UserDao");
        } else {
            dbSpan = null;
        }

        UserDao dao = (app.db.UserDao) state.owner;
        ApplicationDatabase_Impl database = (ApplicationDatabase_Impl) dao.database;
        J3.H_2 query = (J3.H_2) state.argument;
        Cursor cursor = a.a_2.E(database, query, false);
        try {
            int columnId = X3.a_2.o(cursor, "id");
            int columnUsername = X3.a_2.o(cursor, "username");
            int columnEmail = X3.a_2.o(cursor, "email");
            int columnPhone = X3.a_2.o(cursor, "phone");
            int columnFirstName = X3.a_2.o(cursor, "first_name");
            int columnLastName = X3.a_2.o(cursor, "last_name");
            int columnAvatar = X3.a_2.o(cursor, "avatar");
            int columnConfirmed = X3.a_2.o(cursor, "confirmed");
            ArrayList users = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                User user = new User();
                // Integer.valueOf boxes the id, and a NULL id stays null.
                Integer value = cursor.isNull(columnId) ? null : Integer.valueOf(cursor.getInt(columnId));
                user.setId(value);
                String text = cursor.isNull(columnUsername) ? null : cursor.getString(columnUsername);
                user.setUsername(text);
                text = cursor.isNull(columnEmail) ? null : cursor.getString(columnEmail);
                user.setEmail(text);
                text = cursor.isNull(columnPhone) ? null : cursor.getString(columnPhone);
                user.setPhone(text);
                text = cursor.isNull(columnFirstName) ? null : cursor.getString(columnFirstName);
                user.setFirstName(text);
                text = cursor.isNull(columnLastName) ? null : cursor.getString(columnLastName);
                user.setLastName(text);
                text = cursor.isNull(columnAvatar) ? null : cursor.getString(columnAvatar);
                user.setAvatar(text);
                // confirmed is read without a NULL check, and any nonzero value becomes true; for
                // example, 2 gives true and 0 gives false.
                user.setConfirmed(cursor.getInt(columnConfirmed) != 0);
                users.add(user);
            }
            return users;
        } finally {
            cursor.close();
            if (dbSpan != null) {
                dbSpan.finish();
            }
            query.release();
        }
    }
}
