/*
 * Runs one Room query and turns each result row into a QuestWithEvents, which pairs a Tour built
 * from the row's columns with three lists for events, products and tickets. Each path follows the
 * same order. It opens an optional Sentry child span and runs the query, then scans the cursor
 * once to give each distinct id an empty list per relation. It hands those maps to the
 * AppComponent loaders, rewinds and scans again to build the objects, then closes the cursor,
 * finishes the span and releases the query. The variant field picks the result shape: call() sends
 * variant 1 to queryAll and handles 0 and all other values inline. All maps and lists are local to
 * a single call.
 */
package app.db;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.nordator.app.db.ApplicationDatabase_Impl;
import com.nordator.app.db.data.Author;
import com.nordator.app.db.data.Tour;
import com.nordator.app.db.data.relations.QuestWithEvents;

import converter.Converters;
import io.sentry.ISpan;
import io.sentry.Sentry;
import model.TourStatus;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * A raw Callable, so call() returns Object: an ArrayList of QuestWithEvents for variants 0 and 1,
 * or a single QuestWithEvents or null otherwise. Callers must cast the result to match the variant
 * they passed to the constructor.
 */
public final class QuestWithEventsCallable implements Callable {
    // 0 and 1 return every row as a list, anything else returns the first row or null
    public final int variant;

    /**
     * Provides the database handle, which is cast to ApplicationDatabase_Impl before each query.
     * Also provides the loadEvents, loadProducts and loadTickets methods, which take the id-keyed
     * maps built during the first pass.
     */
    public final AppComponent dao;

    /**
     * The statement to run; every path releases it in its finally block, so it is consumed by the
     * first call().
     */
    public final RoomSQLiteQuery query;

    /**
     * Stores the three arguments as given, with no checks; a null dao or query only surfaces once
     * call() dereferences it.
     */
    public QuestWithEventsCallable(AppComponent dao, RoomSQLiteQuery query, int variant) {
        this.variant = variant;
        this.dao = dao;
        this.query = query;
    }

