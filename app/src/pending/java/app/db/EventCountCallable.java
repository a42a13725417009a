/*
 * Runs one parameterised statement from EventDao's statement pool and returns the Integer that o
 * yields. The work is traced as a "db.sql.room" Sentry child span when a parent span is active.
 */
package app.db;

import com.nordator.app.db.ApplicationDatabase_Impl;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

import app.download.DaoStatement;

public final class EventCountCallable implements Callable {
    public final EventDao source;
    public final boolean flag;
    public final int eventId;

    public EventCountCallable(EventDao source, boolean flag, int eventId) {
        this.source = source;
        this.flag = flag;
        this.eventId = eventId;
    }

    @Override
    public final Object call() {
        ISpan parent = Sentry.getSpan();
        ISpan dbSpan;
        if (parent != null) {
            dbSpan = parent.startChild("db.sql.room", "com.nordator.app.db.dao.EventDao");
        } else {
            dbSpan = null;
        }

        EventDao eventDao = this.source;
        J3.A_2 database = (ApplicationDatabase_Impl) eventDao.database;
        J3.L_2 pool = (DaoStatement) eventDao.statementPool;
        O3.h_2 statement = pool.b();
        // The boolean is passed as a long, 1 for true and 0 for false, at position 1; eventId goes
        // to position 2.
        statement.L(1, (long) (this.flag ? 1 : 0));
        statement.L(2, this.eventId);
        // The outer finally returns the statement to the pool through f even when c or o throws.
        // The inner finally first runs k and finishes the span.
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
}
