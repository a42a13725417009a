/*
 * Turns a SearchItem into the 17 bind values of an INSERT OR REPLACE into the SearchItem table,
 * flattening its nested city and country into prefixed columns. d supplies the SQL and h fills a
 * statement for one entity, so the positions in h must stay aligned with the column list in d.
 * Each nullable value goes to a0 when null and otherwise to L, H or Y by its kind, after boolean,
 * enum and Date conversion.
 */
package app.db;

import com.nordator.app.db.ApplicationDatabase_Impl;
import com.nordator.app.db.data.Country;
import com.nordator.app.db.data.SearchItem;
import com.nordator.app.network.data.store.response.City;

import O3.h_2;

import java.util.Date;

public final class SearchItemInsertionAdapter extends J3.l {
    public final AppDatabaseHolder converters;

    public SearchItemInsertionAdapter(AppDatabaseHolder outer, ApplicationDatabase_Impl __db) {
        super(__db);
        this.converters = outer;
    }

    @Override
    public final String d() {
        // Placeholder order matches the column list, so position 1 is id and position 17 is
        // country_count; with OR REPLACE, a row that clashes on a uniqueness constraint is
        // replaced instead of failing the insert.
        return "INSERT OR REPLACE INTO `SearchItem` (`id`,`title`,`name`,`preview`,`price`,`currency`,`currencyCode`,`available`,`type`,`lastTimeVisited`,`city_id`,`city_name`,`city_preview`,`city_count`,`country_id`,`country_name`,`country_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void h(h_2 statement, Object entity) {
        // entity must be a SearchItem; anything else throws ClassCastException.
        SearchItem value = (SearchItem) entity;
        if (value.getId() == null) {
            statement.a0(1);
        } else {
            // Numeric wrappers are checked for null before unboxing, since intValue on null would
            // throw.
            statement.L(1, value.getId().intValue());
        }
        if (value.getTitle() == null) {
            statement.a0(2);
        } else {
            statement.H(2, value.getTitle());
        }
        if (value.getName() == null) {
            statement.a0(3);
        } else {
            statement.H(3, value.getName());
        }
        if (value.getPreview() == null) {
            statement.a0(4);
        } else {
            statement.H(4, value.getPreview());
        }
        if (value.getPrice() == null) {
            statement.a0(5);
        } else {
            // Y takes the value first and the index second, the reverse of L and H.
            statement.Y(value.getPrice().doubleValue(), 5);
        }
        if (value.getCurrency() == null) {
            statement.a0(6);
        } else {
            statement.H(6, value.getCurrency());
        }
        if (value.getCurrencyCode() == null) {
            statement.a0(7);
        } else {
            statement.H(7, value.getCurrencyCode());
        }
        Boolean available = value.getAvailable();
        // Booleans become integers: true binds 1 and false binds 0 at position 8.
        Integer num = available == null ? null : Integer.valueOf(value.getAvailable().booleanValue() ? 1 : 0);
        if (num == null) {
            statement.a0(8);
        } else {
            statement.L(8, num.intValue());
        }
        if (value.getType() == null) {
            statement.a0(9);
        } else {
            SearchItem.SearchItemType type = value.getType();
            String str;
            // Binds the constant's name, so TOUR is stored as "TOUR"; a constant beyond these
            // three throws IllegalArgumentException and aborts the bind.
            switch (type) {
                case TOUR:
                    str = "TOUR";
                    break;
                case ATTRACTION:
                    str = "ATTRACTION";
                    break;
                case CITY:
                    str = "CITY";
                    break;
                default:
                    throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + type);
            }
            statement.H(9, str);
        }
        Date lastTimeVisited = value.getLastTimeVisited();
        // Dates are stored as epoch milliseconds from getTime, e.g. one second after the epoch
        // binds 1000.
        Long valueOf = lastTimeVisited == null ? null : Long.valueOf(lastTimeVisited.getTime());
        if (valueOf == null) {
            statement.a0(10);
        } else {
            statement.L(10, valueOf.longValue());
        }
        City city = value.getCity();
        // A missing city and a city whose four fields are all null bind alike, through a0 at
        // positions 11 to 14.
        if (city == null) {
            statement.a0(11);
            statement.a0(12);
            statement.a0(13);
            statement.a0(14);
        } else {
            if (city.getId() == null) {
                statement.a0(11);
            } else {
                statement.L(11, city.getId().intValue());
            }
            if (city.getName() == null) {
                statement.a0(12);
            } else {
                statement.H(12, city.getName());
            }
            if (city.getPreview() == null) {
                statement.a0(13);
            } else {
                statement.H(13, city.getPreview());
            }
            if (city.getItemsCount() == null) {
                statement.a0(14);
            } else {
                statement.L(14, city.getItemsCount().intValue());
            }
        }
        Country country = value.getCountry();
        // Country has three columns, 15 to 17, with no preview, so its block binds one position
        // fewer than the city's.
        if (country == null) {
            statement.a0(15);
            statement.a0(16);
            statement.a0(17);
        } else {
            if (country.getId() == null) {
                statement.a0(15);
            } else {
                statement.L(15, country.getId().intValue());
            }
            if (country.getName() == null) {
                statement.a0(16);
            } else {
                statement.H(16, country.getName());
            }
            if (country.getItemsCount() == null) {
                statement.a0(17);
            } else {
                statement.L(17, country.getItemsCount().intValue());
            }
        }
    }
}
