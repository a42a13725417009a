/*
 * Runs one id-bound statement held by a product or ticket DAO when call() is invoked, and traces
 * it as a Sentry child span if a span is active. call() casts the DAO according to kind and takes
 * a statement from that DAO's shared field with b(). It binds the id, then calls database c,
 * statement o and database q, with database k in a finally. The statement goes back through f in
 * an outer finally, and both branches return Unit.INSTANCE.
 */
package app.db;

import J3.A_2;
import J3.L_2;
import O3.h_2;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteByIdCallable implements Callable {
    public final int kind;
    public final Object dao;
    public final int id;

    public DeleteByIdCallable(Object dao, int id, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.id = id;
    }

    @Override
    public final Object call() {
        // kind 0 runs against the product DAO, any other value against the ticket DAO
        switch (this.kind) {
            case 0: {
                // getSpan returns null when no span is active; span then stays null and every
                // later span call is skipped.
                ISpan parentSpan = Sentry.getSpan();
                ISpan span;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.nordator.app.db.dao.ProductDao");
                } else {
                    span = null;
                }
                ProductDaoImpl productDao = (ProductDaoImpl) this.dao;
                A_2 database = productDao.database;
                L_2 sharedStatement = productDao.deleteByIdStatement;
                h_2 statement = sharedStatement.b();
                // Binds this.id at position 1 before c runs, on the statement obtained from b().
                statement.L(1, this.id);
                Unit result;
                try {
                    database.c();
                    try {
                        statement.o();
                        database.q();
                        // Reached only when o and q both return normally, so a thrown exception
                        // leaves the span status unset.
                        if (span != null) {
                            span.setStatus(SpanStatus.OK);
                        }
                        result = Unit.INSTANCE;
                    } finally {
                        // k and finish run on success and on exception alike; an exception from o
                        // or q still propagates after them.
                        database.k();
                        if (span != null) {
                            span.finish();
                        }
                    }
                } finally {
                    // f receives the statement even if c throws before the inner try is entered.
                    sharedStatement.f(statement);
                }
                return result;
            }
            // Same steps as case 0, against the TicketDaoImpl fields.
            default: {
                ISpan parentSpan = Sentry.getSpan();
                ISpan span;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.nordator.app.db.dao.TicketDao");
                } else {
                    span = null;
                }
                TicketDaoImpl ticketDao = (TicketDaoImpl) this.dao;
                L_2 sharedStatement = ticketDao.deleteByIdStatement;
                A_2 database = ticketDao.database;
                h_2 statement = sharedStatement.b();
                statement.L(1, this.id);
                Unit result;
                try {
                    database.c();
                    try {
                        statement.o();
                        database.q();
                        if (span != null) {
                            span.setStatus(SpanStatus.OK);
                        }
                        result = Unit.INSTANCE;
                    } finally {
                        database.k();
                        if (span != null) {
                            span.finish();
                        }
                    }
                } finally {
                    sharedStatement.f(statement);
                }
                return result;
            }
        }
    }
}
