/*
 * Reads products from FavouriteDaoHolder's database by running a supplied query and mapping each
 * cursor row into a ProductFull. call dispatches on kind: 0 goes to readFavouritesForFirstKind and
 * any other value to readFavouritesForOtherKinds. The two methods carry out the same steps on the
 * same thirteen columns. Each opens a Sentry child span when a parent span exists, then reads all
 * rows into a list. In finally it closes the cursor, finishes the span and releases the query, in
 * that order.
 */
package app.db;

import android.database.Cursor;

import com.nordator.app.db.ApplicationDatabase_Impl;
import com.nordator.app.network.data.store.response.ProductFull;

import io.sentry.ISpan;
import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class FavouriteProductsCallable implements Callable {
    /**
     * 0 picks readFavouritesForFirstKind; any other value, negatives included, picks
     * readFavouritesForOtherKinds.
     */
    public final int kind;
    public final FavouriteDaoHolder owner;
    /**
     * Supplied by the caller and released in the finally block of whichever read method runs.
     */
    public final J3.H_2 query;

    public FavouriteProductsCallable(FavouriteDaoHolder owner, J3.H_2 query, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.query = query;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return readFavouritesForFirstKind(this);
            default:
                return readFavouritesForOtherKinds(this);
        }
    }

    /**
     * Returns one ProductFull per row, in cursor order. A query with no rows yields an empty list,
     * not null.
     */
    public static List readFavouritesForOtherKinds(FavouriteProductsCallable callable) {
        Double price;
        Integer productType;
        ISpan parent = Sentry.getSpan();
        ISpan dbSpan;
        if (parent != null) {
            // Without an active parent span no child span is created, and the null check in
            // finally skips finishing it.
            dbSpan = parent.startChild("db.sql.room", "com.nordator.app.db.dao.FavouriteDao");
        } else {
            dbSpan = null;
        }

        FavouriteDaoHolder favouriteDao = callable.owner;
        ApplicationDatabase_Impl database = (ApplicationDatabase_Impl) favouriteDao.database;
        J3.H_2 query = callable.query;
        // The cursor is obtained before the try, so the finally block covers only the column
        // lookup and row reading.
        Cursor cursor = a.a_2.E(database, query, false);
        try {
            // Column positions are resolved by name once, before the loop, and reused for every
            // row.
            int columnId = X3.a_2.o(cursor, "id");
            int columnTitle = X3.a_2.o(cursor, "title");
            int columnDurationMin = X3.a_2.o(cursor, "durationMin");
            int columnDurationMax = X3.a_2.o(cursor, "durationMax");
            int columnCategory = X3.a_2.o(cursor, "category");
            int columnPreviewImage = X3.a_2.o(cursor, "previewImage");
            int columnPrice = X3.a_2.o(cursor, "price");
            int columnExprice = X3.a_2.o(cursor, "exprice");
            int columnDiscount = X3.a_2.o(cursor, "discount");
            int columnCurrency = X3.a_2.o(cursor, "currency");
            int columnCurrencyCode = X3.a_2.o(cursor, "currencyCode");
            int columnProductType = X3.a_2.o(cursor, "productType");
            int columnAdvisory = X3.a_2.o(cursor, "advisoryInformation");
            // getCount presizes the list; for example, 12 rows give capacity 12, so adding never
            // has to grow it.
            ArrayList productList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                ProductFull product = new ProductFull();
                // Every column is checked for NULL first, so a SQL NULL becomes a Java null
                // instead of 0 or 0.0. For example, a row with a NULL discount gets
                // setDiscount(null).
                Integer id = cursor.isNull(columnId) ? null : cursor.getInt(columnId);
                product.setId(id);
                String title = cursor.isNull(columnTitle) ? null : cursor.getString(columnTitle);
                product.setTitle(title);
                Integer durationMin = cursor.isNull(columnDurationMin) ? null : cursor.getInt(columnDurationMin);
                product.setDurationMin(durationMin);
                Integer durationMax = cursor.isNull(columnDurationMax) ? null : cursor.getInt(columnDurationMax);
                product.setDurationMax(durationMax);
                String category = cursor.isNull(columnCategory) ? null : cursor.getString(columnCategory);
                product.setCategory(category);
                String previewImage = cursor.isNull(columnPreviewImage) ? null : cursor.getString(columnPreviewImage);
                product.setPreviewImage(previewImage);
                // The price local is reused for price, exprice and discount. Each value is set on
                // the product before the next read overwrites it.
                price = cursor.isNull(columnPrice) ? null : cursor.getDouble(columnPrice);
                product.setPrice(price);
                price = cursor.isNull(columnExprice) ? null : cursor.getDouble(columnExprice);
                product.setExprice(price);
                price = cursor.isNull(columnDiscount) ? null : cursor.getDouble(columnDiscount);
                product.setDiscount(price);
                String currency = cursor.isNull(columnCurrency) ? null : cursor.getString(columnCurrency);
                product.setCurrency(currency);
                String currencyCode = cursor.isNull(columnCurrencyCode) ? null : cursor.getString(columnCurrencyCode);
                product.setCurrencyCode(currencyCode);
                productType = cursor.isNull(columnProductType) ? null : cursor.getInt(columnProductType);
                product.setProductType(productType);
                String advisory = cursor.isNull(columnAdvisory) ? null : cursor.getString(columnAdvisory);
                product.setAdvisoryInformation(advisory);
                productList.add(product);
            }
            return productList;
        } finally {
            // These three steps run whether the loop completes or throws, and they finish before
            // the list reaches the caller.
            cursor.close();
            if (dbSpan != null) {
                dbSpan.finish();
            }
            query.release();
        }
    }

    /**
     * Performs the same row mapping as readFavouritesForOtherKinds but is reached only for kind 0,
     * so a change made to one copy does not reach the other.
     */
    public static List readFavouritesForFirstKind(FavouriteProductsCallable callable) {
        Double price;
        Integer productType;
        ISpan parent = Sentry.getSpan();
        ISpan dbSpan;
        if (parent != null) {
            dbSpan = parent.startChild("db.sql.room", "com.nordator.app.db.dao.FavouriteDao");
        } else {
            dbSpan = null;
        }

        FavouriteDaoHolder favouriteDao = callable.owner;
        ApplicationDatabase_Impl database = (ApplicationDatabase_Impl) favouriteDao.database;
        J3.H_2 query = callable.query;
        Cursor cursor = a.a_2.E(database, query, false);
        try {
            int columnId = X3.a_2.o(cursor, "id");
            int columnTitle = X3.a_2.o(cursor, "title");
            int columnDurationMin = X3.a_2.o(cursor, "durationMin");
            int columnDurationMax = X3.a_2.o(cursor, "durationMax");
            int columnCategory = X3.a_2.o(cursor, "category");
            int columnPreviewImage = X3.a_2.o(cursor, "previewImage");
            int columnPrice = X3.a_2.o(cursor, "price");
            int columnExprice = X3.a_2.o(cursor, "exprice");
            int columnDiscount = X3.a_2.o(cursor, "discount");
            int columnCurrency = X3.a_2.o(cursor, "currency");
            int columnCurrencyCode = X3.a_2.o(cursor, "currencyCode");
            int columnProductType = X3.a_2.o(cursor, "productType");
            int columnAdvisory = X3.a_2.o(cursor, "advisoryInformation");
            ArrayList productList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                ProductFull product = new ProductFull();
                // id stays an Integer, so a NULL key is kept as null rather than 0.
                Integer id = cursor.isNull(columnId) ? null : cursor.getInt(columnId);
                product.setId(id);
                String title = cursor.isNull(columnTitle) ? null : cursor.getString(columnTitle);
                product.setTitle(title);
                Integer durationMin = cursor.isNull(columnDurationMin) ? null : cursor.getInt(columnDurationMin);
                product.setDurationMin(durationMin);
                Integer durationMax = cursor.isNull(columnDurationMax) ? null : cursor.getInt(columnDurationMax);
                product.setDurationMax(durationMax);
                String category = cursor.isNull(columnCategory) ? null : cursor.getString(columnCategory);
                product.setCategory(category);
                String previewImage = cursor.isNull(columnPreviewImage) ? null : cursor.getString(columnPreviewImage);
                product.setPreviewImage(previewImage);
                price = cursor.isNull(columnPrice) ? null : cursor.getDouble(columnPrice);
                product.setPrice(price);
                price = cursor.isNull(columnExprice) ? null : cursor.getDouble(columnExprice);
                product.setExprice(price);
                price = cursor.isNull(columnDiscount) ? null : cursor.getDouble(columnDiscount);
                product.setDiscount(price);
                String currency = cursor.isNull(columnCurrency) ? null : cursor.getString(columnCurrency);
                product.setCurrency(currency);
                String currencyCode = cursor.isNull(columnCurrencyCode) ? null : cursor.getString(columnCurrencyCode);
                product.setCurrencyCode(currencyCode);
                productType = cursor.isNull(columnProductType) ? null : cursor.getInt(columnProductType);
                product.setProductType(productType);
                String advisory = cursor.isNull(columnAdvisory) ? null : cursor.getString(columnAdvisory);
                product.setAdvisoryInformation(advisory);
                productList.add(product);
            }
            return productList;
        } finally {
            cursor.close();
            if (dbSpan != null) {
                dbSpan.finish();
            }
            query.release();
        }
    }
}
