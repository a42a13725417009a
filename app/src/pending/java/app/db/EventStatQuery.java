/*
 * Runs a prepared statement against the owner's database and turns each result row into an
 * EventStat. A LocationDB built from the location columns is attached when any of them is
 * non-null. call() branches on queryType, but case 0 and the default branch read the same thirteen
 * columns in the same way and differ only in local variable names. Each branch opens an io.sentry
 * span when j1_2.d() returns a parent and reads the Cursor returned by a.a_2.E. A finally block
 * then closes the cursor, finishes the span and releases the statement, whether reading succeeds
 * or throws.
 */
package app.db;

import android.database.Cursor;

import com.nordator.app.db.ApplicationDatabase_Impl;
import com.nordator.app.db.data.EventStat;
import com.nordator.app.db.data.LocationDB;

import io.sentry.a0_2;
import io.sentry.j1_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class EventStatQuery implements Callable {
    /**
     * Selects the branch in call(): 0 takes the first case and every other value falls to default,
     * and both produce the same mapping.
     */
    public final int queryType;
    /**
     * The prepared query passed to a.a_2.E; call() releases it in its finally block after every
     * run, including runs that throw.
     */
    public final J3.H_2 statement;
    /**
     * Supplies the database through its root field, which call() casts to
     * ApplicationDatabase_Impl; a root of any other type makes that cast throw ClassCastException.
     */
    public final UploadCallback owner;

    /**
     * Stores the three values as given; queryType is not checked, since any value other than 0 is
     * handled by the default branch.
     */
    public EventStatQuery(UploadCallback owner, J3.H_2 statement, int i) {
        this.queryType = i;
        this.owner = owner;
        this.statement = statement;
    }

    // Both query variants read the same columns into EventStat rows.
    @Override
    public final Object call() {
        // All row temporaries are declared once here and shared by both branches; each is assigned
        // on every path before it is read within a row, so no value carries over from the previous
        // row.
        Integer _tmp;
        String _tmp_1;
        Integer _tmp_2;
        Long _tmp_3;
        Integer _tmp_4;
        Integer _tmp_5;
        Boolean _tmp_6;
        Boolean _tmp_7;
        Double _tmp_8;
        Double _tmp_9;
        Integer _tmp_10;
        String _tmp_11;
        Integer _tmp_12;
        Long _tmp_13;
        Integer _tmp_14;
        Integer _tmp_15;
        String _tmp_16;
        String _tmp_17;
        Double _tmpLat;
        Long _tmpLocationTime;
        Double _tmpLat2;
        Double _tmpLon2;
        Double _tmpRadius2;
        Long _tmpLocationTime2;
        a0_2 trace;
        a0_2 _span;
        Cursor _cursor;
        // Any queryType other than 0, such as 1 or -1, runs the default branch, which maps rows
        // exactly like case 0.
        switch (this.queryType) {
            case 0:
                a0_2 trace3 = j1_2.d();
                // The span is created only when j1_2.d() returns non-null; otherwise _span2 stays
                // null and the finally block skips finishing it.
                a0_2 _span2 = trace3 != null ? trace3.z("db.sql.room", "com.nordator.app.db.dao.StatsDao") : null;
                // The Cursor returned here is owned by this branch and is closed in the finally
                // block on every exit from the try.
                Cursor _cursor2 = a.a_2.E((ApplicationDatabase_Impl) this.owner.root, this.statement, false);
                try {
                    // Column indexes are resolved by name once, before the loop, and reused for
                    // every row; these lookups sit inside the try, so the cursor is still closed
                    // if one of them fails.
                    int _cursorIndexOfLocalId = X3.a_2.o(_cursor2, "localId");
                    int _cursorIndexOfCyleRo = X3.a_2.o(_cursor2, "cyleRo");
                    int _cursorIndexOfId = X3.a_2.o(_cursor2, "id");
                    int _cursorIndexOfOrder = X3.a_2.o(_cursor2, "order");
                    int _cursorIndexOfTime = X3.a_2.o(_cursor2, "time");
                    int _cursorIndexOfHints = X3.a_2.o(_cursor2, "hints");
                    int _cursorIndexOfPenalty = X3.a_2.o(_cursor2, "penalty");
                    int _cursorIndexOfSent = X3.a_2.o(_cursor2, "sent");
                    int _cursorIndexOfId2 = X3.a_2.o(_cursor2, "locationDB_id");
                    int _cursorIndexOfLat = X3.a_2.o(_cursor2, "lat");
                    int _cursorIndexOfLon = X3.a_2.o(_cursor2, "lon");
                    int _cursorIndexOfRadius = X3.a_2.o(_cursor2, "radius");
                    int _cursorIndexOfTime2 = X3.a_2.o(_cursor2, "locationDB_time");
                    // The list is sized from getCount(); an empty result set skips the loop and
                    // returns an empty list, never null.
                    List<EventStat> _result = new ArrayList<>(_cursor2.getCount());
                    while (_cursor2.moveToNext()) {
                        // Each nullable column is checked with isNull first because getInt on a
                        // NULL column yields a number rather than null; a NULL localId therefore
                        // stays null in the EventStat.
                        if (_cursor2.isNull(_cursorIndexOfLocalId)) {
                            _tmp = null;
                        } else {
                            _tmp = Integer.valueOf(_cursor2.getInt(_cursorIndexOfLocalId));
                        }
                        if (_cursor2.isNull(_cursorIndexOfCyleRo)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor2.getString(_cursorIndexOfCyleRo);
                        }
                        // The id column is read as a String and becomes the third constructor
                        // argument, between cyleRo and order.
                        if (_cursor2.isNull(_cursorIndexOfId)) {
                            _tmp_16 = null;
                        } else {
                            _tmp_16 = _cursor2.getString(_cursorIndexOfId);
                        }
                        if (_cursor2.isNull(_cursorIndexOfOrder)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = Integer.valueOf(_cursor2.getInt(_cursorIndexOfOrder));
                        }
                        if (_cursor2.isNull(_cursorIndexOfTime)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = Long.valueOf(_cursor2.getLong(_cursorIndexOfTime));
                        }
                        if (_cursor2.isNull(_cursorIndexOfHints)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = Integer.valueOf(_cursor2.getInt(_cursorIndexOfHints));
                        }
                        if (_cursor2.isNull(_cursorIndexOfPenalty)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = Integer.valueOf(_cursor2.getInt(_cursorIndexOfPenalty));
                        }
                        // sent is read as an integer and then converted: NULL gives null, 0 gives
                        // false, and any other value, for example 1 or 5, gives true.
                        Integer _tmp_18 = _cursor2.isNull(_cursorIndexOfSent) ? null : Integer.valueOf(_cursor2.getInt(_cursorIndexOfSent));
                        if (_tmp_18 == null) {
                            _tmp_6 = null;
                        } else {
                            if (_tmp_18.intValue() != 0) {
                                _tmp_6 = true;
                            } else {
                                _tmp_6 = false;
                            }
                        }
                        LocationDB _tmpLocationDB;
                        // The LocationDB is left null only when all five location columns are
                        // NULL; if just lat is set, say 59.9, a LocationDB is still built with lat
                        // 59.9 and its other four fields null.
                        if (_cursor2.isNull(_cursorIndexOfId2) && _cursor2.isNull(_cursorIndexOfLat) && _cursor2.isNull(_cursorIndexOfLon) && _cursor2.isNull(_cursorIndexOfRadius) && _cursor2.isNull(_cursorIndexOfTime2)) {
                            _tmpLocationDB = null;
                        } else {
                            if (_cursor2.isNull(_cursorIndexOfId2)) {
                                _tmp_14 = null;
                            } else {
                                _tmp_14 = Integer.valueOf(_cursor2.getInt(_cursorIndexOfId2));
                            }
                            if (_cursor2.isNull(_cursorIndexOfLat)) {
                                _tmpLat = null;
                            } else {
                                _tmpLat = Double.valueOf(_cursor2.getDouble(_cursorIndexOfLat));
                            }
                            if (_cursor2.isNull(_cursorIndexOfLon)) {
                                _tmp_8 = null;
                            } else {
                                _tmp_8 = Double.valueOf(_cursor2.getDouble(_cursorIndexOfLon));
                            }
                            if (_cursor2.isNull(_cursorIndexOfRadius)) {
                                _tmp_9 = null;
                            } else {
                                _tmp_9 = Double.valueOf(_cursor2.getDouble(_cursorIndexOfRadius));
                            }
                            if (_cursor2.isNull(_cursorIndexOfTime2)) {
                                _tmpLocationTime = null;
                            } else {
                                _tmpLocationTime = Long.valueOf(_cursor2.getLong(_cursorIndexOfTime2));
                            }
                            // Constructor argument order is location id, lat, lon, radius, then
                            // location time.
                            _tmpLocationDB = new LocationDB(_tmp_14, _tmpLat, _tmp_8, _tmp_9, _tmpLocationTime);
                        }
                        // EventStat receives localId, cyleRo, id, order, time, hints and penalty,
                        // then the LocationDB, and last the sent flag, even though sent was read
                        // before the location columns.
                        _result.add(new EventStat(_tmp, _tmp_1, _tmp_16, _tmp_2, _tmp_3, _tmp_4, _tmp_5, _tmpLocationDB, _tmp_6));
                    }
                    // Returning from inside the try still runs the finally block, so the list is
                    // handed back only after the cursor is closed and the statement released.
                    return _result;
                } finally {
                    // Cleanup order is cursor close, span finish, then statement release; it runs
                    // on normal return and on any exception thrown while reading.
                    _cursor2.close();
                    if (_span2 != null) {
                        _span2.e();
                    }
                    this.statement.release();
                }
            // Same mapping as case 0 with separate local names; any change to columns or
            // constructor arguments must be made in both branches to keep their results equal.
            default:
                trace = j1_2.d();
                _span = trace != null ? trace.z("db.sql.room", "com.nordator.app.db.dao.StatsDao") : null;
                _cursor = a.a_2.E((ApplicationDatabase_Impl) this.owner.root, this.statement, false);
                try {
                    // Looks up the same thirteen column names as case 0, once, before the loop.
                    int _cursorIndexOfLocalId2 = X3.a_2.o(_cursor, "localId");
                    int _cursorIndexOfCyleRo2 = X3.a_2.o(_cursor, "cyleRo");
                    int _cursorIndexOfId3 = X3.a_2.o(_cursor, "id");
                    int _cursorIndexOfOrder2 = X3.a_2.o(_cursor, "order");
                    int _cursorIndexOfTime3 = X3.a_2.o(_cursor, "time");
                    int _cursorIndexOfHints2 = X3.a_2.o(_cursor, "hints");
                    int _cursorIndexOfPenalty2 = X3.a_2.o(_cursor, "penalty");
                    int _cursorIndexOfSent2 = X3.a_2.o(_cursor, "sent");
                    int _cursorIndexOfId22 = X3.a_2.o(_cursor, "locationDB_id");
                    int _cursorIndexOfLat2 = X3.a_2.o(_cursor, "lat");
                    int _cursorIndexOfLon2 = X3.a_2.o(_cursor, "lon");
                    int _cursorIndexOfRadius2 = X3.a_2.o(_cursor, "radius");
                    int _cursorIndexOfTime22 = X3.a_2.o(_cursor, "locationDB_time");
                    List<EventStat> _result2 = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        if (_cursor.isNull(_cursorIndexOfLocalId2)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = Integer.valueOf(_cursor.getInt(_cursorIndexOfLocalId2));
                        }
                        if (_cursor.isNull(_cursorIndexOfCyleRo2)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _cursor.getString(_cursorIndexOfCyleRo2);
                        }
                        if (_cursor.isNull(_cursorIndexOfId3)) {
                            _tmp_17 = null;
                        } else {
                            _tmp_17 = _cursor.getString(_cursorIndexOfId3);
                        }
                        if (_cursor.isNull(_cursorIndexOfOrder2)) {
                            _tmp_12 = null;
                        } else {
                            _tmp_12 = Integer.valueOf(_cursor.getInt(_cursorIndexOfOrder2));
                        }
                        if (_cursor.isNull(_cursorIndexOfTime3)) {
                            _tmp_13 = null;
                        } else {
                            _tmp_13 = Long.valueOf(_cursor.getLong(_cursorIndexOfTime3));
                        }
                        if (_cursor.isNull(_cursorIndexOfHints2)) {
                            _tmp_14 = null;
                        } else {
                            // Here _tmp_14 holds hints, while in case 0 it held the location id;
                            // it is set on both sides of this if, so every row gets its own value.
                            _tmp_14 = Integer.valueOf(_cursor.getInt(_cursorIndexOfHints2));
                        }
                        if (_cursor.isNull(_cursorIndexOfPenalty2)) {
                            _tmp_15 = null;
                        } else {
                            _tmp_15 = Integer.valueOf(_cursor.getInt(_cursorIndexOfPenalty2));
                        }
                        Integer _tmp_19 = _cursor.isNull(_cursorIndexOfSent2) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSent2));
                        if (_tmp_19 == null) {
                            _tmp_7 = null;
                        } else {
                            if (_tmp_19.intValue() != 0) {
                                _tmp_7 = true;
                            } else {
                                _tmp_7 = false;
                            }
                        }
                        LocationDB _tmpLocationDB3;
                        // Same all-NULL rule as case 0: any single non-null location column yields
                        // a LocationDB.
                        if (_cursor.isNull(_cursorIndexOfId22) && _cursor.isNull(_cursorIndexOfLat2) && _cursor.isNull(_cursorIndexOfLon2) && _cursor.isNull(_cursorIndexOfRadius2) && _cursor.isNull(_cursorIndexOfTime22)) {
                            _tmpLocationDB3 = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfId22)) {
                                // _tmp_5 is reused for the location id in this branch; penalty was
                                // already stored in _tmp_15, so nothing read for this row is
                                // overwritten.
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = Integer.valueOf(_cursor.getInt(_cursorIndexOfId22));
                            }
                            if (_cursor.isNull(_cursorIndexOfLat2)) {
                                _tmpLat2 = null;
                            } else {
                                _tmpLat2 = Double.valueOf(_cursor.getDouble(_cursorIndexOfLat2));
                            }
                            if (_cursor.isNull(_cursorIndexOfLon2)) {
                                _tmpLon2 = null;
                            } else {
                                _tmpLon2 = Double.valueOf(_cursor.getDouble(_cursorIndexOfLon2));
                            }
                            if (_cursor.isNull(_cursorIndexOfRadius2)) {
                                _tmpRadius2 = null;
                            } else {
                                _tmpRadius2 = Double.valueOf(_cursor.getDouble(_cursorIndexOfRadius2));
                            }
                            if (_cursor.isNull(_cursorIndexOfTime22)) {
                                _tmpLocationTime2 = null;
                            } else {
                                _tmpLocationTime2 = Long.valueOf(_cursor.getLong(_cursorIndexOfTime22));
                            }
                            _tmpLocationDB3 = new LocationDB(_tmp_5, _tmpLat2, _tmpLon2, _tmpRadius2, _tmpLocationTime2);
                        }
                        // Argument order matches case 0, so both branches build identical
                        // EventStat objects from identical rows.
                        _result2.add(new EventStat(_tmp_10, _tmp_11, _tmp_17, _tmp_12, _tmp_13, _tmp_14, _tmp_15, _tmpLocationDB3, _tmp_7));
                    }
                    return _result2;
                } finally {
                    // Same cleanup as case 0: the cursor is closed and the statement released on
                    // every exit from this branch.
                    _cursor.close();
                    if (_span != null) {
                        _span.e();
                    }
                    this.statement.release();
                }
        }
    }
}
