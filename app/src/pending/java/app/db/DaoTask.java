/*
 * Runs one database operation chosen by an integer code and returns its result from call(), so the
 * work can be handed to any executor that accepts a Callable. Codes 0 to 5 and every code outside
 * 0 to 28 are handled inline in the switch, and codes 6 to 28 go to private helpers with the same
 * shape. Every operation first asks j1_2.d() for a transaction object and derives _sentrySpan from
 * it only when that object is non-null. Writes and deletes run between c and k on the target's
 * database. Queries turn the Cursor for a caller-supplied H_2 statement into entity objects.
 */
package app.db;

import J3.A_2;
import J3.H_2;
import O3.h_2;

import adapters.EntityInsertAdapter;
import adapters.EntityUpdateAdapter;
import adapters.SharedDeleteStatement;

import android.database.Cursor;

import com.nordator.app.db.ApplicationDatabase_Impl;
import com.nordator.app.db.data.City;
import com.nordator.app.db.data.DateDB;
import com.nordator.app.db.data.Event;
import com.nordator.app.db.data.EventStat;
import com.nordator.app.db.data.Geo;
import com.nordator.app.db.data.Product;
import com.nordator.app.db.data.ProductWithCity;
import com.nordator.app.db.data.SearchItem;
import com.nordator.app.db.data.Skip;
import com.nordator.app.db.data.TempFeedback;
import com.nordator.app.db.data.Ticket;
import com.nordator.app.db.data.TicketProduct;
import com.nordator.app.db.data.TimeDB;
import com.nordator.app.db.data.Timeslot;
import com.nordator.app.db.data.Trigger;
import com.nordator.app.db.data.checkout.BookingInfoEntity;
import com.nordator.app.db.data.feed.Data;
import com.nordator.app.db.data.feed.Image;
import com.nordator.app.db.data.feed.Option;
import com.nordator.app.db.data.feed.Sticker;
import com.nordator.app.db.data.feed.Text;
import com.nordator.app.db.data.feed.Tip;
import com.nordator.app.db.data.inventory.CachedInventoryEntity;
import com.nordator.app.network.data.store.response.ProductFull;

import app.payment3.StripeRequestFactory;
import events.EventQueue;
import status.DownloadStatus;

import io.sentry.a0_2;
import io.sentry.i2_2;
import io.sentry.j1_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import x.z_2;

/**
 * Runs one DAO operation, selected by {@code operation}, on the DAO in {@code target}
 * with {@code argument}, each inside a Sentry child span.
 */
public final class DaoTask implements Callable {
    /**
     * The DAO-side object the operation acts on, cast inside each branch to the class that
     * operation expects: a *Dao_Impl for most codes, NetworkConnectivityMonitor for 24 and 25,
     * AppDatabaseHolder for 16. A target of the wrong class for the chosen code fails with
     * ClassCastException when call runs, not when the task is built.
     */
    public final Object target;
    /**
     * The operation's input, whose runtime type depends on the code: a List for 0 and 5, a single
     * entity for 2, 10, 17, 21, 26 and 7, an entity array for the bulk inserts, a String for the
     * deletes and 18, and an H_2 statement for the six queries (1, 4, 11, 15, 23, 27).
     */
    public final Object argument;
    /**
     * Selects the branch in call(); 0 to 28 each have their own branch, and any other value,
     * negative ones included, falls into the default branch that deletes through the TipDao
     * statement.
     */
    public final int operation;

