/*
 * Runs a prepared statement against holder.database and maps each row to a SearchItem, reading
 * seventeen columns. Plain columns become nullable boxed values, the type text is matched to a
 * SearchItemType, and lastTimeVisited is turned into a Date. The city_ and country_ prefixed
 * columns form optional City and Country objects. An io.sentry span labelled with the SearchDao
 * name wraps the read when j1_2.d() returns a parent. Cleanup is written twice, once after the
 * loop and once in a catch of Throwable, so the cursor is closed, the span finished and the
 * statement released on success and on failure.
 */
package app.db;

import android.database.Cursor;

import com.nordator.app.db.data.Country;
import com.nordator.app.db.data.SearchItem;
import com.nordator.app.network.data.store.response.City;

import io.sentry.a0_2;
import io.sentry.j1_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class SearchItemQuery implements Callable {
    /**
     * Released by call() on both the success path and the failure path, after the cursor is
     * closed.
     */
    public final J3.H_2 statement;
    /**
     * Only its database field is used, as the target of the query.
     */
    public final AppDatabaseHolder holder;

    public SearchItemQuery(AppDatabaseHolder appDatabaseHolder, J3.H_2 statement) {
        this.holder = appDatabaseHolder;
        this.statement = statement;
    }

    /**
     * Returns a List of SearchItem in cursor order; an empty result gives an empty list.
     */
    @Override
    public final Object call() {
        Integer _tmp;
        String _tmp_1;
        String _tmp_2;
        String _tmp_3;
        Double _tmp_4;
        String _tmp_5;
        String _tmp_6;
        Boolean _tmp_7;
        String _tmp_8;
        SearchItem.SearchItemType _tmpEnumType;
        Long _tmp_9;
        Date _tmpLastTimeVisited;
        Integer _tmp_10;
        String _tmp_11;
        String _tmp_12;
        Integer _tmp_13;
        City _tmpCity;
        Integer _tmp_14;
        String _tmp_15;
        Integer _tmp_16;
        Country _tmpCountry;
        a0_2 trace = j1_2.d();
        a0_2 _span = trace != null ? trace.z("db.sql.room", "com.nordator.app.db.dao.SearchDao") : null;
        // The cursor is opened before the try, and both ways out of the try close it.
        Cursor _cursor = a.a_2.E(this.holder.database, this.statement, false);
        try {
            // Column indexes are resolved by name once and reused for each row.
            int _cursorIndexOfId = X3.a_2.o(_cursor, "id");
            int _cursorIndexOfTitle = X3.a_2.o(_cursor, "title");
            int _cursorIndexOfName = X3.a_2.o(_cursor, "name");
            int _cursorIndexOfPreview = X3.a_2.o(_cursor, "preview");
            int _cursorIndexOfPrice = X3.a_2.o(_cursor, "price");
            int _cursorIndexOfCurrency = X3.a_2.o(_cursor, "currency");
            int _cursorIndexOfCurrencyCode = X3.a_2.o(_cursor, "currencyCode");
            int _cursorIndexOfAvailable = X3.a_2.o(_cursor, "available");
            int _cursorIndexOfType = X3.a_2.o(_cursor, "type");
            int _cursorIndexOfLastTimeVisited = X3.a_2.o(_cursor, "lastTimeVisited");
            int _cursorIndexOfCityId = X3.a_2.o(_cursor, "city_id");
            int _cursorIndexOfCityName = X3.a_2.o(_cursor, "city_name");
            int _cursorIndexOfCityPreview = X3.a_2.o(_cursor, "city_preview");
            int _cursorIndexOfCityCount = X3.a_2.o(_cursor, "city_count");
            int _cursorIndexOfCountryId = X3.a_2.o(_cursor, "country_id");
            int _cursorIndexOfCountryName = X3.a_2.o(_cursor, "country_name");
            int _cursorIndexOfCountryCount = X3.a_2.o(_cursor, "country_count");
            List<SearchItem> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmp = null;
                } else {
                    _tmp = Integer.valueOf(_cursor.getInt(_cursorIndexOfId));
                }
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfTitle);
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfName);
                }
                if (_cursor.isNull(_cursorIndexOfPreview)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfPreview);
                }
                if (_cursor.isNull(_cursorIndexOfPrice)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = Double.valueOf(_cursor.getDouble(_cursorIndexOfPrice));
                }
                if (_cursor.isNull(_cursorIndexOfCurrency)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfCurrency);
                }
                if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfCurrencyCode);
                }
                // available works like a flag: NULL gives null, 0 gives false, and any other
                // integer gives true.
                Integer _tmp_17 = _cursor.isNull(_cursorIndexOfAvailable) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfAvailable));
                if (_tmp_17 == null) {
                    _tmp_7 = null;
                } else {
                    if (_tmp_17.intValue() != 0) {
                        _tmp_7 = true;
                    } else {
                        _tmp_7 = false;
                    }
                }
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getString(_cursorIndexOfType);
                }
                // Matching is exact and case-sensitive: TOUR maps to TOUR, but tour or any other
                // text throws IllegalArgumentException. The catch below turns that into cleanup
                // and a rethrow, so one bad row fails the whole query and no partial list is
                // returned.
                if (_tmp_8 == null) {
                    _tmpEnumType = null;
                } else if (_tmp_8.equals("CITY")) {
                    _tmpEnumType = SearchItem.SearchItemType.CITY;
                } else if (_tmp_8.equals("TOUR")) {
                    _tmpEnumType = SearchItem.SearchItemType.TOUR;
                } else if (_tmp_8.equals("ATTRACTION")) {
                    _tmpEnumType = SearchItem.SearchItemType.ATTRACTION;
                } else {
                    throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _tmp_8);
                }
                if (_cursor.isNull(_cursorIndexOfLastTimeVisited)) {
                    _tmp_9 = null;
                } else {
                    // The long is boxed into _tmp_9 so the null check below can tell a NULL column
                    // from a stored 0.
                    _tmp_9 = _cursor.getLong(_cursorIndexOfLastTimeVisited);
                }
                if (_tmp_9 == null) {
                    _tmpLastTimeVisited = null;
                } else {
                    // The stored number is taken as milliseconds since the epoch, the unit
                    // java.util.Date uses; a stored 0 gives the epoch itself, not null.
                    _tmpLastTimeVisited = new Date(_tmp_9.longValue());
                }
                // City stays null only when all four city_ columns are NULL; one non-null column,
                // such as city_count 3, yields a City with its other fields null.
                if (_cursor.isNull(_cursorIndexOfCityId) && _cursor.isNull(_cursorIndexOfCityName) && _cursor.isNull(_cursorIndexOfCityPreview) && _cursor.isNull(_cursorIndexOfCityCount)) {
                    _tmpCity = null;
                } else {
                    if (_cursor.isNull(_cursorIndexOfCityId)) {
                        _tmp_10 = null;
                    } else {
                        _tmp_10 = Integer.valueOf(_cursor.getInt(_cursorIndexOfCityId));
                    }
                    if (_cursor.isNull(_cursorIndexOfCityName)) {
                        _tmp_11 = null;
                    } else {
                        _tmp_11 = _cursor.getString(_cursorIndexOfCityName);
                    }
                    if (_cursor.isNull(_cursorIndexOfCityPreview)) {
                        _tmp_12 = null;
                    } else {
                        _tmp_12 = _cursor.getString(_cursorIndexOfCityPreview);
                    }
                    if (_cursor.isNull(_cursorIndexOfCityCount)) {
                        _tmp_13 = null;
                    } else {
                        _tmp_13 = _cursor.getInt(_cursorIndexOfCityCount);
                    }
                    // City argument order is id, name, preview, count.
                    _tmpCity = new City(_tmp_10, _tmp_11, _tmp_12, _tmp_13);
                }
                // Country follows the same all-NULL rule over its three country_ columns.
                if (_cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfCountryName) && _cursor.isNull(_cursorIndexOfCountryCount)) {
                    _tmpCountry = null;
                } else {
                    if (_cursor.isNull(_cursorIndexOfCountryId)) {
                        _tmp_14 = null;
                    } else {
                        _tmp_14 = Integer.valueOf(_cursor.getInt(_cursorIndexOfCountryId));
                    }
                    if (_cursor.isNull(_cursorIndexOfCountryName)) {
                        _tmp_15 = null;
                    } else {
                        _tmp_15 = _cursor.getString(_cursorIndexOfCountryName);
                    }
                    if (_cursor.isNull(_cursorIndexOfCountryCount)) {
                        _tmp_16 = null;
                    } else {
                        _tmp_16 = _cursor.getInt(_cursorIndexOfCountryCount);
                    }
                    _tmpCountry = new Country(_tmp_14, _tmp_15, _tmp_16);
                }
                // SearchItem receives city and country before the type and visit date, in the
                // order id, title, name, preview, price, currency, currencyCode, available, city,
                // country, type, lastTimeVisited.
                _result.add(new SearchItem(_tmp, _tmp_1, _tmp_2, _tmp_3, _tmp_4, _tmp_5, _tmp_6, _tmp_7, _tmpCity, _tmpCountry, _tmpEnumType, _tmpLastTimeVisited));
            }
            // Success-path cleanup mirrors the catch block, and the two must stay in step when
            // either one changes.
            _cursor.close();
            if (_span != null) {
                _span.e();
            }
            this.statement.release();
            return _result;
        } catch (Throwable th) {
            _cursor.close();
            if (_span != null) {
                _span.e();
            }
            this.statement.release();
            throw th;
        }
    }
}