    /**
     * Builds the full list for variant 1 with the same logic as the variant 0 branch in call(). A
     * change to the row mapping has to be made in all three branches, the single-row one included.
     */
    private final Object queryAll() {
        // The child span is created only when a span is already active on the current scope. With
        // none, span stays null and the query runs untraced, which the null check in the finally
        // block allows for.
        ISpan parentSpan = Sentry.getSpan();
        ISpan span;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.nordator.app.db.dao.TourDao");
        } else {
            span = null;
        }
        AppComponent dao = this.dao;
        // The cast throws ClassCastException if dao.database holds any other type.
        ApplicationDatabase_Impl database = (ApplicationDatabase_Impl) dao.database;
        RoomSQLiteQuery query = this.query;
        // The cursor is opened just before the try, and everything after this point is covered by
        // the finally block that closes it.
        Cursor cursor = DBUtil.query(database, query, true);
        ArrayList result;
        try {
            // Each index is looked up by column name, so the query's SQL must select all seventeen
            // names below, including the author's avatar, name and nickname. A missing column
            // throws IllegalArgumentException before any row is read, and the finally block still
            // closes the cursor.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int cyleRoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tour_code");
            int productIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "productId");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int mediaSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_size");
            int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            int ratingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rating");
            int reviewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "review");
            int ticketsIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ticketsId");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int progressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
            int isMuseumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_museum");
            int linkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "link");
            int qrCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "qr_code");
            int avatarIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int nicknameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nickname");
            // Three maps, one per relation, each keyed by the row's id column read as a long. Each
            // key gets its own empty ArrayList, so the loaders receive every key up front and all
            // rows with that id later pick up the same list object.
            LongSparseArray eventsById = new LongSparseArray();
            LongSparseArray productsById = new LongSparseArray();
            LongSparseArray ticketsById = new LongSparseArray();
            // collect the tour ids first so the relations can be loaded in bulk
            while (cursor.moveToNext()) {
                // The same id column is read three times per row, once for each map; a NULL id
                // adds nothing to any map.
                Long eventsKey;
                if (cursor.isNull(idIndex)) {
                    eventsKey = null;
                } else {
                    eventsKey = cursor.getLong(idIndex);
                }
                // The containsKey check keeps the first list when ids repeat: rows with ids 5, 5,
                // 7 leave two keys, 5 and 7, each mapped to one list.
                if (eventsKey != null && !eventsById.containsKey(eventsKey)) {
                    eventsById.put(eventsKey, new ArrayList<>());
                }
                Long productsKey;
                if (cursor.isNull(idIndex)) {
                    productsKey = null;
                } else {
                    productsKey = cursor.getLong(idIndex);
                }
                if (productsKey != null && !productsById.containsKey(productsKey)) {
                    productsById.put(productsKey, new ArrayList<>());
                }
                Long ticketsKey;
                if (cursor.isNull(idIndex)) {
                    ticketsKey = null;
                } else {
                    ticketsKey = cursor.getLong(idIndex);
                }
                if (ticketsKey != null && !ticketsById.containsKey(ticketsKey)) {
                    ticketsById.put(ticketsKey, new ArrayList<>());
                }
            }
            // Rewinds to before the first row; without it the second moveToNext loop would start
            // past the end and return an empty result.
            cursor.moveToPosition(-1);
            // The order matters here. The maps must hold every key before a loader sees them, and
            // the second pass reads the lists only after all three loaders have returned.
            dao.loadEvents(eventsById);
            dao.loadProducts(productsById);
            dao.loadTickets(ticketsById);
            // Sized to the row count so one QuestWithEvents per row fits; duplicate ids still
            // produce one entry each.
            result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Nullable columns are checked with isNull first, so a SQL NULL becomes a Java
                // null rather than a primitive default. The Tour id uses getInt, while the map
                // keys below use getLong on the same column.
                Integer id = cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex));
                String cyleRo = cursor.isNull(cyleRoIndex) ? null : cursor.getString(cyleRoIndex);
                Integer productId = cursor.isNull(productIdIndex) ? null : Integer.valueOf(cursor.getInt(productIdIndex));
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                // media_size is the only column read without an isNull check, so the Tour always
                // receives a primitive long here.
                long mediaSize = cursor.getLong(mediaSizeIndex);
                String image = cursor.isNull(imageIndex) ? null : cursor.getString(imageIndex);
                Integer rating = cursor.isNull(ratingIndex) ? null : Integer.valueOf(cursor.getInt(ratingIndex));
                String review;
                if (cursor.isNull(reviewIndex)) {
                    review = null;
                } else {
                    review = cursor.getString(reviewIndex);
                }
                Integer ticketsId;
                if (cursor.isNull(ticketsIdIndex)) {
                    ticketsId = null;
                } else {
                    ticketsId = cursor.getInt(ticketsIdIndex);
                }
                // The raw status integer, or null, is passed through Converters.toTourStatus, and
                // the Tour stores whatever that returns.
                TourStatus status = Converters.toTourStatus(cursor.isNull(statusIndex) ? null : Integer.valueOf(cursor.getInt(statusIndex)));
                Integer progress;
                if (cursor.isNull(progressIndex)) {
                    progress = null;
                } else {
                    progress = cursor.getInt(progressIndex);
                }
                Integer isMuseumValue;
                if (cursor.isNull(isMuseumIndex)) {
                    isMuseumValue = null;
                } else {
                    isMuseumValue = cursor.getInt(isMuseumIndex);
                }
                Boolean isMuseum;
                if (isMuseumValue == null) {
                    isMuseum = null;
                } else {
                    // Any non-zero stored value maps to true, so 1 and 2 both give true, 0 gives
                    // false and NULL keeps the Boolean null.
                    isMuseum = isMuseumValue.intValue() != 0;
                }
                String link;
                if (cursor.isNull(linkIndex)) {
                    link = null;
                } else {
                    link = cursor.getString(linkIndex);
                }
                String qrCode;
                if (cursor.isNull(qrCodeIndex)) {
                    qrCode = null;
                } else {
                    qrCode = cursor.getString(qrCodeIndex);
                }
                Author author;
                // An Author is built whenever at least one of avatar, name or nickname is
                // non-null. A row with only nickname set yields an Author with null avatar and
                // name, while all three NULL leaves the Tour's author null.
                if (cursor.isNull(avatarIndex) && (cursor.isNull(nameIndex) && cursor.isNull(nicknameIndex))) {
                    author = null;
                } else {
                    String avatar;
                    if (cursor.isNull(avatarIndex)) {
                        avatar = null;
                    } else {
                        avatar = cursor.getString(avatarIndex);
                    }
                    String name;
                    if (cursor.isNull(nameIndex)) {
                        name = null;
                    } else {
                        name = cursor.getString(nameIndex);
                    }
                    String nickname;
                    if (cursor.isNull(nicknameIndex)) {
                        nickname = null;
                    } else {
                        nickname = cursor.getString(nicknameIndex);
                    }
                    author = new Author(avatar, name, nickname);
                }
                // The fifteen constructor arguments follow the column order above, with author
                // last; cyleRo carries the tour_code column.
                Tour tour = new Tour(id, cyleRo, productId, title, mediaSize, image, rating, review, ticketsId, status,
                        progress, isMuseum, link, qrCode, author);
                // The key is re-read from the id column exactly as in the first pass, so it
                // matches a key already placed in eventsById.
                Long eventsKey;
                if (cursor.isNull(idIndex)) {
                    eventsKey = null;
                } else {
                    eventsKey = cursor.getLong(idIndex);
                }
                // A NULL id gets a fresh empty list that no loader ever saw, so such a row has no
                // events. Otherwise the list comes from the map and is the same object for every
                // row sharing that id.
                ArrayList events = eventsKey != null ? (ArrayList) eventsById.get(eventsKey.longValue()) : new ArrayList<>();
                Long productsKey;
                if (cursor.isNull(idIndex)) {
                    productsKey = null;
                } else {
                    productsKey = cursor.getLong(idIndex);
                }
                ArrayList products = productsKey != null ? (ArrayList) productsById.get(productsKey.longValue()) : new ArrayList<>();
                Long ticketsKey;
                if (cursor.isNull(idIndex)) {
                    ticketsKey = null;
                } else {
                    ticketsKey = cursor.getLong(idIndex);
                }
                ArrayList tickets;
                // Same lookup as for events and products; the boxed key is unboxed for get, and a
                // NULL id again yields an unshared empty list.
                if (ticketsKey != null) {
                    tickets = (ArrayList) ticketsById.get(ticketsKey);
                } else {
                    tickets = new ArrayList<>();
                }
                // Rows are added in cursor order, so the list keeps whatever order the query's SQL
                // produced.
                result.add(new QuestWithEvents(tour, events, products, tickets));
            }
        } finally {
            // Runs on success and on any exception from a column lookup, a loader or object
            // construction. The cursor is closed first, then the span is finished, then the query
            // is released.
            cursor.close();
            if (span != null) {
                span.finish();
            }
            // release() hands the statement back to Room, so the query must not be used again once
            // this runs.
            query.release();
        }
        // Assigned only when the try completes; if anything throws, the exception propagates after
        // the finally block and nothing is returned.
        return result;
    }

    /**
     * Dispatches on variant: 0 runs the list mapping inline, 1 delegates to queryAll, and any
     * other value, negative ones included, runs the single-row mapping.
     */
    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.variant) {
            // Identical to queryAll, including the span, the two passes and the finally cleanup.
            // It returns an ArrayList of QuestWithEvents that is empty when the query matches no
            // rows.
            case 0:
                {
                    ISpan parentSpan = Sentry.getSpan();
                    ISpan span;
                    if (parentSpan != null) {
                        span = parentSpan.startChild("db.sql.room", "com.nordator.app.db.dao.TourDao");
                    } else {
                        span = null;
                    }
                    AppComponent dao = this.dao;
                    ApplicationDatabase_Impl database = (ApplicationDatabase_Impl) dao.database;
                    RoomSQLiteQuery query = this.query;
                    Cursor cursor = DBUtil.query(database, query, true);
                    ArrayList result;
                    try {
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int cyleRoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tour_code");
                        int productIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "productId");
                        int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                        int mediaSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_size");
                        int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image");
                        int ratingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rating");
                        int reviewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "review");
                        int ticketsIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ticketsId");
                        int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                        int progressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
                        int isMuseumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_museum");
                        int linkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "link");
                        int qrCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "qr_code");
                        int avatarIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
                        int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        int nicknameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nickname");
                        // Fresh maps on every call, so keys from an earlier call never reach this
                        // result.
                        LongSparseArray eventsById = new LongSparseArray();
                        LongSparseArray productsById = new LongSparseArray();
                        LongSparseArray ticketsById = new LongSparseArray();
                        // First pass: only the id column is read, to seed the three maps with one
                        // empty list per distinct non-null id.
                        while (cursor.moveToNext()) {
                            Long eventsKey;
                            if (cursor.isNull(idIndex)) {
                                eventsKey = null;
                            } else {
                                eventsKey = cursor.getLong(idIndex);
                            }
                            if (eventsKey != null && !eventsById.containsKey(eventsKey)) {
                                eventsById.put(eventsKey, new ArrayList<>());
                            }
                            Long productsKey;
                            if (cursor.isNull(idIndex)) {
                                productsKey = null;
                            } else {
                                productsKey = cursor.getLong(idIndex);
                            }
                            if (productsKey != null && !productsById.containsKey(productsKey)) {
                                productsById.put(productsKey, new ArrayList<>());
                            }
                            Long ticketsKey;
                            if (cursor.isNull(idIndex)) {
                                ticketsKey = null;
                            } else {
                                ticketsKey = cursor.getLong(idIndex);
                            }
                            if (ticketsKey != null && !ticketsById.containsKey(ticketsKey)) {
                                ticketsById.put(ticketsKey, new ArrayList<>());
                            }
                        }
                        // Rewind before the loaders run; the second loop depends on starting from
                        // position -1.
                        cursor.moveToPosition(-1);
                        dao.loadEvents(eventsById);
                        dao.loadProducts(productsById);
                        dao.loadTickets(ticketsById);
                        // For a cursor with no rows this stays empty and is what gets returned,
                        // never null.
                        result = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            Integer id = cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex));
                            String cyleRo = cursor.isNull(cyleRoIndex) ? null : cursor.getString(cyleRoIndex);
                            Integer productId = cursor.isNull(productIdIndex) ? null : Integer.valueOf(cursor.getInt(productIdIndex));
                            String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                            // Read unconditionally, as in queryAll; the other nullable columns go
                            // through isNull.
                            long mediaSize = cursor.getLong(mediaSizeIndex);
                            String image = cursor.isNull(imageIndex) ? null : cursor.getString(imageIndex);
                            Integer rating = cursor.isNull(ratingIndex) ? null : Integer.valueOf(cursor.getInt(ratingIndex));
                            String review;
                            if (cursor.isNull(reviewIndex)) {
                                review = null;
                            } else {
                                review = cursor.getString(reviewIndex);
                            }
                            Integer ticketsId;
                            if (cursor.isNull(ticketsIdIndex)) {
                                ticketsId = null;
                            } else {
                                ticketsId = cursor.getInt(ticketsIdIndex);
                            }
                            TourStatus status = Converters.toTourStatus(cursor.isNull(statusIndex) ? null : Integer.valueOf(cursor.getInt(statusIndex)));
                            Integer progress;
                            if (cursor.isNull(progressIndex)) {
                                progress = null;
                            } else {
                                progress = cursor.getInt(progressIndex);
                            }
                            // A stored 0 becomes false, any other number true, and NULL stays
                            // null.
                            Integer isMuseumValue;
                            if (cursor.isNull(isMuseumIndex)) {
                                isMuseumValue = null;
                            } else {
                                isMuseumValue = cursor.getInt(isMuseumIndex);
                            }
                            Boolean isMuseum;
                            if (isMuseumValue == null) {
                                isMuseum = null;
                            } else {
                                isMuseum = isMuseumValue.intValue() != 0;
                            }
                            String link;
                            if (cursor.isNull(linkIndex)) {
                                link = null;
                            } else {
                                link = cursor.getString(linkIndex);
                            }
                            String qrCode;
                            if (cursor.isNull(qrCodeIndex)) {
                                qrCode = null;
                            } else {
                                qrCode = cursor.getString(qrCodeIndex);
                            }
                            // Author is null only when avatar, name and nickname are all NULL.
                            Author author;
                            if (cursor.isNull(avatarIndex) && (cursor.isNull(nameIndex) && cursor.isNull(nicknameIndex))) {
                                author = null;
                            } else {
                                String avatar;
                                if (cursor.isNull(avatarIndex)) {
                                    avatar = null;
                                } else {
                                    avatar = cursor.getString(avatarIndex);
                                }
                                String name;
                                if (cursor.isNull(nameIndex)) {
                                    name = null;
                                } else {
                                    name = cursor.getString(nameIndex);
                                }
                                String nickname;
                                if (cursor.isNull(nicknameIndex)) {
                                    nickname = null;
                                } else {
                                    nickname = cursor.getString(nicknameIndex);
                                }
                                author = new Author(avatar, name, nickname);
                            }
                            Tour tour = new Tour(id, cyleRo, productId, title, mediaSize, image, rating, review, ticketsId,
                                    status, progress, isMuseum, link, qrCode, author);
                            // Lookups use the same long key as the first pass, so rows sharing an
                            // id share list objects; a NULL id gets an empty list of its own.
                            Long eventsKey;
                            if (cursor.isNull(idIndex)) {
                                eventsKey = null;
                            } else {
                                eventsKey = cursor.getLong(idIndex);
                            }
                            ArrayList events = eventsKey != null ? (ArrayList) eventsById.get(eventsKey.longValue()) : new ArrayList<>();
                            Long productsKey;
                            if (cursor.isNull(idIndex)) {
                                productsKey = null;
                            } else {
                                productsKey = cursor.getLong(idIndex);
                            }
                            ArrayList products = productsKey != null ? (ArrayList) productsById.get(productsKey.longValue()) : new ArrayList<>();
                            Long ticketsKey;
                            if (cursor.isNull(idIndex)) {
                                ticketsKey = null;
                            } else {
                                ticketsKey = cursor.getLong(idIndex);
                            }
                            ArrayList tickets;
                            if (ticketsKey != null) {
                                tickets = (ArrayList) ticketsById.get(ticketsKey);
                            } else {
                                tickets = new ArrayList<>();
                            }
                            // One element per row, in cursor order.
                            result.add(new QuestWithEvents(tour, events, products, tickets));
                        }
                    } finally {
                        // Same cleanup order as queryAll (close, finish the span, release the
                        // query), and it runs even when a loader throws.
                        cursor.close();
                        if (span != null) {
                            span.finish();
                        }
                        query.release();
                    }
                    return result;
                }
            // Delegates to queryAll, which gives the same result shape as variant 0.
            case 1:
                return queryAll();
            // Reached for every variant other than 0 and 1. The setup and first pass match the
            // list branches, but only the first row is turned into an object.
            default:
                {
                    ISpan parentSpan = Sentry.getSpan();
                    ISpan span;
                    if (parentSpan != null) {
                        span = parentSpan.startChild("db.sql.room", "com.nordator.app.db.dao.TourDao");
                    } else {
                        span = null;
                    }
                    AppComponent dao = this.dao;
                    ApplicationDatabase_Impl database = (ApplicationDatabase_Impl) dao.database;
                    RoomSQLiteQuery query = this.query;
                    // Opened the same way as in the list branches; the cursor may hold many rows
                    // even though only one is mapped.
                    Cursor cursor = DBUtil.query(database, query, true);
                    QuestWithEvents questWithEvents;
                    try {
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int cyleRoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tour_code");
                        int productIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "productId");
                        int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                        int mediaSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_size");
                        int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image");
                        int ratingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rating");
                        int reviewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "review");
                        int ticketsIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ticketsId");
                        int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                        int progressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
                        int isMuseumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_museum");
                        int linkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "link");
                        int qrCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "qr_code");
                        int avatarIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
                        int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        int nicknameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nickname");
                        LongSparseArray eventsById = new LongSparseArray();
                        LongSparseArray productsById = new LongSparseArray();
                        LongSparseArray ticketsById = new LongSparseArray();
                        // All rows are still scanned and every distinct id goes to the loaders,
                        // even though only the first row's lists are used below; rows after the
                        // first only add keys.
                        while (cursor.moveToNext()) {
                            Long eventsKey;
                            if (cursor.isNull(idIndex)) {
                                eventsKey = null;
                            } else {
                                eventsKey = cursor.getLong(idIndex);
                            }
                            if (eventsKey != null && !eventsById.containsKey(eventsKey)) {
                                eventsById.put(eventsKey, new ArrayList<>());
                            }
                            Long productsKey;
                            if (cursor.isNull(idIndex)) {
                                productsKey = null;
                            } else {
                                productsKey = cursor.getLong(idIndex);
                            }
                            if (productsKey != null && !productsById.containsKey(productsKey)) {
                                productsById.put(productsKey, new ArrayList<>());
                            }
                            Long ticketsKey;
                            if (cursor.isNull(idIndex)) {
                                ticketsKey = null;
                            } else {
                                ticketsKey = cursor.getLong(idIndex);
                            }
                            if (ticketsKey != null && !ticketsById.containsKey(ticketsKey)) {
                                ticketsById.put(ticketsKey, new ArrayList<>());
                            }
                        }
                        // This rewind is followed by moveToFirst rather than moveToNext, which
                        // positions on row 0 from any current position.
                        cursor.moveToPosition(-1);
                        dao.loadEvents(eventsById);
                        dao.loadProducts(productsById);
                        dao.loadTickets(ticketsById);
                        // moveToFirst returns false when the cursor is empty, which takes the else
                        // branch and makes call() return null.
                        if (cursor.moveToFirst()) {
                            Integer id = cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex));
                            String cyleRo = cursor.isNull(cyleRoIndex) ? null : cursor.getString(cyleRoIndex);
                            Integer productId = cursor.isNull(productIdIndex) ? null : Integer.valueOf(cursor.getInt(productIdIndex));
                            String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                            // As in the list branches, media_size skips the null check.
                            long mediaSize = cursor.getLong(mediaSizeIndex);
                            String image = cursor.isNull(imageIndex) ? null : cursor.getString(imageIndex);
                            Integer rating = cursor.isNull(ratingIndex) ? null : Integer.valueOf(cursor.getInt(ratingIndex));
                            String review;
                            if (cursor.isNull(reviewIndex)) {
                                review = null;
                            } else {
                                review = cursor.getString(reviewIndex);
                            }
                            Integer ticketsId;
                            if (cursor.isNull(ticketsIdIndex)) {
                                ticketsId = null;
                            } else {
                                ticketsId = cursor.getInt(ticketsIdIndex);
                            }
                            TourStatus status = Converters.toTourStatus(cursor.isNull(statusIndex) ? null : Integer.valueOf(cursor.getInt(statusIndex)));
                            Integer progress;
                            if (cursor.isNull(progressIndex)) {
                                progress = null;
                            } else {
                                progress = cursor.getInt(progressIndex);
                            }
                            Integer isMuseumValue;
                            if (cursor.isNull(isMuseumIndex)) {
                                isMuseumValue = null;
                            } else {
                                isMuseumValue = cursor.getInt(isMuseumIndex);
                            }
                            Boolean isMuseum;
                            if (isMuseumValue == null) {
                                isMuseum = null;
                            } else {
                                isMuseum = isMuseumValue.intValue() != 0;
                            }
                            String link;
                            if (cursor.isNull(linkIndex)) {
                                link = null;
                            } else {
                                link = cursor.getString(linkIndex);
                            }
                            String qrCode;
                            if (cursor.isNull(qrCodeIndex)) {
                                qrCode = null;
                            } else {
                                qrCode = cursor.getString(qrCodeIndex);
                            }
                            Author author;
                            if (cursor.isNull(avatarIndex) && (cursor.isNull(nameIndex) && cursor.isNull(nicknameIndex))) {
                                author = null;
                            } else {
                                // Same null handling as in the list branches, written as
                                // conditional expressions; the Author is still skipped when all
                                // three are NULL.
                                String avatar = cursor.isNull(avatarIndex) ? null : cursor.getString(avatarIndex);
                                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                                String nickname = cursor.isNull(nicknameIndex) ? null : cursor.getString(nicknameIndex);
                                author = new Author(avatar, name, nickname);
                            }
                            Tour tour = new Tour(id, cyleRo, productId, title, mediaSize, image, rating, review, ticketsId,
                                    status, progress, isMuseum, link, qrCode, author);
                            // The relation keys come from row 0's id, so the lists belong to the
                            // first row's tour.
                            Long eventsKey;
                            if (cursor.isNull(idIndex)) {
                                eventsKey = null;
                            } else {
                                eventsKey = cursor.getLong(idIndex);
                            }
                            ArrayList events = eventsKey != null ? (ArrayList) eventsById.get(eventsKey.longValue()) : new ArrayList<>();
                            Long productsKey;
                            if (cursor.isNull(idIndex)) {
                                productsKey = null;
                            } else {
                                productsKey = cursor.getLong(idIndex);
                            }
                            ArrayList products = productsKey != null ? (ArrayList) productsById.get(productsKey.longValue()) : new ArrayList<>();
                            Long ticketsKey;
                            if (cursor.isNull(idIndex)) {
                                ticketsKey = null;
                            } else {
                                ticketsKey = cursor.getLong(idIndex);
                            }
                            // Here ticketsById.get is called with an explicit long, which is the
                            // same lookup as the unboxed call in the list branches.
                            ArrayList tickets = ticketsKey != null ? (ArrayList) ticketsById.get(ticketsKey.longValue()) : new ArrayList<>();
                            // Built only from row 0; any later rows affect the result only through
                            // the keys they added to the maps.
                            questWithEvents = new QuestWithEvents(tour, events, products, tickets);
                        } else {
                            // With no rows the result is null, and the finally block still closes
                            // the cursor, finishes the span and releases the query.
                            questWithEvents = null;
                        }
                    } finally {
                        cursor.close();
                        if (span != null) {
                            span.finish();
                        }
                        query.release();
                    }
                    // Either the first row's QuestWithEvents or null; the caller gets no signal of
                    // how many further rows the query matched.
                    return questWithEvents;
                }
        }
    }
}