    /**
     * Stores the three values without checking them; whether operation, target and argument agree
     * is only tested by the casts in call(), so a mismatched combination is accepted here and
     * fails later.
     */
    public DaoTask(final int operation, final Object target, final Object argument) {
        this.operation = operation;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Returns Unit.a for the void writes and deletes, a List for the multi-row queries, a Ticket
     * or null for code 27, an Integer for code 18, a Long for code 17 and a boxed int for code 7.
     * Callers must cast the Object result to the type their code produces.
     */
    @Override
    public final Object call() {
        // Worked example of the dispatch: new DaoTask(13, optionDao, "x") reaches case 13 and runs
        // deleteOptions with "x", while new DaoTask(29, tipDao, "x") or operation -1 matches no
        // case and lands in default, which casts target to TipDao_Impl and argument to String.
        switch (this.operation) {
            case 0: {
                // The transaction lookup is repeated per call rather than cached in a field, so
                // each run attaches to whatever j1_2.d() returns at that moment; when it returns
                // null, _sentrySpan stays null and every later span call in the branch is skipped
                // by its null check.
                final a0_2 _sentryTransaction = j1_2.d();
                a0_2 _sentrySpan = null;
                if (_sentryTransaction != null) {
                    // The first argument of z is the same "db.sql.room" on every path; only the
                    // second string varies, naming the DAO the branch acts for.
                    _sentrySpan = _sentryTransaction.z("db.sql.room", "com.nordator.app.db.dao.CachedInventoryDao");
                }
                // This branch and case 1 both expect a CachedInventoryDao_Impl target; its __db
                // field supplies the database object that c, q and k are called on.
                final CachedInventoryDao_Impl __dao = (CachedInventoryDao_Impl) this.target;
                final A_2 __db = (ApplicationDatabase_Impl) __dao.__db;
                // c is called before the try block, so k in the finally only ever pairs with a c
                // call that returned normally; if c itself throws, neither q nor k runs and the
                // span is left without e.
                __db.c();
                // The List argument goes to the adapter's i in one call inside this try, so a
                // throw from i skips q and the a(i2_2.OK) report but still reaches k and e in the
                // finally.
                try {
                    ((DaoInsertAdapter) __dao.__insertionAdapterOfCachedInventoryEntity).i((List) this.argument);
                    // q sits after the write and before the result is built, so it is reached only
                    // when the adapter call returned; moving it into the finally or above the
                    // write would run it on failed writes too.
                    __db.q();
                    // Unit.a is the value every void write or delete in this class returns, which
                    // lets the branches share one Object return type.
                    final Unit _result = Unit.a;
                    if (_sentrySpan != null) {
                        // i2_2.OK is reported only on this success path; when the work throws, the
                        // span receives e in the finally without any a call.
                        _sentrySpan.a(i2_2.OK);
                    }
                    return _result;
                } finally {
                    // The finally runs k before e on every exit, normal or exceptional, so the
                    // span's e call comes after the database work has been wrapped up.
                    __db.k();
                    if (_sentrySpan != null) {
                        _sentrySpan.e();
                    }
                }
            }
            // Reads the CachedInventoryEntity rows of a caller-built query; unlike the write
            // branches, no c, q or k calls surround it and no a(i2_2.OK) is reported.
            case 1: {
                final a0_2 _sentryTransaction_1 = j1_2.d();
                a0_2 _sentrySpan_1 = null;
                if (_sentryTransaction_1 != null) {
                    _sentrySpan_1 = _sentryTransaction_1.z("db.sql.room", "com.nordator.app.db.dao.CachedInventoryDao");
                }
                final CachedInventoryDao_Impl _this_2 = (CachedInventoryDao_Impl) this.target;
                final ApplicationDatabase_Impl _db = (ApplicationDatabase_Impl) _this_2.__db;
                // The H_2 statement in argument carries the query to run; this branch does not
                // build or bind it, and its finally calls release on it once reading ends.
                final H_2 _statement = (H_2) this.argument;
                // The false passed to a.a_2.E differs from the true used only by
                // getProductsWithCity; every other query in this class passes false.
                final Cursor _cursor = a.a_2.E(_db, _statement, false);
                try {
                    // The column positions are looked up once before the loop and reused for every
                    // row, and each int result is passed straight to the Cursor getters as a
                    // column index.
                    final int _cursorIndexOfAccessCode = X3.a_2.o(_cursor, "accessCode");
                    final int _cursorIndexOfBookingId = X3.a_2.o(_cursor, "bookingId");
                    final int _cursorIndexOfBookingHash = X3.a_2.o(_cursor, "bookingHash");
                    final int _cursorIndexOfTitle = X3.a_2.o(_cursor, "title");
                    final int _cursorIndexOfPreview = X3.a_2.o(_cursor, "preview");
                    final int _cursorIndexOfLocale = X3.a_2.o(_cursor, "locale");
                    final int _cursorIndexOfReady = X3.a_2.o(_cursor, "ready");
                    final int _cursorIndexOfPreorder = X3.a_2.o(_cursor, "preorder");
                    final int _cursorIndexOfBookingStatus = X3.a_2.o(_cursor, "bookingStatus");
                    final int _cursorIndexOfTravelDate = X3.a_2.o(_cursor, "travelDate");
                    final int _cursorIndexOfLink = X3.a_2.o(_cursor, "link");
                    final int _cursorIndexOfQrCode = X3.a_2.o(_cursor, "qrCode");
                    final int _cursorIndexOfChannel = X3.a_2.o(_cursor, "channel");
                    final int _cursorIndexOfMediaSize = X3.a_2.o(_cursor, "mediaSize");
                    final int _cursorIndexOfRequiredSize = X3.a_2.o(_cursor, "requiredSize");
                    final int _cursorIndexOfTourId = X3.a_2.o(_cursor, "tourId");
                    final int _cursorIndexOfMaxPlayers = X3.a_2.o(_cursor, "maxPlayers");
                    final int _cursorIndexOfTicketsJson = X3.a_2.o(_cursor, "ticketsJson");
                    final int _cursorIndexOfProductsJson = X3.a_2.o(_cursor, "productsJson");
                    final int _cursorIndexOfCachedAt = X3.a_2.o(_cursor, "cachedAt");
                    final int _cursorIndexOfPageNumber = X3.a_2.o(_cursor, "pageNumber");
                    // getCount sizes the list up front so adding one entity per row needs no
                    // growth; for a cursor with zero rows the loop body never runs and an empty
                    // list is returned rather than null.
                    final List<CachedInventoryEntity> _result_1 = new ArrayList<CachedInventoryEntity>(_cursor.getCount());
                    // moveToNext starts from before the first row, so the first call lands on row
                    // one and the loop ends when it returns false.
                    while (_cursor.moveToNext()) {
                        final CachedInventoryEntity _item;
                        final String _tmpAccessCode;
                        // Each nullable text column is tested with isNull before getString, so a
                        // SQL NULL becomes a Java null rather than whatever the getter would
                        // return for it.
                        if (_cursor.isNull(_cursorIndexOfAccessCode)) {
                            _tmpAccessCode = null;
                        } else {
                            _tmpAccessCode = _cursor.getString(_cursorIndexOfAccessCode);
                        }
                        final Integer _tmpBookingId;
                        if (_cursor.isNull(_cursorIndexOfBookingId)) {
                            _tmpBookingId = null;
                        } else {
                            _tmpBookingId = _cursor.getInt(_cursorIndexOfBookingId);
                        }
                        final String _tmpBookingHash;
                        if (_cursor.isNull(_cursorIndexOfBookingHash)) {
                            _tmpBookingHash = null;
                        } else {
                            _tmpBookingHash = _cursor.getString(_cursorIndexOfBookingHash);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpPreview;
                        if (_cursor.isNull(_cursorIndexOfPreview)) {
                            _tmpPreview = null;
                        } else {
                            _tmpPreview = _cursor.getString(_cursorIndexOfPreview);
                        }
                        final String _tmpLocale;
                        if (_cursor.isNull(_cursorIndexOfLocale)) {
                            _tmpLocale = null;
                        } else {
                            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
                        }
                        final Boolean _tmpReady;
                        // Nullable booleans go through an Integer first: NULL gives a null
                        // Boolean, 0 gives false and any other stored value such as 1 or 2 gives
                        // true.
                        final Integer _tmp = _cursor.isNull(_cursorIndexOfReady) ? null : _cursor.getInt(_cursorIndexOfReady);
                        if (_tmp == null) {
                            _tmpReady = null;
                        } else {
                            _tmpReady = (_tmp != 0);
                        }
                        final Boolean _tmpPreorder;
                        final Integer _tmp_1 = _cursor.isNull(_cursorIndexOfPreorder) ? null : _cursor.getInt(_cursorIndexOfPreorder);
                        if (_tmp_1 == null) {
                            _tmpPreorder = null;
                        } else {
                            _tmpPreorder = (_tmp_1 != 0);
                        }
                        final String _tmpBookingStatus;
                        if (_cursor.isNull(_cursorIndexOfBookingStatus)) {
                            _tmpBookingStatus = null;
                        } else {
                            _tmpBookingStatus = _cursor.getString(_cursorIndexOfBookingStatus);
                        }
                        final String _tmpTravelDate;
                        if (_cursor.isNull(_cursorIndexOfTravelDate)) {
                            _tmpTravelDate = null;
                        } else {
                            _tmpTravelDate = _cursor.getString(_cursorIndexOfTravelDate);
                        }
                        final String _tmpLink;
                        if (_cursor.isNull(_cursorIndexOfLink)) {
                            _tmpLink = null;
                        } else {
                            _tmpLink = _cursor.getString(_cursorIndexOfLink);
                        }
                        final String _tmpQrCode;
                        if (_cursor.isNull(_cursorIndexOfQrCode)) {
                            _tmpQrCode = null;
                        } else {
                            _tmpQrCode = _cursor.getString(_cursorIndexOfQrCode);
                        }
                        final String _tmpChannel;
                        if (_cursor.isNull(_cursorIndexOfChannel)) {
                            _tmpChannel = null;
                        } else {
                            _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
                        }
                        // mediaSize and requiredSize are read with getLong and no isNull check, so
                        // the entity always receives a primitive long for them; these columns are
                        // treated as never NULL.
                        final long _tmpMediaSize = _cursor.getLong(_cursorIndexOfMediaSize);
                        final long _tmpRequiredSize = _cursor.getLong(_cursorIndexOfRequiredSize);
                        final Integer _tmpTourId;
                        if (_cursor.isNull(_cursorIndexOfTourId)) {
                            _tmpTourId = null;
                        } else {
                            _tmpTourId = _cursor.getInt(_cursorIndexOfTourId);
                        }
                        final Integer _tmpMaxPlayers;
                        if (_cursor.isNull(_cursorIndexOfMaxPlayers)) {
                            _tmpMaxPlayers = null;
                        } else {
                            _tmpMaxPlayers = _cursor.getInt(_cursorIndexOfMaxPlayers);
                        }
                        final String _tmpTicketsJson;
                        if (_cursor.isNull(_cursorIndexOfTicketsJson)) {
                            _tmpTicketsJson = null;
                        } else {
                            _tmpTicketsJson = _cursor.getString(_cursorIndexOfTicketsJson);
                        }
                        final String _tmpProductsJson;
                        if (_cursor.isNull(_cursorIndexOfProductsJson)) {
                            _tmpProductsJson = null;
                        } else {
                            _tmpProductsJson = _cursor.getString(_cursorIndexOfProductsJson);
                        }
                        // cachedAt and pageNumber are likewise read as primitives without an
                        // isNull test.
                        final long _tmpCachedAt = _cursor.getLong(_cursorIndexOfCachedAt);
                        final int _tmpPageNumber = _cursor.getInt(_cursorIndexOfPageNumber);
                        // The 21 values are passed by position, so the argument order here must
                        // match the CachedInventoryEntity constructor exactly; swapping two
                        // same-typed fields such as title and preview would compile and silently
                        // mix them up.
                        _item = new CachedInventoryEntity(_tmpAccessCode, _tmpBookingId, _tmpBookingHash, _tmpTitle, _tmpPreview, _tmpLocale, _tmpReady, _tmpPreorder, _tmpBookingStatus, _tmpTravelDate, _tmpLink, _tmpQrCode, _tmpChannel, _tmpMediaSize, _tmpRequiredSize, _tmpTourId, _tmpMaxPlayers, _tmpTicketsJson, _tmpProductsJson, _tmpCachedAt, _tmpPageNumber);
                        _result_1.add(_item);
                    }
                    return _result_1;
                } finally {
                    // Cleanup order in the finally is cursor close, span e, then statement
                    // release, and it runs whether the loop finished or a getter threw, so the
                    // caller's statement is released even on failure.
                    _cursor.close();
                    if (_sentrySpan_1 != null) {
                        _sentrySpan_1.e();
                    }
                    _statement.release();
                }
            }
            // Writes a single City through the EntityUpdateAdapter held in
            // __insertionAdapterOfCity, using the same c, q, k and span pattern as case 0.
            case 2: {
                final a0_2 _sentryTransaction_2 = j1_2.d();
                a0_2 _sentrySpan_2 = null;
                if (_sentryTransaction_2 != null) {
                    _sentrySpan_2 = _sentryTransaction_2.z("db.sql.room", "com.nordator.app.db.dao.CityDao");
                }
                final CityDao_Impl _this_3 = (CityDao_Impl) this.target;
                final A_2 _db_1 = (ApplicationDatabase_Impl) _this_3.__db;
                _db_1.c();
                try {
                    ((EntityUpdateAdapter) _this_3.__insertionAdapterOfCity).i((City) this.argument);
                    _db_1.q();
                    final Unit _result_2 = Unit.a;
                    if (_sentrySpan_2 != null) {
                        _sentrySpan_2.a(i2_2.OK);
                    }
                    return _result_2;
                } finally {
                    _db_1.k();
                    if (_sentrySpan_2 != null) {
                        _sentrySpan_2.e();
                    }
                }
            }
            // Deletes through the statement held in __preparedStmtOfDeleteExpiredRewards, binding
            // the String argument to parameter 1.
            case 3: {
                final a0_2 _sentryTransaction_3 = j1_2.d();
                a0_2 _sentrySpan_3 = null;
                if (_sentryTransaction_3 != null) {
                    _sentrySpan_3 = _sentryTransaction_3.z("db.sql.room", "com.nordator.app.db.dao.EventDao");
                }
                final EventDao_Impl _this_4 = (EventDao_Impl) this.target;
                final A_2 _db_2 = (ApplicationDatabase_Impl) _this_4.__db;
                // b hands out a statement from the SharedDeleteStatement holder, and the outer
                // finally gives it back with f; the same holder object is used for both calls so
                // the pairing stays on one instance.
                final h_2 _stmt = ((SharedDeleteStatement) _this_4.__preparedStmtOfDeleteExpiredRewards).b();
                final String arg = (String) this.argument;
                // A null argument is bound with a0 and a non-null one with H, both at parameter
                // index 1, so the caller may pass null here without the String reaching H.
                if (arg == null) {
                    _stmt.a0(1);
                } else {
                    _stmt.H(1, arg);
                }
                // The two try blocks nest so that the inner finally runs k and e before the outer
                // finally calls f; the statement therefore goes back to its holder only after the
                // database work and span are wrapped up.
                try {
                    _db_2.c();
                    try {
                        // The value returned by o is discarded in this branch, and Unit.a is
                        // returned instead.
                        _stmt.o();
                        _db_2.q();
                        final Unit _result_3 = Unit.a;
                        if (_sentrySpan_3 != null) {
                            _sentrySpan_3.a(i2_2.OK);
                        }
                        return _result_3;
                    } finally {
                        _db_2.k();
                        if (_sentrySpan_3 != null) {
                            _sentrySpan_3.e();
                        }
                    }
                } finally {
                    ((SharedDeleteStatement) _this_4.__preparedStmtOfDeleteExpiredRewards).f(_stmt);
                }
            }
            // Reads Event rows and rebuilds their nested Skip, Trigger, Geo and Data objects from
            // flat columns of the same row.
            case 4: {
                final a0_2 _sentryTransaction_4 = j1_2.d();
                a0_2 _sentrySpan_4 = null;
                if (_sentryTransaction_4 != null) {
                    _sentrySpan_4 = _sentryTransaction_4.z("db.sql.room", "com.nordator.app.db.dao.EventDao");
                }
                final EventDao_Impl _this_5 = (EventDao_Impl) this.target;
                final ApplicationDatabase_Impl _db_3 = (ApplicationDatabase_Impl) _this_5.__db;
                final H_2 _statement_1 = (H_2) this.argument;
                final Cursor _cursor_1 = a.a_2.E(_db_3, _statement_1, false);
                try {
                    final int _cursorIndexOfId = X3.a_2.o(_cursor_1, "id");
                    final int _cursorIndexOfExternalId = X3.a_2.o(_cursor_1, "externalId");
                    final int _cursorIndexOfBonus = X3.a_2.o(_cursor_1, "bonus");
                    final int _cursorIndexOfOrder = X3.a_2.o(_cursor_1, "order");
                    final int _cursorIndexOfTitle_1 = X3.a_2.o(_cursor_1, "title");
                    // The column named "type" feeds the Event's types list via
                    // EventQueue.parseTypes further down.
                    final int _cursorIndexOfTypes = X3.a_2.o(_cursor_1, "type");
                    final int _cursorIndexOfSkipped = X3.a_2.o(_cursor_1, "skipped");
                    final int _cursorIndexOfPassed = X3.a_2.o(_cursor_1, "passed");
                    final int _cursorIndexOfHintsUsed = X3.a_2.o(_cursor_1, "hints_used");
                    final int _cursorIndexOfFirstSeen = X3.a_2.o(_cursor_1, "firstSeen");
                    final int _cursorIndexOfNextButtonText = X3.a_2.o(_cursor_1, "next_button");
                    final int _cursorIndexOfQuestId = X3.a_2.o(_cursor_1, "questId");
                    final int _cursorIndexOfCyleRo = X3.a_2.o(_cursor_1, "cyleRo");
                    final int _cursorIndexOfSkipAllow = X3.a_2.o(_cursor_1, "skipallow");
                    final int _cursorIndexOfSkipPenalty = X3.a_2.o(_cursor_1, "skippenalty");
                    final int _cursorIndexOfSkipUsed = X3.a_2.o(_cursor_1, "skipused");
                    final int _cursorIndexOfTriggerTime = X3.a_2.o(_cursor_1, "triggertime");
                    final int _cursorIndexOfTriggerGeoLat = X3.a_2.o(_cursor_1, "triggergeolat");
                    final int _cursorIndexOfTriggerGeoLon = X3.a_2.o(_cursor_1, "triggergeolon");
                    final int _cursorIndexOfTriggerGeoRadius = X3.a_2.o(_cursor_1, "triggergeoradius");
                    final int _cursorIndexOfDataId = X3.a_2.o(_cursor_1, "data_id");
                    final int _cursorIndexOfHtml = X3.a_2.o(_cursor_1, "html");
                    final int _cursorIndexOfText = X3.a_2.o(_cursor_1, "text");
                    final int _cursorIndexOfRatio = X3.a_2.o(_cursor_1, "ratio");
                    final int _cursorIndexOfAudio = X3.a_2.o(_cursor_1, "audio");
                    final int _cursorIndexOfAutoplay = X3.a_2.o(_cursor_1, "autoplay");
                    final int _cursorIndexOfVideo = X3.a_2.o(_cursor_1, "video");
                    final int _cursorIndexOfAnswer = X3.a_2.o(_cursor_1, "answer");
                    final int _cursorIndexOfUserAnswer = X3.a_2.o(_cursor_1, "user_answer");
                    final int _cursorIndexOfIsRightAnswers = X3.a_2.o(_cursor_1, "is_right_answers");
                    final List<Event> _result_4 = new ArrayList<Event>(_cursor_1.getCount());
                    while (_cursor_1.moveToNext()) {
                        final Event _item_1;
                        final Skip _tmpSkip;
                        // A Skip is built unless all three of its columns are NULL; for example
                        // skipallow NULL, skippenalty 5 and skipused NULL gives new Skip(null, 5,
                        // null), while three NULLs give a null Skip.
                        if (_cursor_1.isNull(_cursorIndexOfSkipAllow) && _cursor_1.isNull(_cursorIndexOfSkipPenalty) && _cursor_1.isNull(_cursorIndexOfSkipUsed)) {
                            _tmpSkip = null;
                        } else {
                            final Boolean _tmpAllow;
                            final Integer _tmp_2 = _cursor_1.isNull(_cursorIndexOfSkipAllow) ? null : _cursor_1.getInt(_cursorIndexOfSkipAllow);
                            if (_tmp_2 == null) {
                                _tmpAllow = null;
                            } else {
                                _tmpAllow = (_tmp_2 != 0);
                            }
                            final Integer _tmpPenalty;
                            if (_cursor_1.isNull(_cursorIndexOfSkipPenalty)) {
                                _tmpPenalty = null;
                            } else {
                                _tmpPenalty = _cursor_1.getInt(_cursorIndexOfSkipPenalty);
                            }
                            final Boolean _tmpUsed;
                            final Integer _tmp_3 = _cursor_1.isNull(_cursorIndexOfSkipUsed) ? null : _cursor_1.getInt(_cursorIndexOfSkipUsed);
                            if (_tmp_3 == null) {
                                _tmpUsed = null;
                            } else {
                                _tmpUsed = (_tmp_3 != 0);
                            }
                            _tmpSkip = new Skip(_tmpAllow, _tmpPenalty, _tmpUsed);
                        }
                        final Trigger _tmpTrigger;
                        // The Trigger test covers triggertime and all three geo columns, so a row
                        // with only triggertime set, say 30, yields new Trigger(30, null) because
                        // the inner Geo check then finds every geo column NULL.
                        if (_cursor_1.isNull(_cursorIndexOfTriggerTime) && _cursor_1.isNull(_cursorIndexOfTriggerGeoLat) && _cursor_1.isNull(_cursorIndexOfTriggerGeoLon) && _cursor_1.isNull(_cursorIndexOfTriggerGeoRadius)) {
                            _tmpTrigger = null;
                        } else {
                            final Integer _tmpTime;
                            if (_cursor_1.isNull(_cursorIndexOfTriggerTime)) {
                                _tmpTime = null;
                            } else {
                                _tmpTime = _cursor_1.getInt(_cursorIndexOfTriggerTime);
                            }
                            final Geo _tmpGeo;
                            // Geo uses the same all-NULL rule on its own three columns; a latitude
                            // alone, such as 52.5 with NULL longitude and radius, still produces
                            // new Geo(52.5, null, null).
                            if (_cursor_1.isNull(_cursorIndexOfTriggerGeoLat) && _cursor_1.isNull(_cursorIndexOfTriggerGeoLon) && _cursor_1.isNull(_cursorIndexOfTriggerGeoRadius)) {
                                _tmpGeo = null;
                            } else {
                                final Double _tmpLat;
                                if (_cursor_1.isNull(_cursorIndexOfTriggerGeoLat)) {
                                    _tmpLat = null;
                                } else {
                                    _tmpLat = _cursor_1.getDouble(_cursorIndexOfTriggerGeoLat);
                                }
                                final Double _tmpLon;
                                if (_cursor_1.isNull(_cursorIndexOfTriggerGeoLon)) {
                                    _tmpLon = null;
                                } else {
                                    _tmpLon = _cursor_1.getDouble(_cursorIndexOfTriggerGeoLon);
                                }
                                final Integer _tmpRadius;
                                if (_cursor_1.isNull(_cursorIndexOfTriggerGeoRadius)) {
                                    _tmpRadius = null;
                                } else {
                                    _tmpRadius = _cursor_1.getInt(_cursorIndexOfTriggerGeoRadius);
                                }
                                _tmpGeo = new Geo(_tmpLat, _tmpLon, _tmpRadius);
                            }
                            _tmpTrigger = new Trigger(_tmpTime, _tmpGeo);
                        }
                        final Data _tmpData;
                        // Data is null only when all ten of its columns are NULL, is_right_answers
                        // included; any single non-NULL column among them makes the code build a
                        // Data object.
                        if (_cursor_1.isNull(_cursorIndexOfDataId) && _cursor_1.isNull(_cursorIndexOfHtml) && _cursor_1.isNull(_cursorIndexOfText) && _cursor_1.isNull(_cursorIndexOfRatio) && _cursor_1.isNull(_cursorIndexOfAudio) && _cursor_1.isNull(_cursorIndexOfAutoplay) && _cursor_1.isNull(_cursorIndexOfVideo) && _cursor_1.isNull(_cursorIndexOfAnswer) && _cursor_1.isNull(_cursorIndexOfUserAnswer) && _cursor_1.isNull(_cursorIndexOfIsRightAnswers)) {
                            _tmpData = null;
                        } else {
                            final String _tmpRef;
                            if (_cursor_1.isNull(_cursorIndexOfDataId)) {
                                _tmpRef = null;
                            } else {
                                _tmpRef = _cursor_1.getString(_cursorIndexOfDataId);
                            }
                            final String _tmpHtml;
                            if (_cursor_1.isNull(_cursorIndexOfHtml)) {
                                _tmpHtml = null;
                            } else {
                                _tmpHtml = _cursor_1.getString(_cursorIndexOfHtml);
                            }
                            final String _tmpText;
                            if (_cursor_1.isNull(_cursorIndexOfText)) {
                                _tmpText = null;
                            } else {
                                _tmpText = _cursor_1.getString(_cursorIndexOfText);
                            }
                            final String _tmpRatio;
                            if (_cursor_1.isNull(_cursorIndexOfRatio)) {
                                _tmpRatio = null;
                            } else {
                                _tmpRatio = _cursor_1.getString(_cursorIndexOfRatio);
                            }
                            final String _tmpAudio;
                            if (_cursor_1.isNull(_cursorIndexOfAudio)) {
                                _tmpAudio = null;
                            } else {
                                _tmpAudio = _cursor_1.getString(_cursorIndexOfAudio);
                            }
                            final Boolean _tmpAutoplay;
                            final Integer _tmp_4 = _cursor_1.isNull(_cursorIndexOfAutoplay) ? null : _cursor_1.getInt(_cursorIndexOfAutoplay);
                            if (_tmp_4 == null) {
                                _tmpAutoplay = null;
                            } else {
                                _tmpAutoplay = (_tmp_4 != 0);
                            }
                            final String _tmpVideo;
                            if (_cursor_1.isNull(_cursorIndexOfVideo)) {
                                _tmpVideo = null;
                            } else {
                                _tmpVideo = _cursor_1.getString(_cursorIndexOfVideo);
                            }
                            final Integer _tmpIndex;
                            if (_cursor_1.isNull(_cursorIndexOfAnswer)) {
                                _tmpIndex = null;
                            } else {
                                _tmpIndex = _cursor_1.getInt(_cursorIndexOfAnswer);
                            }
                            final String _tmpAnswer;
                            if (_cursor_1.isNull(_cursorIndexOfUserAnswer)) {
                                _tmpAnswer = null;
                            } else {
                                _tmpAnswer = _cursor_1.getString(_cursorIndexOfUserAnswer);
                            }
                            final boolean _tmpIsRight;
                            // is_right_answers is read with getInt and no isNull check, unlike the
                            // other nine Data columns, so Data always receives a primitive boolean
                            // for it once the all-NULL test has passed.
                            _tmpIsRight = _cursor_1.getInt(_cursorIndexOfIsRightAnswers) != 0;
                            _tmpData = new Data(_tmpRef, _tmpHtml, _tmpText, _tmpRatio, _tmpAudio, _tmpAutoplay, _tmpVideo, _tmpIndex, _tmpAnswer, _tmpIsRight);
                        }
                        // Event is filled through setters after a no-argument constructor, unlike
                        // the other entities here, which take all values in one constructor call.
                        _item_1 = new Event();
                        final int _tmpId;
                        // The id column is read as a primitive int without an isNull test, so
                        // every Event gets a numeric id.
                        _tmpId = _cursor_1.getInt(_cursorIndexOfId);
                        _item_1.setId(_tmpId);
                        final String _tmpExternalId;
                        if (_cursor_1.isNull(_cursorIndexOfExternalId)) {
                            _tmpExternalId = null;
                        } else {
                            _tmpExternalId = _cursor_1.getString(_cursorIndexOfExternalId);
                        }
                        _item_1.setExternalId(_tmpExternalId);
                        final Integer _tmpBonus;
                        if (_cursor_1.isNull(_cursorIndexOfBonus)) {
                            _tmpBonus = null;
                        } else {
                            _tmpBonus = _cursor_1.getInt(_cursorIndexOfBonus);
                        }
                        _item_1.setBonus(_tmpBonus);
                        final Integer _tmpOrder;
                        if (_cursor_1.isNull(_cursorIndexOfOrder)) {
                            _tmpOrder = null;
                        } else {
                            _tmpOrder = _cursor_1.getInt(_cursorIndexOfOrder);
                        }
                        _item_1.setOrder(_tmpOrder);
                        final String _tmpTitle_1;
                        if (_cursor_1.isNull(_cursorIndexOfTitle_1)) {
                            _tmpTitle_1 = null;
                        } else {
                            _tmpTitle_1 = _cursor_1.getString(_cursorIndexOfTitle_1);
                        }
                        _item_1.setTitle(_tmpTitle_1);
                        final String _tmp_5;
                        if (_cursor_1.isNull(_cursorIndexOfTypes)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor_1.getString(_cursorIndexOfTypes);
                        }
                        // The raw type string, possibly null, is handed to EventQueue.parseTypes,
                        // and whatever list it returns is stored as is.
                        final List<String> _tmpTypes = EventQueue.parseTypes(_tmp_5);
                        _item_1.setTypes(_tmpTypes);
                        final boolean _tmpSkipped;
                        _tmpSkipped = _cursor_1.getInt(_cursorIndexOfSkipped) != 0;
                        _item_1.setSkipped(_tmpSkipped);
                        final boolean _tmpPassed;
                        _tmpPassed = _cursor_1.getInt(_cursorIndexOfPassed) != 0;
                        _item_1.setPassed(_tmpPassed);
                        final Integer _tmpHintsUsed;
                        if (_cursor_1.isNull(_cursorIndexOfHintsUsed)) {
                            _tmpHintsUsed = null;
                        } else {
                            _tmpHintsUsed = _cursor_1.getInt(_cursorIndexOfHintsUsed);
                        }
                        _item_1.setHintsUsed(_tmpHintsUsed);
                        final Long _tmp_6;
                        if (_cursor_1.isNull(_cursorIndexOfFirstSeen)) {
                            _tmp_6 = null;
                        } else {
                            // firstSeen is kept as a long of milliseconds; new Date(1000) for
                            // example is one second after the epoch, and a NULL column leaves the
                            // Event's firstSeen null.
                            _tmp_6 = _cursor_1.getLong(_cursorIndexOfFirstSeen);
                        }
                        final Date _tmpFirstSeen;
                        if (_tmp_6 == null) {
                            _tmpFirstSeen = null;
                        } else {
                            _tmpFirstSeen = new Date(_tmp_6);
                        }
                        _item_1.setFirstSeen(_tmpFirstSeen);
                        final String _tmpNextButtonText;
                        if (_cursor_1.isNull(_cursorIndexOfNextButtonText)) {
                            _tmpNextButtonText = null;
                        } else {
                            _tmpNextButtonText = _cursor_1.getString(_cursorIndexOfNextButtonText);
                        }
                        _item_1.setNextButtonText(_tmpNextButtonText);
                        final Integer _tmpQuestId;
                        if (_cursor_1.isNull(_cursorIndexOfQuestId)) {
                            _tmpQuestId = null;
                        } else {
                            _tmpQuestId = _cursor_1.getInt(_cursorIndexOfQuestId);
                        }
                        _item_1.setQuestId(_tmpQuestId);
                        final String _tmpCyleRo;
                        if (_cursor_1.isNull(_cursorIndexOfCyleRo)) {
                            _tmpCyleRo = null;
                        } else {
                            _tmpCyleRo = _cursor_1.getString(_cursorIndexOfCyleRo);
                        }
                        _item_1.setCyleRo(_tmpCyleRo);
                        // The nested Skip, Trigger and Data objects were built before the Event
                        // itself and are only attached here, after all the scalar setters.
                        _item_1.setSkip(_tmpSkip);
                        _item_1.setTrigger(_tmpTrigger);
                        _item_1.setData(_tmpData);
                        _result_4.add(_item_1);
                    }
                    // One Event per cursor row is returned in cursor order, and a cursor with no
                    // rows gives an empty list.
                    return _result_4;
                } finally {
                    _cursor_1.close();
                    if (_sentrySpan_4 != null) {
                        _sentrySpan_4.e();
                    }
                    _statement_1.release();
                }
            }
            // Inserts a List of Event objects in one adapter call through the EntityInsertAdapter
            // in __insertionAdapterOfEvent.
            case 5: {
                final a0_2 _sentryTransaction_5 = j1_2.d();
                a0_2 _sentrySpan_5 = null;
                if (_sentryTransaction_5 != null) {
                    _sentrySpan_5 = _sentryTransaction_5.z("db.sql.room", "com.nordator.app.db.dao.EventDao");
                }
                final EventDao_Impl _this_6 = (EventDao_Impl) this.target;
                final A_2 _db_4 = (ApplicationDatabase_Impl) _this_6.__db;
                _db_4.c();
                // The whole List is written inside one c and k pair, so a throw partway through
                // the list skips q for all of it.
                try {
                    ((EntityInsertAdapter) _this_6.__insertionAdapterOfEvent).i((List) this.argument);
                    _db_4.q();
                    final Unit _result_5 = Unit.a;
                    if (_sentrySpan_5 != null) {
                        _sentrySpan_5.a(i2_2.OK);
                    }
                    return _result_5;
                } finally {
                    _db_4.k();
                    if (_sentrySpan_5 != null) {
                        _sentrySpan_5.e();
                    }
                }
            }
            // Codes 6 to 28 each call one private helper that reads the same target and argument
            // fields; the helpers repeat the inline pattern but keep call() from holding every
            // branch.
            case 6: {
                return this.insertFavourites();
            }
            case 7: {
                return this.insertFavourite();
            }
            case 8: {
                return this.insertImages();
            }
            case 9: {
                return this.deleteImages();
            }
            case 10: {
                return this.insertBookingInfo();
            }
            case 11: {
                return this.getBookingInfos();
            }
            case 12: {
                return this.insertOptions();
            }
            case 13: {
                return this.deleteOptions();
            }
            case 14: {
                return this.insertProducts();
            }
            case 15: {
                return this.getProductsWithCity();
            }
            case 16: {
                return this.insertSearchItems();
            }
            case 17: {
                return this.insertEventStat();
            }
            case 18: {
                return this.getStatCount();
            }
            case 19: {
                return this.insertStickers();
            }
            case 20: {
                return this.deleteStickers();
            }
            case 21: {
                return this.insertTempFeedback();
            }
            case 22: {
                return this.deleteTempFeedback();
            }
            case 23: {
                return this.getTempFeedbacks();
            }
            case 24: {
                return this.insertTexts();
            }
            case 25: {
                return this.deleteTexts();
            }
            case 26: {
                return this.insertTicket();
            }
            case 27: {
                return this.getTicket();
            }
            case 28: {
                return this.insertTips();
            }
            // Reached by any code other than 0 to 28; it deletes through
            // __preparedStmtOfDeleteAllTips using the same nested-finally shape as case 3.
            default: {
                final a0_2 _sentryTransaction_6 = j1_2.d();
                a0_2 _sentrySpan_6 = null;
                if (_sentryTransaction_6 != null) {
                    _sentrySpan_6 = _sentryTransaction_6.z("db.sql.room", "com.nordator.app.db.dao.TipDao");
                }
                final TipDao_Impl _this_11 = (TipDao_Impl) this.target;
                final A_2 _db_5 = (ApplicationDatabase_Impl) _this_11.__db;
                final h_2 _stmt_1 = ((SharedDeleteStatement) _this_11.__preparedStmtOfDeleteAllTips).b();
                // The argument is cast to String and bound with H at parameter 1; there is no a0
                // branch here, unlike case 3 and deleteTempFeedback.
                _stmt_1.H(1, (String) this.argument);
                try {
                    _db_5.c();
                    try {
                        _stmt_1.o();
                        _db_5.q();
                        final Unit _result_6 = Unit.a;
                        if (_sentrySpan_6 != null) {
                            _sentrySpan_6.a(i2_2.OK);
                        }
                        return _result_6;
                    } finally {
                        _db_5.k();
                        if (_sentrySpan_6 != null) {
                            _sentrySpan_6.e();
                        }
                    }
                } finally {
                    ((SharedDeleteStatement) _this_11.__preparedStmtOfDeleteAllTips).f(_stmt_1);
                }
            }
        }
    }

    /**
     * Inserts a Tip array in one k call on the TipDao adapter, inside the shared c, q, k and span
     * pattern; returns Unit.a.
     */
    private Object insertTips() {
        final a0_2 _sentryTransaction = j1_2.d();
        a0_2 _sentrySpan = null;
        if (_sentryTransaction != null) {
            _sentrySpan = _sentryTransaction.z("db.sql.room", "com.nordator.app.db.dao.TipDao");
        }
        final TipDao_Impl _this_10 = (TipDao_Impl) this.target;
        final A_2 _db = (ApplicationDatabase_Impl) _this_10.__db;
        _db.c();
        // The array goes to the adapter's k, while the list-based branches use i and the
        // single-entity ones use j.
        try {
            ((DaoInsertAdapter) _this_10.__insertionAdapterOfTip).k((Tip[]) this.argument);
            _db.q();
            final Unit _result = Unit.a;
            if (_sentrySpan != null) {
                _sentrySpan.a(i2_2.OK);
            }
            return _result;
        } finally {
            _db.k();
            if (_sentrySpan != null) {
                _sentrySpan.e();
            }
        }
    }

    /**
     * Reads at most one Ticket from the caller's H_2 query and rebuilds its Timeslot, DateDB,
     * TimeDB and TicketProduct from one flat row.
     */
    private Object getTicket() {
        final a0_2 _sentryTransaction = j1_2.d();
        a0_2 _sentrySpan = null;
        if (_sentryTransaction != null) {
            _sentrySpan = _sentryTransaction.z("db.sql.room", "com.nordator.app.db.dao.TicketDao");
        }
        final TicketDao_Impl _this_9 = (TicketDao_Impl) this.target;
        final ApplicationDatabase_Impl _db = (ApplicationDatabase_Impl) _this_9.__db;
        final H_2 _statement = (H_2) this.argument;
        final Cursor _cursor = a.a_2.E(_db, _statement, false);
        try {
            // The prefixed id columns such as ticket_id, timeslot_id, dateDB_id, timeDB_id and
            // ticket_product_id let five id fields sit side by side in one row without clashing.
            final int _cursorIndexOfId = X3.a_2.o(_cursor, "ticket_id");
            final int _cursorIndexOfName = X3.a_2.o(_cursor, "name");
            final int _cursorIndexOfReservedCapacity = X3.a_2.o(_cursor, "reservedCapacity");
            final int _cursorIndexOfHasTour = X3.a_2.o(_cursor, "hasTour");
            final int _cursorIndexOfHasTickets = X3.a_2.o(_cursor, "hasTickets");
            final int _cursorIndexOfTicketsUrl = X3.a_2.o(_cursor, "ticketsUrl");
            final int _cursorIndexOfTourId = X3.a_2.o(_cursor, "tour_id");
            final int _cursorIndexOfId_1 = X3.a_2.o(_cursor, "timeslot_id");
            final int _cursorIndexOfId_2 = X3.a_2.o(_cursor, "dateDB_id");
            final int _cursorIndexOfYear = X3.a_2.o(_cursor, "year");
            final int _cursorIndexOfMonth = X3.a_2.o(_cursor, "month");
            final int _cursorIndexOfDay = X3.a_2.o(_cursor, "day");
            final int _cursorIndexOfId_3 = X3.a_2.o(_cursor, "timeDB_id");
            final int _cursorIndexOfHour = X3.a_2.o(_cursor, "hour");
            final int _cursorIndexOfMinute = X3.a_2.o(_cursor, "minute");
            final int _cursorIndexOfId_4 = X3.a_2.o(_cursor, "ticket_product_id");
            final int _cursorIndexOfName_1 = X3.a_2.o(_cursor, "ticket_product_name");
            final int _cursorIndexOfVenueName = X3.a_2.o(_cursor, "venueName");
            final int _cursorIndexOfHasTiqets = X3.a_2.o(_cursor, "hasTiqets");
            final int _cursorIndexOfHasTimeslots = X3.a_2.o(_cursor, "hasTimeslots");
            final int _cursorIndexOfMustKnow = X3.a_2.o(_cursor, "mustKnow");
            final int _cursorIndexOfPrePurchase = X3.a_2.o(_cursor, "prePurchase");
            final int _cursorIndexOfPostPurchase = X3.a_2.o(_cursor, "postPurchase");
            final int _cursorIndexOfGoodToKnow = X3.a_2.o(_cursor, "goodToKnow");
            final int _cursorIndexOfWhatIncluded = X3.a_2.o(_cursor, "whatIncluded");
            final int _cursorIndexOfWhatExcluded = X3.a_2.o(_cursor, "whatExcluded");
            final int _cursorIndexOfUsage = X3.a_2.o(_cursor, "usage");
            final Ticket _result;
            // moveToFirst reads only the first row; any later rows the query returns are ignored,
            // and an empty result leaves _result null.
            if (_cursor.moveToFirst()) {
                final Timeslot _tmpTimeslot;
                // Timeslot is null only when all eight of its columns, date and time parts
                // included, are NULL; a row with just hour 14 set still builds a Timeslot with a
                // null id and date and a TimeDB of (null, 14, null).
                if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfYear) && _cursor.isNull(_cursorIndexOfMonth) && _cursor.isNull(_cursorIndexOfDay) && _cursor.isNull(_cursorIndexOfId_3) && _cursor.isNull(_cursorIndexOfHour) && _cursor.isNull(_cursorIndexOfMinute)) {
                    _tmpTimeslot = null;
                } else {
                    final Integer _tmpId_1;
                    if (_cursor.isNull(_cursorIndexOfId_1)) {
                        _tmpId_1 = null;
                    } else {
                        _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
                    }
                    final DateDB _tmpDate;
                    // DateDB checks its own four columns, so a Timeslot can carry a null date
                    // while its time is present, or the other way round.
                    if (_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfYear) && _cursor.isNull(_cursorIndexOfMonth) && _cursor.isNull(_cursorIndexOfDay)) {
                        _tmpDate = null;
                    } else {
                        final Integer _tmpId_2;
                        if (_cursor.isNull(_cursorIndexOfId_2)) {
                            _tmpId_2 = null;
                        } else {
                            _tmpId_2 = _cursor.getInt(_cursorIndexOfId_2);
                        }
                        final Integer _tmpYear;
                        if (_cursor.isNull(_cursorIndexOfYear)) {
                            _tmpYear = null;
                        } else {
                            _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                        }
                        final Integer _tmpMonth;
                        if (_cursor.isNull(_cursorIndexOfMonth)) {
                            _tmpMonth = null;
                        } else {
                            _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
                        }
                        final Integer _tmpDay;
                        if (_cursor.isNull(_cursorIndexOfDay)) {
                            _tmpDay = null;
                        } else {
                            _tmpDay = _cursor.getInt(_cursorIndexOfDay);
                        }
                        _tmpDate = new DateDB(_tmpId_2, _tmpYear, _tmpMonth, _tmpDay);
                    }
                    final TimeDB _tmpTime;
                    // TimeDB follows the same rule over timeDB_id, hour and minute.
                    if (_cursor.isNull(_cursorIndexOfId_3) && _cursor.isNull(_cursorIndexOfHour) && _cursor.isNull(_cursorIndexOfMinute)) {
                        _tmpTime = null;
                    } else {
                        final Integer _tmpId_3;
                        if (_cursor.isNull(_cursorIndexOfId_3)) {
                            _tmpId_3 = null;
                        } else {
                            _tmpId_3 = _cursor.getInt(_cursorIndexOfId_3);
                        }
                        final Integer _tmpHour;
                        if (_cursor.isNull(_cursorIndexOfHour)) {
                            _tmpHour = null;
                        } else {
                            _tmpHour = _cursor.getInt(_cursorIndexOfHour);
                        }
                        final Integer _tmpMinute;
                        if (_cursor.isNull(_cursorIndexOfMinute)) {
                            _tmpMinute = null;
                        } else {
                            _tmpMinute = _cursor.getInt(_cursorIndexOfMinute);
                        }
                        _tmpTime = new TimeDB(_tmpId_3, _tmpHour, _tmpMinute);
                    }
                    _tmpTimeslot = new Timeslot(_tmpId_1, _tmpDate, _tmpTime);
                }
                final TicketProduct _tmpProduct;
                // TicketProduct is null only when all twelve of its columns are NULL; a single
                // non-NULL column such as venueName is enough to build one with the other eleven
                // fields null.
                if (_cursor.isNull(_cursorIndexOfId_4) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfVenueName) && _cursor.isNull(_cursorIndexOfHasTiqets) && _cursor.isNull(_cursorIndexOfHasTimeslots) && _cursor.isNull(_cursorIndexOfMustKnow) && _cursor.isNull(_cursorIndexOfPrePurchase) && _cursor.isNull(_cursorIndexOfPostPurchase) && _cursor.isNull(_cursorIndexOfGoodToKnow) && _cursor.isNull(_cursorIndexOfWhatIncluded) && _cursor.isNull(_cursorIndexOfWhatExcluded) && _cursor.isNull(_cursorIndexOfUsage)) {
                    _tmpProduct = null;
                } else {
                    final Integer _tmpId_4;
                    if (_cursor.isNull(_cursorIndexOfId_4)) {
                        _tmpId_4 = null;
                    } else {
                        _tmpId_4 = _cursor.getInt(_cursorIndexOfId_4);
                    }
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName_1)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName_1);
                    }
                    final String _tmpVenueName;
                    if (_cursor.isNull(_cursorIndexOfVenueName)) {
                        _tmpVenueName = null;
                    } else {
                        _tmpVenueName = _cursor.getString(_cursorIndexOfVenueName);
                    }
                    final Boolean _tmpHasTiqets;
                    final Integer _tmp = _cursor.isNull(_cursorIndexOfHasTiqets) ? null : _cursor.getInt(_cursorIndexOfHasTiqets);
                    if (_tmp == null) {
                        _tmpHasTiqets = null;
                    } else {
                        _tmpHasTiqets = (_tmp != 0);
                    }
                    final Boolean _tmpHasTimeslots;
                    final Integer _tmp_1 = _cursor.isNull(_cursorIndexOfHasTimeslots) ? null : _cursor.getInt(_cursorIndexOfHasTimeslots);
                    if (_tmp_1 == null) {
                        _tmpHasTimeslots = null;
                    } else {
                        _tmpHasTimeslots = (_tmp_1 != 0);
                    }
                    final String _tmpMustKnow;
                    if (_cursor.isNull(_cursorIndexOfMustKnow)) {
                        _tmpMustKnow = null;
                    } else {
                        _tmpMustKnow = _cursor.getString(_cursorIndexOfMustKnow);
                    }
                    final String _tmpPrePurchase;
                    if (_cursor.isNull(_cursorIndexOfPrePurchase)) {
                        _tmpPrePurchase = null;
                    } else {
                        _tmpPrePurchase = _cursor.getString(_cursorIndexOfPrePurchase);
                    }
                    final String _tmpPostPurchase;
                    if (_cursor.isNull(_cursorIndexOfPostPurchase)) {
                        _tmpPostPurchase = null;
                    } else {
                        _tmpPostPurchase = _cursor.getString(_cursorIndexOfPostPurchase);
                    }
                    final String _tmpGoodToKnow;
                    if (_cursor.isNull(_cursorIndexOfGoodToKnow)) {
                        _tmpGoodToKnow = null;
                    } else {
                        _tmpGoodToKnow = _cursor.getString(_cursorIndexOfGoodToKnow);
                    }
                    final String _tmpWhatIncluded;
                    if (_cursor.isNull(_cursorIndexOfWhatIncluded)) {
                        _tmpWhatIncluded = null;
                    } else {
                        _tmpWhatIncluded = _cursor.getString(_cursorIndexOfWhatIncluded);
                    }
                    final String _tmpWhatExcluded;
                    if (_cursor.isNull(_cursorIndexOfWhatExcluded)) {
                        _tmpWhatExcluded = null;
                    } else {
                        _tmpWhatExcluded = _cursor.getString(_cursorIndexOfWhatExcluded);
                    }
                    final String _tmpUsage;
                    if (_cursor.isNull(_cursorIndexOfUsage)) {
                        _tmpUsage = null;
                    } else {
                        _tmpUsage = _cursor.getString(_cursorIndexOfUsage);
                    }
                    _tmpProduct = new TicketProduct(_tmpId_4, _tmpName, _tmpVenueName, _tmpHasTiqets, _tmpHasTimeslots, _tmpMustKnow, _tmpPrePurchase, _tmpPostPurchase, _tmpGoodToKnow, _tmpWhatIncluded, _tmpWhatExcluded, _tmpUsage);
                }
                // The outer Ticket is built after its nested parts and gets them through
                // setTimeslot and setProduct at the end.
                _result = new Ticket();
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                _result.setId(_tmpId);
                final String _tmpName_1;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName_1 = null;
                } else {
                    _tmpName_1 = _cursor.getString(_cursorIndexOfName);
                }
                _result.setName(_tmpName_1);
                final Integer _tmpReservedCapacity;
                if (_cursor.isNull(_cursorIndexOfReservedCapacity)) {
                    _tmpReservedCapacity = null;
                } else {
                    _tmpReservedCapacity = _cursor.getInt(_cursorIndexOfReservedCapacity);
                }
                _result.setReservedCapacity(_tmpReservedCapacity);
                final Boolean _tmpHasTour;
                final Integer _tmp_2 = _cursor.isNull(_cursorIndexOfHasTour) ? null : _cursor.getInt(_cursorIndexOfHasTour);
                if (_tmp_2 == null) {
                    _tmpHasTour = null;
                } else {
                    _tmpHasTour = (_tmp_2 != 0);
                }
                _result.setHasTour(_tmpHasTour);
                final Boolean _tmpHasTickets;
                final Integer _tmp_3 = _cursor.isNull(_cursorIndexOfHasTickets) ? null : _cursor.getInt(_cursorIndexOfHasTickets);
                if (_tmp_3 == null) {
                    _tmpHasTickets = null;
                } else {
                    _tmpHasTickets = (_tmp_3 != 0);
                }
                _result.setHasTickets(_tmpHasTickets);
                final String _tmpTicketsUrl;
                if (_cursor.isNull(_cursorIndexOfTicketsUrl)) {
                    _tmpTicketsUrl = null;
                } else {
                    _tmpTicketsUrl = _cursor.getString(_cursorIndexOfTicketsUrl);
                }
                _result.setTicketsUrl(_tmpTicketsUrl);
                final Integer _tmpTourId;
                if (_cursor.isNull(_cursorIndexOfTourId)) {
                    _tmpTourId = null;
                } else {
                    _tmpTourId = _cursor.getInt(_cursorIndexOfTourId);
                }
                _result.setTourId(_tmpTourId);
                _result.setTimeslot(_tmpTimeslot);
                _result.setProduct(_tmpProduct);
            } else {
                // A query that matched no row returns null rather than an empty Ticket, so callers
                // must check for null.
                _result = null;
            }
            return _result;
        } finally {
            // Same cleanup order as the other queries: cursor, span, then statement, on both the
            // found and not-found paths.
            _cursor.close();
            if (_sentrySpan != null) {
                _sentrySpan.e();
            }
            _statement.release();
        }
    }

    /**
     * Writes one Ticket through the adapter's j; the result is Unit.a and the span gets i2_2.OK
     * only when j returned normally.
     */
    private Object insertTicket() {
        final a0_2 _sentryTransaction = j1_2.d();
        a0_2 _sentrySpan = null;
        if (_sentryTransaction != null) {
            _sentrySpan = _sentryTransaction.z("db.sql.room", "com.nordator.app.db.dao.TicketDao");
        }
        final TicketDao_Impl _this = (TicketDao_Impl) this.target;
        final A_2 _db = (ApplicationDatabase_Impl) _this.__db;
        _db.c();
        try {
            ((DaoInsertAdapter) _this.__insertionAdapterOfTicket).j((Ticket) this.argument);
            _db.q();
            final Unit _result = Unit.a;
            if (_sentrySpan != null) {
                _sentrySpan.a(i2_2.OK);
            }
            return _result;
        } finally {
            _db.k();
            if (_sentrySpan != null) {
                _sentrySpan.e();
            }
        }
    }

    /**
     * Runs the statement held in __preparedStmtOfDeleteAllTexts for the String argument; this
     * branch expects a NetworkConnectivityMonitor target exposing __db and that statement holder.
     */
    private Object deleteTexts() {
        final a0_2 _sentryTransaction = j1_2.d();
        a0_2 _sentrySpan = null;
        if (_sentryTransaction != null) {
            _sentrySpan = _sentryTransaction.z("db.sql.room", "com.nordator.app.db.dao.TextDao");
        }
        final NetworkConnectivityMonitor _this_8 = (NetworkConnectivityMonitor) this.target;
        final A_2 _db = (ApplicationDatabase_Impl) _this_8.__db;
        final h_2 _stmt = ((SharedDeleteStatement) _this_8.__preparedStmtOfDeleteAllTexts).b();
        // The argument is bound with H directly, with no null branch, so this helper does not
        // route a null through a0 the way deleteTempFeedback does.
        _stmt.H(1, (String) this.argument);
        try {
            _db.c();
            try {
                _stmt.o();
                _db.q();
                final Unit _result = Unit.a;
                if (_sentrySpan != null) {
                    _sentrySpan.a(i2_2.OK);
                }
                return _result;
            } finally {
                _db.k();
                if (_sentrySpan != null) {
                    _sentrySpan.e();
                }
            }
        } finally {
            ((SharedDeleteStatement) _this_8.__preparedStmtOfDeleteAllTexts).f(_stmt);
        }
    }

    /**
     * Inserts a Text array through the adapter in __insertionAdapterOfText on the same
     * NetworkConnectivityMonitor target class as deleteTexts.
     */
    private Object insertTexts() {
        final a0_2 _sentryTransaction = j1_2.d();
        a0_2 _sentrySpan = null;
        if (_sentryTransaction != null) {
            _sentrySpan = _sentryTransaction.z("db.sql.room", "com.nordator.app.db.dao.TextDao");
        }
        final NetworkConnectivityMonitor _this_7 = (NetworkConnectivityMonitor) this.target;
        final A_2 _db = (ApplicationDatabase_Impl) _this_7.__db;
        _db.c();
        try {
            ((DaoInsertAdapter) _this_7.__insertionAdapterOfText).k((Text[]) this.argument);
            _db.q();
            final Unit _result = Unit.a;
            if (_sentrySpan != null) {
                _sentrySpan.a(i2_2.OK);
            }
            return _result;
        } finally {
            _db.k();
            if (_sentrySpan != null) {
                _sentrySpan.e();
            }
        }
    }

    /**
     * Reads TempFeedback rows from the caller's H_2 query into a list, one entity per row in
     * cursor order.
     */
    private Object getTempFeedbacks() {
        final a0_2 _sentryTransaction = j1_2.d();
        a0_2 _sentrySpan = null;
        if (_sentryTransaction != null) {
            _sentrySpan = _sentryTransaction.z("db.sql.room", "com.nordator.app.db.dao.TempFeedbackDao");
        }
        final TempFeedbackDao_Impl _this_6 = (TempFeedbackDao_Impl) this.target;
        final ApplicationDatabase_Impl _db = (ApplicationDatabase_Impl) _this_6.__db;
        final H_2 _statement = (H_2) this.argument;
        final Cursor _cursor = a.a_2.E(_db, _statement, false);
        try {
            final int _cursorIndexOfCyleRo = X3.a_2.o(_cursor, "cyleRo");
            final int _cursorIndexOfRate = X3.a_2.o(_cursor, "rate");
            final int _cursorIndexOfNavChecked = X3.a_2.o(_cursor, "navChecked");
            final int _cursorIndexOfContentChecked = X3.a_2.o(_cursor, "contentChecked");
            final int _cursorIndexOfAudioChecked = X3.a_2.o(_cursor, "audioChecked");
            final int _cursorIndexOfRecommendationChecked = X3.a_2.o(_cursor, "recommendationChecked");
            final int _cursorIndexOfMessage = X3.a_2.o(_cursor, "message");
            final List<TempFeedback> _result = new ArrayList<TempFeedback>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TempFeedback _item;
                final String _tmpCyleRo;
                if (_cursor.isNull(_cursorIndexOfCyleRo)) {
                    _tmpCyleRo = null;
                } else {
                    _tmpCyleRo = _cursor.getString(_cursorIndexOfCyleRo);
                }
                final Integer _tmpRate;
                if (_cursor.isNull(_cursorIndexOfRate)) {
                    _tmpRate = null;
                } else {
                    _tmpRate = _cursor.getInt(_cursorIndexOfRate);
                }
                final Boolean _tmpNavChecked;
                // Each of the four checked columns becomes a nullable Boolean: NULL stays null, 0
                // becomes false, any other number becomes true.
                final Integer _tmp = _cursor.isNull(_cursorIndexOfNavChecked) ? null : _cursor.getInt(_cursorIndexOfNavChecked);
                if (_tmp == null) {
                    _tmpNavChecked = null;
                } else {
                    _tmpNavChecked = (_tmp != 0);
                }
                final Boolean _tmpContentChecked;
                final Integer _tmp_1 = _cursor.isNull(_cursorIndexOfContentChecked) ? null : _cursor.getInt(_cursorIndexOfContentChecked);
                if (_tmp_1 == null) {
                    _tmpContentChecked = null;
                } else {
                    _tmpContentChecked = (_tmp_1 != 0);
                }
                final Boolean _tmpAudioChecked;
                final Integer _tmp_2 = _cursor.isNull(_cursorIndexOfAudioChecked) ? null : _cursor.getInt(_cursorIndexOfAudioChecked);
                if (_tmp_2 == null) {
                    _tmpAudioChecked = null;
                } else {
                    _tmpAudioChecked = (_tmp_2 != 0);
                }
                final Boolean _tmpRecommendationChecked;
                final Integer _tmp_3 = _cursor.isNull(_cursorIndexOfRecommendationChecked) ? null : _cursor.getInt(_cursorIndexOfRecommendationChecked);
                if (_tmp_3 == null) {
                    _tmpRecommendationChecked = null;
                } else {
                    _tmpRecommendationChecked = (_tmp_3 != 0);
                }
                final String _tmpMessage;
                if (_cursor.isNull(_cursorIndexOfMessage)) {
                    _tmpMessage = null;
                } else {
                    _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                }
                // The seven values go to the TempFeedback constructor by position, in the same
                // order the columns were looked up.
                _item = new TempFeedback(_tmpCyleRo, _tmpRate, _tmpNavChecked, _tmpContentChecked, _tmpAudioChecked, _tmpRecommendationChecked, _tmpMessage);
                _result.add(_item);
            }
            // A cursor with no rows yields an empty list, never null.
            return _result;
        } finally {
            _cursor.close();
            if (_sentrySpan != null) {
                _sentrySpan.e();
            }
            _statement.release();
        }
    }

    /**
     * Deletes through __preparedStmtOfDeleteTempFeedback, keyed by the String argument.
     */
    private Object deleteTempFeedback() {
        final a0_2 _sentryTransaction = j1_2.d();
        a0_2 _sentrySpan = null;
        if (_sentryTransaction != null) {
            _sentrySpan = _sentryTransaction.z("db.sql.room", "com.nordator.app.db.dao.TempFeedbackDao");
        }
        final TempFeedbackDao_Impl _this_5 = (TempFeedbackDao_Impl) this.target;
        final A_2 _db = (ApplicationDatabase_Impl) _this_5.__db;
        final h_2 _stmt = ((SharedDeleteStatement) _this_5.__preparedStmtOfDeleteTempFeedback).b();
        final String arg = (String) this.argument;
        // A null argument is bound through a0 instead of H, so null is a permitted input for this
        // delete.
        if (arg == null) {
            _stmt.a0(1);
        } else {
            _stmt.H(1, arg);
        }
        try {
            _db.c();
            try {
                _stmt.o();
                _db.q();
                final Unit _result = Unit.a;
                if (_sentrySpan != null) {
                    _sentrySpan.a(i2_2.OK);
                }
                return _result;
            } finally {
                _db.k();
                if (_sentrySpan != null) {
                    _sentrySpan.e();
                }
            }
        } finally {
            ((SharedDeleteStatement) _this_5.__preparedStmtOfDeleteTempFeedback).f(_stmt);
        }
    }

    /**
     * Writes one TempFeedback through the adapter's j inside the c, q, k pair and returns Unit.a.
     */
    private Object insertTempFeedback() {
        final a0_2 _sentryTransaction = j1_2.d();
        a0_2 _sentrySpan = null;
        if (_sentryTransaction != null) {
            _sentrySpan = _sentryTransaction.z("db.sql.room", "com.nordator.app.db.dao.TempFeedbackDao");
        }
        final TempFeedbackDao_Impl _this_4 = (TempFeedbackDao_Impl) this.target;
        final A_2 _db = (ApplicationDatabase_Impl) _this_4.__db;
        _db.c();
        try {
            ((DaoInsertAdapter) _this_4.__insertionAdapterOfTempFeedback).j((TempFeedback) this.argument);
            _db.q();
            final Unit _result = Unit.a;
            if (_sentrySpan != null) {
                _sentrySpan.a(i2_2.OK);
            }
            return _result;
        } finally {
            _db.k();
            if (_sentrySpan != null) {
                _sentrySpan.e();
            }
        }
    }

    /**
     * Deletes through __preparedStmtOfDeleteAllStickers for the String argument, binding it with H
     * and no null branch.
     */
    private Object deleteStickers() {
        final a0_2 _sentryTransaction = j1_2.d();
        a0_2 _sentrySpan = null;
        if (_sentryTransaction != null) {
            _sentrySpan = _sentryTransaction.z("db.sql.room", "com.nordator.app.db.dao.StickerDao");
        }
        final StickerDao_Impl _this_3 = (StickerDao_Impl) this.target;
        final A_2 _db = (ApplicationDatabase_Impl) _this_3.__db;
        final h_2 _stmt = ((SharedDeleteStatement) _this_3.__preparedStmtOfDeleteAllStickers).b();
        _stmt.H(1, (String) this.argument);
        try {
            _db.c();
            try {
                _stmt.o();
                _db.q();
                final Unit _result = Unit.a;
                if (_sentrySpan != null) {
                    _sentrySpan.a(i2_2.OK);
                }
                return _result;
            } finally {
                _db.k();
                if (_sentrySpan != null) {
                    _sentrySpan.e();
                }
            }
        } finally {
            ((SharedDeleteStatement) _this_3.__preparedStmtOfDeleteAllStickers).f(_stmt);
        }
    }

    /**
     * Inserts a Sticker array in one k call on the adapter, inside one c and k pair.
     */
    private Object insertStickers() {
        final a0_2 _sentryTransaction = j1_2.d();
        a0_2 _sentrySpan = null;
        if (_sentryTransaction != null) {
            _sentrySpan = _sentryTransaction.z("db.sql.room", "com.nordator.app.db.dao.StickerDao");
        }
        final StickerDao_Impl _this_2 = (StickerDao_Impl) this.target;
        final A_2 _db = (ApplicationDatabase_Impl) _this_2.__db;
        _db.c();
        try {
            ((DaoInsertAdapter) _this_2.__insertionAdapterOfSticker).k((Sticker[]) this.argument);
            _db.q();
            final Unit _result = Unit.a;
            if (_sentrySpan != null) {
                _sentrySpan.a(i2_2.OK);
            }
            return _result;
        } finally {
            _db.k();
            if (_sentrySpan != null) {
                _sentrySpan.e();
            }
        }
    }

    /**
     * Uses the statement in __preparedStmtOfDeleteStatsForType with the String argument and
     * returns the Integer that o produces, unlike the delete helpers, which discard it.
     */
    private Object getStatCount() {
        final a0_2 _sentryTransaction = j1_2.d();
        a0_2 _sentrySpan = null;
        if (_sentryTransaction != null) {
            _sentrySpan = _sentryTransaction.z("db.sql.room", "com.nordator.app.db.dao.StatsDao");
        }
        final StatsDao_Impl _this = (StatsDao_Impl) this.target;
        final A_2 _db = (ApplicationDatabase_Impl) _this.__db;
        final h_2 _stmt = ((SharedDeleteStatement) _this.__preparedStmtOfDeleteStatsForType).b();
        final String type = (String) this.argument;
        // A null type is bound with a0 at parameter 1 and any other value with H, matching the
        // null handling of case 3.
        if (type == null) {
            _stmt.a0(1);
        } else {
            _stmt.H(1, type);
        }
        try {
            _db.c();
            try {
                // The Integer from o is captured before q, so an exception in q loses it; the
                // value is returned only after q and the a(i2_2.OK) report succeed.
                final Integer _result = _stmt.o();
                _db.q();
                if (_sentrySpan != null) {
                    _sentrySpan.a(i2_2.OK);
                }
                return _result;
            } finally {
                _db.k();
                if (_sentrySpan != null) {
                    _sentrySpan.e();
                }
            }
        } finally {
            ((SharedDeleteStatement) _this.__preparedStmtOfDeleteStatsForType).f(_stmt);
        }
    }

    /**
     * Inserts one EventStat through the adapter's l and returns the Long it produces rather than
     * Unit.a.
     */
    private Object insertEventStat() {
        final a0_2 _sentryTransaction = j1_2.d();
        a0_2 _sentrySpan = null;
        if (_sentryTransaction != null) {
            _sentrySpan = _sentryTransaction.z("db.sql.room", "com.nordator.app.db.dao.StatsDao");
        }
        final StatsDao_Impl _this_1 = (StatsDao_Impl) this.target;
        final A_2 _db = (ApplicationDatabase_Impl) _this_1.__db;
        _db.c();
        try {
            // The Long is held until q has run and the span has been reported, so a throw in q
            // means the caller never receives it.
            final Long _result = ((DaoInsertAdapter) _this_1.__insertionAdapterOfEventStat).l((EventStat) this.argument);
            _db.q();
            if (_sentrySpan != null) {
                _sentrySpan.a(i2_2.OK);
            }
            return _result;
        } finally {
            _db.k();
            if (_sentrySpan != null) {
                _sentrySpan.e();
            }
        }
    }

    /**
     * Takes an AppDatabaseHolder target and uses its database and dao fields directly, without the
     * casts the *_Impl branches apply.
     */
    private Object insertSearchItems() {
        final a0_2 _sentryTransaction = j1_2.d();
        a0_2 _sentrySpan = null;
        if (_sentryTransaction != null) {
            _sentrySpan = _sentryTransaction.z("db.sql.room", "com.nordator.app.db.dao.SearchDao");
        }
        final AppDatabaseHolder _this = (AppDatabaseHolder) this.target;
        final A_2 _db = _this.database;
        _db.c();
        try {
            // The SearchItem array is passed to the dao's k in one call, inside the c and k pair
            // on the holder's database.
            _this.dao.k((SearchItem[]) this.argument);
            _db.q();
            final Unit _result = Unit.a;
            if (_sentrySpan != null) {
                _sentrySpan.a(i2_2.OK);
            }
            return _result;
        } finally {
            _db.k();
            if (_sentrySpan != null) {
                _sentrySpan.e();
            }
        }
    }

    /**
     * Reads Product rows and pairs each with a City in two passes: the first collects the ids, the
     * related cities are fetched in one call, and the second pass builds the results.
     */
    private Object getProductsWithCity() {
        final a0_2 _sentryTransaction = j1_2.d();
        a0_2 _sentrySpan = null;
        if (_sentryTransaction != null) {
            _sentrySpan = _sentryTransaction.z("db.sql.room", "com.nordator.app.db.dao.ProductDao");
        }
        final ProductDao_Impl _this = (ProductDao_Impl) this.target;
        final ApplicationDatabase_Impl _db = (ApplicationDatabase_Impl) _this.__db;
        final H_2 _statement = (H_2) this.argument;
        // This is the only query in the class that passes true to a.a_2.E.
        final Cursor _cursor = a.a_2.E(_db, _statement, true);
        try {
            final int _cursorIndexOfId = X3.a_2.o(_cursor, "id");
            final int _cursorIndexOfSlug = X3.a_2.o(_cursor, "slug");
            final int _cursorIndexOfTitle = X3.a_2.o(_cursor, "product_title");
            final int _cursorIndexOfDurationMin = X3.a_2.o(_cursor, "durationMin");
            final int _cursorIndexOfDurationMax = X3.a_2.o(_cursor, "durationMax");
            final int _cursorIndexOfCategory = X3.a_2.o(_cursor, "category");
            final int _cursorIndexOfPreview = X3.a_2.o(_cursor, "preview");
            final int _cursorIndexOfQuestId = X3.a_2.o(_cursor, "questId");
            // The z_2 instance is keyed by product id and is filled in this pass, then handed to
            // the relationship fetch and read back in the second pass.
            final z_2 _collectionCity = new z_2(null);
            while (_cursor.moveToNext()) {
                final Long _tmpKey;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getLong(_cursorIndexOfId);
                }
                // Rows with a NULL id add no key; in the second pass such a row gets a null City.
                if (_tmpKey != null) {
                    _collectionCity.h(_tmpKey, null);
                }
            }
            // moveToPosition(-1) rewinds the cursor to before the first row, so the next
            // moveToNext starts the second pass at row one; without it the second loop would read
            // nothing.
            _cursor.moveToPosition(-1);
            // The relationship fetch runs once for all collected keys between the two passes
            // rather than once per row.
            _this.__fetchRelationshipCityAscomNordatorAppDbDataCity(_collectionCity);
            final List<ProductWithCity> _result = new ArrayList<ProductWithCity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ProductWithCity _item;
                final Product _tmpProduct;
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    // The same id column is read twice per row, as an Integer for the Product and
                    // as a Long key for the City lookup; id 42 gives Integer 42 and key 42L.
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                final String _tmpSlug;
                if (_cursor.isNull(_cursorIndexOfSlug)) {
                    _tmpSlug = null;
                } else {
                    _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                }
                final String _tmpProduct_title;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpProduct_title = null;
                } else {
                    _tmpProduct_title = _cursor.getString(_cursorIndexOfTitle);
                }
                final Integer _tmpDurationMin;
                if (_cursor.isNull(_cursorIndexOfDurationMin)) {
                    _tmpDurationMin = null;
                } else {
                    _tmpDurationMin = _cursor.getInt(_cursorIndexOfDurationMin);
                }
                final Integer _tmpDurationMax;
                if (_cursor.isNull(_cursorIndexOfDurationMax)) {
                    _tmpDurationMax = null;
                } else {
                    _tmpDurationMax = _cursor.getInt(_cursorIndexOfDurationMax);
                }
                final String _tmpCategory;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null;
                } else {
                    _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                }
                final String _tmpPreview;
                if (_cursor.isNull(_cursorIndexOfPreview)) {
                    _tmpPreview = null;
                } else {
                    _tmpPreview = _cursor.getString(_cursorIndexOfPreview);
                }
                final Integer _tmpQuestId;
                if (_cursor.isNull(_cursorIndexOfQuestId)) {
                    _tmpQuestId = null;
                } else {
                    _tmpQuestId = _cursor.getInt(_cursorIndexOfQuestId);
                }
                _tmpProduct = new Product(_tmpId, _tmpSlug, _tmpProduct_title, _tmpDurationMin, _tmpDurationMax, _tmpCategory, _tmpPreview, _tmpQuestId);
                final City _tmpCity;
                final Long _tmpKey_1;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpKey_1 = null;
                } else {
                    _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                }
                if (_tmpKey_1 != null) {
                    // The City is read back with c using the Long key, and the result is cast to
                    // City.
                    _tmpCity = (City) _collectionCity.c(_tmpKey_1);
                } else {
                    _tmpCity = null;
                }
                // Each ProductWithCity pairs the row's Product with the looked-up City, which may
                // be null.
                _item = new ProductWithCity(_tmpProduct, _tmpCity);
                _result.add(_item);
            }
            // One result per cursor row, in the order of the second pass.
            return _result;
        } finally {
            _cursor.close();
            if (_sentrySpan != null) {
                _sentrySpan.e();
            }
            _statement.release();
        }
    }

    /**
     * Inserts a Product array in one k call on the adapter held in __insertionAdapterOfProduct.
     */
    private Object insertProducts() {
        final a0_2 _sentryTransaction = j1_2.d();
        a0_2 _sentrySpan = null;
        if (_sentryTransaction != null) {
            _sentrySpan = _sentryTransaction.z("db.sql.room", "com.nordator.app.db.dao.ProductDao");
        }
        final ProductDao_Impl _this = (ProductDao_Impl) this.target;
        final A_2 _db = (ApplicationDatabase_Impl) _this.__db;
        _db.c();
        try {
            ((DaoInsertAdapter) _this.__insertionAdapterOfProduct).k((Product[]) this.argument);
            _db.q();
            final Unit _result = Unit.a;
            if (_sentrySpan != null) {
                _sentrySpan.a(i2_2.OK);
            }
            return _result;
        } finally {
            _db.k();
            if (_sentrySpan != null) {
                _sentrySpan.e();
            }
        }
    }

    /**
     * Deletes through __preparedStmtOfDeleteAllOptions for the String argument, with the usual b
     * and f pairing around nested try blocks.
     */
    private Object deleteOptions() {
        final a0_2 _sentryTransaction = j1_2.d();
        a0_2 _sentrySpan = null;
        if (_sentryTransaction != null) {
            _sentrySpan = _sentryTransaction.z("db.sql.room", "com.nordator.app.db.dao.OptionDao");
        }
        final OptionDao_Impl _this = (OptionDao_Impl) this.target;
        final A_2 _db = (ApplicationDatabase_Impl) _this.__db;
        final h_2 _stmt = ((SharedDeleteStatement) _this.__preparedStmtOfDeleteAllOptions).b();
        // No a0 branch here, so the String goes to H whatever its value.
        _stmt.H(1, (String) this.argument);
        try {
            _db.c();
            try {
                _stmt.o();
                _db.q();
                final Unit _result = Unit.a;
                if (_sentrySpan != null) {
                    _sentrySpan.a(i2_2.OK);
                }
                return _result;
            } finally {
                _db.k();
                if (_sentrySpan != null) {
                    _sentrySpan.e();
                }
            }
        } finally {
            ((SharedDeleteStatement) _this.__preparedStmtOfDeleteAllOptions).f(_stmt);
        }
    }

    /**
     * Inserts an Option array in one k call on the adapter; the write sits inside one c and k
     * pair.
     */
    private Object insertOptions() {
        final a0_2 _sentryTransaction = j1_2.d();
        a0_2 _sentrySpan = null;
        if (_sentryTransaction != null) {
            _sentrySpan = _sentryTransaction.z("db.sql.room", "com.nordator.app.db.dao.OptionDao");
        }
        final OptionDao_Impl _this = (OptionDao_Impl) this.target;
        final A_2 _db = (ApplicationDatabase_Impl) _this.__db;
        _db.c();
        try {
            ((DaoInsertAdapter) _this.__insertionAdapterOfOption).k((Option[]) this.argument);
            _db.q();
            final Unit _result = Unit.a;
            if (_sentrySpan != null) {
                _sentrySpan.a(i2_2.OK);
            }
            return _result;
        } finally {
            _db.k();
            if (_sentrySpan != null) {
                _sentrySpan.e();
            }
        }
    }

    /**
     * Reads BookingInfoEntity rows from the caller's H_2 query, converting the stored status
     * number into a DownloadStatus.
     */
    private Object getBookingInfos() {
        final a0_2 _sentryTransaction = j1_2.d();
        a0_2 _sentrySpan = null;
        if (_sentryTransaction != null) {
            _sentrySpan = _sentryTransaction.z("db.sql.room", "com.nordator.app.db.dao.InventoryDao");
        }
        final InventoryDao_Impl _this = (InventoryDao_Impl) this.target;
        final ApplicationDatabase_Impl _db = (ApplicationDatabase_Impl) _this.__db;
        final H_2 _statement = (H_2) this.argument;
        final Cursor _cursor = a.a_2.E(_db, _statement, false);
        try {
            final int _cursorIndexOfId = X3.a_2.o(_cursor, "id");
            final int _cursorIndexOfCode = X3.a_2.o(_cursor, "code");
            final int _cursorIndexOfHash = X3.a_2.o(_cursor, "hash");
            final int _cursorIndexOfTitle = X3.a_2.o(_cursor, "title");
            final int _cursorIndexOfSize = X3.a_2.o(_cursor, "size");
            final int _cursorIndexOfRequiredSize = X3.a_2.o(_cursor, "requiredSize");
            final int _cursorIndexOfImage = X3.a_2.o(_cursor, "image");
            final int _cursorIndexOfHasTour = X3.a_2.o(_cursor, "hasTour");
            final int _cursorIndexOfStatus = X3.a_2.o(_cursor, "status");
            final int _cursorIndexOfChannel = X3.a_2.o(_cursor, "channel");
            final List<BookingInfoEntity> _result = new ArrayList<BookingInfoEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BookingInfoEntity _item;
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                final String _tmpCode;
                if (_cursor.isNull(_cursorIndexOfCode)) {
                    _tmpCode = null;
                } else {
                    _tmpCode = _cursor.getString(_cursorIndexOfCode);
                }
                final String _tmpHash;
                if (_cursor.isNull(_cursorIndexOfHash)) {
                    _tmpHash = null;
                } else {
                    _tmpHash = _cursor.getString(_cursorIndexOfHash);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                // size and requiredSize are read as primitive longs with no isNull check, like
                // mediaSize in case 1.
                final long _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                final long _tmpRequiredSize = _cursor.getLong(_cursorIndexOfRequiredSize);
                final String _tmpImage;
                if (_cursor.isNull(_cursorIndexOfImage)) {
                    _tmpImage = null;
                } else {
                    _tmpImage = _cursor.getString(_cursorIndexOfImage);
                }
                final boolean _tmpHasTour;
                // hasTour is a primitive boolean read without an isNull check: 0 gives false and
                // any other value gives true.
                _tmpHasTour = _cursor.getInt(_cursorIndexOfHasTour) != 0;
                final Integer _tmpData;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpData = null;
                } else {
                    _tmpData = _cursor.getInt(_cursorIndexOfStatus);
                }
                // The nullable status integer, null included, is passed to
                // StripeRequestFactory.fromInt, and its DownloadStatus return value goes into the
                // entity unchanged.
                final DownloadStatus _tmpStatus = StripeRequestFactory.fromInt(_tmpData);
                final String _tmpChannel;
                if (_cursor.isNull(_cursorIndexOfChannel)) {
                    _tmpChannel = null;
                } else {
                    _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
                }
                // The ten values go to the constructor by position, with the derived
                // DownloadStatus in the ninth slot.
                _item = new BookingInfoEntity(_tmpId, _tmpCode, _tmpHash, _tmpTitle, _tmpSize, _tmpRequiredSize, _tmpImage, _tmpHasTour, _tmpStatus, _tmpChannel);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            if (_sentrySpan != null) {
                _sentrySpan.e();
            }
            _statement.release();
        }
    }

    /**
     * Writes one BookingInfoEntity through the EntityInsertAdapter's j and returns Unit.a.
     */
    private Object insertBookingInfo() {
        final a0_2 _sentryTransaction = j1_2.d();
        a0_2 _sentrySpan = null;
        if (_sentryTransaction != null) {
            _sentrySpan = _sentryTransaction.z("db.sql.room", "com.nordator.app.db.dao.InventoryDao");
        }
        final InventoryDao_Impl _this = (InventoryDao_Impl) this.target;
        final A_2 _db = (ApplicationDatabase_Impl) _this.__db;
        _db.c();
        try {
            ((EntityInsertAdapter) _this.__insertionAdapterOfBookingInfoEntity).j((BookingInfoEntity) this.argument);
            _db.q();
            final Unit _result = Unit.a;
            if (_sentrySpan != null) {
                _sentrySpan.a(i2_2.OK);
            }
            return _result;
        } finally {
            _db.k();
            if (_sentrySpan != null) {
                _sentrySpan.e();
            }
        }
    }

    /**
     * Deletes through __preparedStmtOfDeleteAllImages for the String argument, binding with H and
     * no null branch.
     */
    private Object deleteImages() {
        final a0_2 _sentryTransaction = j1_2.d();
        a0_2 _sentrySpan = null;
        if (_sentryTransaction != null) {
            _sentrySpan = _sentryTransaction.z("db.sql.room", "com.nordator.app.db.dao.ImageDao");
        }
        final ImageDao_Impl _this = (ImageDao_Impl) this.target;
        final A_2 _db = (ApplicationDatabase_Impl) _this.__db;
        final h_2 _stmt = ((SharedDeleteStatement) _this.__preparedStmtOfDeleteAllImages).b();
        _stmt.H(1, (String) this.argument);
        try {
            _db.c();
            try {
                _stmt.o();
                _db.q();
                final Unit _result = Unit.a;
                if (_sentrySpan != null) {
                    _sentrySpan.a(i2_2.OK);
                }
                return _result;
            } finally {
                _db.k();
                if (_sentrySpan != null) {
                    _sentrySpan.e();
                }
            }
        } finally {
            ((SharedDeleteStatement) _this.__preparedStmtOfDeleteAllImages).f(_stmt);
        }
    }

    /**
     * Inserts an Image array in one k call on the adapter held in __insertionAdapterOfImage.
     */
    private Object insertImages() {
        final a0_2 _sentryTransaction = j1_2.d();
        a0_2 _sentrySpan = null;
        if (_sentryTransaction != null) {
            _sentrySpan = _sentryTransaction.z("db.sql.room", "com.nordator.app.db.dao.ImageDao");
        }
        final ImageDao_Impl _this = (ImageDao_Impl) this.target;
        final A_2 _db = (ApplicationDatabase_Impl) _this.__db;
        _db.c();
        try {
            ((DaoInsertAdapter) _this.__insertionAdapterOfImage).k((Image[]) this.argument);
            _db.q();
            final Unit _result = Unit.a;
            if (_sentrySpan != null) {
                _sentrySpan.a(i2_2.OK);
            }
            return _result;
        } finally {
            _db.k();
            if (_sentrySpan != null) {
                _sentrySpan.e();
            }
        }
    }

    /**
     * Writes one ProductFull through the EntityUpdateAdapter in __insertionAdapterOfFavourite and
     * returns the int that i produces, boxed into an Integer by the Object return.
     */
    private Object insertFavourite() {
        final a0_2 _sentryTransaction = j1_2.d();
        a0_2 _sentrySpan = null;
        if (_sentryTransaction != null) {
            _sentrySpan = _sentryTransaction.z("db.sql.room", "com.nordator.app.db.dao.FavouriteDao");
        }
        final FavouriteDao_Impl _this = (FavouriteDao_Impl) this.target;
        final A_2 _db = (ApplicationDatabase_Impl) _this.__db;
        _db.c();
        try {
            // The int is captured inside the try, so if q later throws, the value is lost and the
            // exception propagates instead.
            final int _result = ((EntityUpdateAdapter) _this.__insertionAdapterOfFavourite).i((ProductFull) this.argument);
            _db.q();
            if (_sentrySpan != null) {
                _sentrySpan.a(i2_2.OK);
            }
            return _result;
        } finally {
            _db.k();
            if (_sentrySpan != null) {
                _sentrySpan.e();
            }
        }
    }

    /**
     * Inserts a ProductFull array in one k call on the adapter held in __insertionAdapterOfTour,
     * inside the same c, q, k and span pattern, returning Unit.a.
     */
    private Object insertFavourites() {
        final a0_2 _sentryTransaction = j1_2.d();
        a0_2 _sentrySpan = null;
        if (_sentryTransaction != null) {
            _sentrySpan = _sentryTransaction.z("db.sql.room", "com.nordator.app.db.dao.FavouriteDao");
        }
        final FavouriteDao_Impl _this = (FavouriteDao_Impl) this.target;
        final A_2 _db = (ApplicationDatabase_Impl) _this.__db;
        _db.c();
        try {
            ((DaoInsertAdapter) _this.__insertionAdapterOfTour).k((ProductFull[]) this.argument);
            _db.q();
            final Unit _result = Unit.a;
            if (_sentrySpan != null) {
                _sentrySpan.a(i2_2.OK);
            }
            return _result;
        } finally {
            _db.k();
            if (_sentrySpan != null) {
                _sentrySpan.e();
            }
        }
    }
}
