/*
 * Runs a pooled update or delete statement inside a Room transaction, binding a tour id and an
 * optional string. It returns the number of affected rows and records the work as a child Sentry
 * span when a span is already active. The statement is taken from a pool held by the owner and is
 * handed back after execution, whether the update succeeds or fails.
 */
package app.db;

import room.RoomDatabase;
import room.SharedSQLiteStatement;
import sqlite.SupportSQLiteStatement;

import app.download.StatementPoolImpl;

import com.nordator.app.db.ApplicationDatabase_Impl;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

public final class TourCountCallable implements Callable {
    public final AppComponent owner;
    public final String cyleRo;
    public final long tourId;

    public TourCountCallable(AppComponent owner, long tourId, String cyleRo) {
        this.owner = owner;
        this.tourId = tourId;
        this.cyleRo = cyleRo;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        ISpan span;
        // With no active span no tracing happens, span stays null, and every finish call below is
        // skipped.
        ISpan activeSpan = Sentry.getSpan();
        if (activeSpan != null) {
            span = activeSpan.startChild("db.sql.room", "com.nordator.app.db.dao.TourDao");
        } else {
            span = null;
        }
        RoomDatabase database = (ApplicationDatabase_Impl) this.owner.database;
        SharedSQLiteStatement statementPool = (StatementPoolImpl) this.owner.defaultValues;
        SupportSQLiteStatement statement = statementPool.acquire();
        statement.bindLong(1, this.tourId);
        String code = this.cyleRo;
        // A null code binds SQL NULL to the second parameter instead of a string.
        if (code == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, code);
        }
        try {
            database.beginTransaction();
            try {
                // The int row count from executeUpdateDelete is boxed here and becomes the value
                // of call.
                Integer result = statement.executeUpdateDelete();
                database.setTransactionSuccessful();
                if (span != null) {
                    span.finish(SpanStatus.OK);
                }
                return result;
            } finally {
                // This runs even if the update threw. Room commits only when
                // setTransactionSuccessful was reached and otherwise rolls back.
                database.endTransaction();
                if (span != null) {
                    span.finish();
                }
            }
        } finally {
            // The outer finally returns the statement to the pool only after the transaction has
            // ended.
            statementPool.release(statement);
        }
    }
}
