/*
 * Migrates a Room database schema, with one class covering several steps: the integer passed as
 * version, not the start or end version, picks which SQL runs. Room takes the start and end
 * versions through the superclass and calls migrate with the open database when upgrading along
 * that range. Most steps rebuild a table in four statements: create a new_ copy with the target
 * columns, copy the kept columns across, drop the old table, then rename the copy into place. This
 * is needed because SQLite's ALTER TABLE cannot change an existing column's type or constraints.
 * Columns left out of a copy's column list come back NULL or take their declared default.
 */
package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import util.SqlUtils;

/**
 * Final subclass of Room's Migration; instances differ only in the three values given to the
 * constructor.
 */
public final class SchemaMigration extends Migration {
    // Selects which migration step this instance runs
    public final int version;

    /**
     * startVersion and endVersion go to Migration and tell Room which upgrade this object handles.
     * version is kept separately and read only by the switch in migrate, so two instances with the
     * same range can run different SQL.
     */
    public SchemaMigration(int startVersion, int endVersion, int version) {
        super(startVersion, endVersion);
        this.version = version;
    }

    /**
     * Runs the step chosen by version against db. Each case ends with break, so one branch runs
     * per call, and any value outside 0 to 4, negative ones included, falls to default.
     */
    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        switch (version) {
            case 0:
                // Adds three nullable text columns to Tour; existing rows read NULL in each, so no
                // copy is needed.
                db.execSQL("ALTER TABLE `Tour` ADD COLUMN `avatar` TEXT DEFAULT NULL");
                db.execSQL("ALTER TABLE `Tour` ADD COLUMN `name` TEXT DEFAULT NULL");
                db.execSQL("ALTER TABLE `Tour` ADD COLUMN `nickname` TEXT DEFAULT NULL");
                break;
            case 1:
                // IF NOT EXISTS leaves an existing cached_inventory untouched, so this step does
                // not fail when the table is already there; accessCode as primary key allows one
                // cached row per code.
                db.execSQL("CREATE TABLE IF NOT EXISTS `cached_inventory` (`accessCode` TEXT NOT NULL, `bookingId` INTEGER, `bookingHash` TEXT, `title` TEXT NOT NULL, `preview` TEXT NOT NULL, `locale` TEXT, `ready` INTEGER, `preorder` INTEGER, `bookingStatus` TEXT, `travelDate` TEXT, `link` TEXT, `qrCode` TEXT, `channel` TEXT, `mediaSize` INTEGER NOT NULL, `requiredSize` INTEGER NOT NULL, `tourId` INTEGER, `maxPlayers` INTEGER, `ticketsJson` TEXT, `productsJson` TEXT, `cachedAt` INTEGER NOT NULL, `pageNumber` INTEGER NOT NULL, PRIMARY KEY(`accessCode`))");
                break;
            case 2:
                // City is recreated and the old table dropped with no INSERT between them, so its
                // rows are not carried over and the table starts empty. The last statement opens
                // the productFull rebuild with a new table that adds advisoryInformation.
                SqlUtils.execAll(db, "CREATE TABLE new_City (    name TEXT DEFAULT 'undefined',    id INTEGER NOT NULL,    productId INTEGER DEFAULT 'undefined',    slug TEXT DEFAULT 'undefined',    PRIMARY KEY(id))", "DROP TABLE IF EXISTS City", "ALTER TABLE new_City RENAME TO City", "CREATE TABLE new_productFull(durationMax INTEGER DEFAULT 0,price REAL,discount REAL,currency TEXT,id INTEGER DEFAULT 0 PRIMARY KEY,title TEXT DEFAULT 'title',category TEXT DEFAULT '',exprice REAL,currencyCode TEXT,previewImage TEXT,productType INTEGER,durationMin INTEGER DEFAULT 0,advisoryInformation TEXT)");
                // advisoryInformation is the only one of the thirteen new_productFull columns not
                // listed, so each copied row gets NULL there while the other twelve keep their
                // values.
                db.execSQL("INSERT INTO new_productFull(\n    discount, title, exprice, durationMax, price, currency, id, category,\n    currencyCode, previewImage, productType, durationMin\n)\nSELECT\n    discount, title, exprice, durationMax, price, currency, id, category,\n    currencyCode, previewImage, productType, durationMin\nFROM productFull");
                // The drop must follow the copy, and the rename must follow the drop, since the
                // name productFull stays taken until the old table is gone.
                db.execSQL("DROP TABLE productFull");
                db.execSQL("ALTER TABLE new_productFull RENAME TO productFull");
                break;
            case 3:
                // ticket gains product, venue and purchase-info columns such as
                // ticket_product_name, mustKnow and usage; none are in the copy list, so existing
                // tickets hold NULL in them.
                SqlUtils.execAll(db, "CREATE TABLE new_ticket (ticket_id INTEGER PRIMARY KEY,name TEXT NOT NULL,reservedCapacity INTEGER,timeslot_id INTEGER,dateDB_id INTEGER,day INTEGER,month INTEGER,year INTEGER,timeDB_id INTEGER,hour INTEGER,minute INTEGER,ticket_product_id INTEGER,ticket_product_name TEXT,venueName TEXT,hasTiqets INTEGER,hasTimeslots INTEGER,mustKnow TEXT,prePurchase TEXT,postPurchase TEXT,goodToKnow TEXT,whatIncluded TEXT,whatExcluded TEXT,usage TEXT,hasTour INTEGER,hasTickets INTEGER,ticketsUrl TEXT,tour_id INTEGER)", "INSERT INTO new_ticket(tour_id, name, reservedCapacity, timeslot_id, dateDB_id, day, month, year, timeDB_id, hour, minute, hasTour, hasTickets,  ticketsUrl, ticket_id ) SELECT tour_id, name, reservedCapacity, timeslot_id, dateDB_id, day, month, year, timeDB_id, hour, minute, hasTour, hasTickets,  ticketsUrl, ticket_id FROM ticket", "DROP TABLE ticket", "ALTER TABLE new_ticket RENAME TO ticket");
                // Tour is handled the other way round: the old table is first renamed to TempTour
                // so the new one can take the name Tour directly, then rows are copied back and
                // TempTour dropped. The new definition has no avatar, name or nickname column, so
                // the values added by case 0 are not kept, and productId, is_museum, link and
                // qr_code start at their defaults or NULL.
                SqlUtils.execAll(db, "ALTER TABLE Tour RENAME TO TempTour", "CREATE TABLE Tour (\n    ticketsId INTEGER,\n    image TEXT,\n    media_size INTEGER NOT NULL,\n    rating INTEGER,\n    productId INTEGER DEFAULT 'undefined',\n    is_museum INTEGER DEFAULT 0,\n    link TEXT,\n    title TEXT,\n    review TEXT,\n    progress INTEGER,\n    qr_code TEXT,\n    id INTEGER PRIMARY KEY,\n    tour_code TEXT,\n    status INTEGER\n)", "INSERT INTO Tour (ticketsId, image, media_size, rating, title, review, progress, id, tour_code, status)\nSELECT ticketsId, image, media_size, rating, title, review, progress, id, tour_code, status\nFROM TempTour", "DROP TABLE TempTour");
                // Data is replaced without a copy, so its rows are discarded; new_Event then takes
                // the answer and media fields alongside the event fields.
                SqlUtils.execAll(db, "CREATE TABLE Data_new (user_answer TEXT, answer INTEGER, data_id TEXT NOT NULL, is_right_answers INTEGER NOT NULL, html TEXT, text TEXT, audio TEXT, video TEXT, autoplay INTEGER, ratio TEXT, PRIMARY KEY(data_id))", "DROP TABLE Data", "ALTER TABLE Data_new RENAME TO Data", "CREATE TABLE IF NOT EXISTS new_Event (\n    bonus INTEGER,\n    video TEXT,\n    title TEXT,\n    type TEXT,\n    cyleRo TEXT,\n    triggergeoradius INTEGER,\n    skipped INTEGER NOT NULL,\n    questId INTEGER,\n    next_button TEXT,\n    triggergeolon REAL,\n    skipused INTEGER,\n    data_id TEXT,\n    skipallow INTEGER,\n    html TEXT,\n    id INTEGER PRIMARY KEY NOT NULL,\n    passed INTEGER NOT NULL,\n    text TEXT,\n    audio TEXT,\n    'order' INTEGER,\n    firstSeen INTEGER,\n    triggergeolat REAL,\n    externalId TEXT,\n    is_right_answers INTEGER,\n    autoplay INTEGER,\n    user_answer TEXT,\n    answer INTEGER,\n    skippenalty INTEGER,\n    hints_used INTEGER,\n    triggertime INTEGER,\n    ratio TEXT\n)");
                // is_right_answers and user_answer are not listed, so they are NULL in every
                // copied row; skipped and passed are NOT NULL in the new table and are filled from
                // Event.
                db.execSQL("INSERT INTO new_Event (id, externalId, bonus, 'order', title, type, skipped, passed, hints_used, firstSeen, next_button, questId, cyleRo, skipallow, skippenalty, skipused, triggertime, triggergeolat, triggergeolon, triggergeoradius, data_id, html, text, ratio, audio, autoplay, video, answer)\nSELECT id, externalId, bonus, 'order', title, type, skipped, passed, hints_used, firstSeen, next_button, questId, cyleRo, skipallow, skippenalty, skipused, triggertime, triggergeolat, triggergeolon, triggergeoradius, data_id, html, text, ratio, audio, autoplay, video, answer\nFROM Event");
                db.execSQL("DROP TABLE IF EXISTS Event");
                db.execSQL("ALTER TABLE new_Event RENAME TO Event");
                break;
            case 4:
                // Creates an empty feedback table with one row per cyleRo value; IF NOT EXISTS
                // skips it when the table is already present.
                db.execSQL("CREATE TABLE IF NOT EXISTS `TempFeedback` (`cyleRo` TEXT NOT NULL, `rate` INTEGER, `navChecked` INTEGER, `contentChecked` INTEGER, `audioChecked` INTEGER, `recommendationChecked` INTEGER, `message` TEXT, PRIMARY KEY(`cyleRo`))");
                break;
            // Fallback branch that rebuilds a long series of tables; several copies rename a
            // column by pairing a new name in the INSERT list with an old name at the same
            // position in the SELECT list.
            default:
                // tour's size column becomes media_size; since media_size is NOT NULL with no
                // default, the copy needs size to be non-null in every old row.
                SqlUtils.execAll(db, "CREATE TABLE new_tour(ticketsId INTEGER, image TEXT, media_size INTEGER NOT NULL, review TEXT, rating INTEGER, progress INTEGER, id INTEGER PRIMARY KEY, tour_code TEXT, title TEXT,  status INTEGER)", "INSERT INTO new_tour(ticketsId, tour_code, title, media_size, image, rating, review, id, status, progress) SELECT ticketsId, tour_code, title, size, image, rating, review, id, status, progress FROM tour", "DROP TABLE tour", "ALTER TABLE new_tour RENAME TO tour");
                // user renames lastName and firstName to last_name and first_name by position;
                // confirmed is NOT NULL, so its copied values must be non-null as well.
                SqlUtils.execAll(db, "CREATE TABLE new_user(phone TEXT, last_name TEXT, id INTEGER PRIMARY KEY, avatar TEXT, first_name TEXT, confirmed INTEGER NOT NULL, email TEXT, username TEXT)", "INSERT INTO new_user(phone, last_name, id, avatar, first_name, confirmed, email, username) SELECT phone, lastName, id, avatar, firstName, confirmed, email, username FROM user", "DROP TABLE user", "ALTER TABLE new_user RENAME TO user");
                // data is replaced with no copy, so its rows are discarded; searchItem then gains
                // country and city columns.
                SqlUtils.execAll(db, "CREATE TABLE new_data(answer INTEGER, data_id TEXT NOT NULL PRIMARY KEY, html TEXT, text TEXT, audio TEXT, video TEXT, autoplay INTEGER, ratio TEXT)", "DROP TABLE data", "ALTER TABLE new_data RENAME TO data", "CREATE TABLE new_searchItem(preview TEXT, country_count INTEGER, lastTimeVisited INTEGER, available INTEGER DEFAULT true, title TEXT, type TEXT, city_preview TEXT, city_count INTEGER, city_name TEXT, price REAL, name TEXT, country_name TEXT, currency TEXT, id INTEGER PRIMARY KEY, currencyCode TEXT, country_id INTEGER, city_id INTEGER)");
                // searchItem's country and city columns are not in the copy list and start NULL,
                // and available keeps its old value rather than the new default. The list then
                // opens a productFull rebuild that has no advisoryInformation column.
                SqlUtils.execAll(db, "INSERT INTO new_searchItem(preview, id, name, title, price, currency, currencyCode, available, type, lastTimeVisited) SELECT preview, id, name, title, price, currency, currencyCode, available, type, lastTimeVisited FROM searchItem", "DROP TABLE searchItem", "ALTER TABLE new_searchItem RENAME TO searchItem", "CREATE TABLE new_productFull(durationMax INTEGER DEFAULT 0,price REAL,discount REAL,currency TEXT,id INTEGER DEFAULT 0 PRIMARY KEY,title TEXT DEFAULT 'title',category TEXT DEFAULT '',exprice REAL,currencyCode TEXT,previewImage TEXT,productType INTEGER,durationMin INTEGER DEFAULT 0)");
                // productFull keeps all twelve listed columns. eventStat then gains locationDB_id,
                // locationDB_time, lat, lon and radius, which the next copy leaves NULL.
                SqlUtils.execAll(db, "INSERT INTO new_productFull(discount, title, exprice, durationMax, price, currency, id, category, currencyCode, previewImage, productType, durationMin) SELECT discount, title, exprice, durationMax, price, currency, id, category, currencyCode, previewImage, productType, durationMin FROM productFull", "DROP TABLE productFull", "ALTER TABLE new_productFull RENAME TO productFull", "CREATE TABLE new_eventStat(locationDB_time INTEGER,hints INTEGER,penalty INTEGER,lon REAL,cyleRo TEXT,localId INTEGER PRIMARY KEY,sent INTEGER,locationDB_id INTEGER,id TEXT,time INTEGER,radius REAL,lat REAL,'order' INTEGER)");
                SqlUtils.execAll(db, "INSERT INTO new_eventStat(hints, penalty, cyleRo, localId, sent, id, time, 'order') SELECT hints, penalty, cyleRo, localId, sent, id, time, 'order' FROM eventStat", "DROP TABLE eventStat", "ALTER TABLE new_eventStat RENAME TO eventStat", "CREATE TABLE new_option(attempt_wasted INTEGER NOT NULL DEFAULT false,eventId TEXT,id INTEGER PRIMARY KEY,'option' TEXT)");
                // option moves its data_id values into eventId; hint's new table follows.
                SqlUtils.execAll(db, "INSERT INTO new_option(attempt_wasted, id, option, eventId) SELECT attempt_wasted, id, option, data_id FROM option", "DROP TABLE option", "ALTER TABLE new_option RENAME TO option", "CREATE TABLE new_hint(hint_penalty INTEGER,eventId INTEGER,hint_id INTEGER PRIMARY KEY,hint TEXT,has_error INTEGER)");
                // hint pairs penalty with hint_penalty, id with hint_id, hasError with has_error
                // and event_id with eventId. bookingInfoEntity is then rebuilt with unchanged
                // column names.
                SqlUtils.execAll(db, "INSERT INTO new_hint(hint_penalty, hint_id, has_error, eventId, hint) SELECT penalty, id, hasError, event_id, hint FROM hint", "DROP TABLE hint", "ALTER TABLE new_hint RENAME TO hint", "CREATE TABLE new_bookingInfoEntity( image TEXT,code TEXT,size INTEGER NOT NULL,hasTour INTEGER NOT NULL,channel TEXT,id INTEGER PRIMARY KEY,requiredSize INTEGER NOT NULL,title TEXT NOT NULL,hash TEXT,status INTEGER NOT NULL)");
                // bookingInfoEntity copies all ten columns as they are; the new event table
                // follows.
                SqlUtils.execAll(db, "INSERT INTO new_bookingInfoEntity(image, code, size, hasTour, channel, id, requiredSize, title, hash, status) SELECT image, code, size, hasTour, channel, id, requiredSize, title, hash, status FROM bookingInfoEntity", "DROP TABLE bookingInfoEntity", "ALTER TABLE new_bookingInfoEntity RENAME TO bookingInfoEntity", "CREATE TABLE new_event (bonus INTEGER,video TEXT,title TEXT,type TEXT,cyleRo TEXT,triggergeoradius INTEGER,skipped INTEGER NOT NULL,questId INTEGER,next_button TEXT,triggergeolon REAL,skipused INTEGER,data_id TEXT,skipallow INTEGER,html TEXT,id INTEGER PRIMARY KEY NOT NULL,passed INTEGER NOT NULL,text TEXT,audio TEXT,'order' INTEGER,firstSeen INTEGER,triggergeolat REAL,externalId TEXT,autoplay INTEGER,answer INTEGER,skippenalty INTEGER,hints_used INTEGER,triggertime INTEGER,ratio TEXT)");
                // event maps first_seen to firstSeen and tour_id to questId; columns outside the
                // nine listed, such as type, data_id and the trigger fields, come back NULL.
                SqlUtils.execAll(db, "INSERT INTO new_event(bonus, title, skipped, next_button, id, externalId, passed, firstSeen, questId) SELECT bonus, title, skipped, next_button, id, externalId, passed, first_seen, tour_id FROM event", "DROP TABLE event", "ALTER TABLE new_event RENAME TO event", "CREATE TABLE new_ticket (ticket_id INTEGER PRIMARY KEY,tour_id INTEGER,reservedCapacity INTEGER,hasTickets INTEGER,year INTEGER,timeslot_id INTEGER,minute INTEGER,ticketsUrl TEXT,timeDB_id INTEGER,month INTEGER,hour INTEGER,name TEXT NOT NULL,hasTour INTEGER,dateDB_id INTEGER,day INTEGER);");
                // ticket's old id becomes ticket_id, and name is the title of the product whose
                // product_id equals that id. IFNULL turns a missing match into '' because name is
                // NOT NULL; ticket 7 with no product having product_id 7 gets name ''. This lookup
                // reads product's title and product_id, so it must run before product is rebuilt
                // below, which drops product_id and renames title. Date, time and timeslot columns
                // start NULL.
                SqlUtils.execAll(db, "INSERT INTO new_ticket(tour_id, ticket_id, name, hasTour, hasTickets, reservedCapacity, ticketsUrl) SELECT tour_id, id, IFNULL((SELECT title FROM product WHERE ticket.id == product_id), ''), hasTour, hasTickets, reservedCapacity, ticketsUrl FROM ticket", "DROP TABLE ticket", "ALTER TABLE new_ticket RENAME TO ticket", "CREATE TABLE new_image(id INTEGER PRIMARY KEY,eventId TEXT,url TEXT)");
                // image, and below text, sticker and tip, each move data_id into eventId; text and
                // tip also rename text to text_field.
                SqlUtils.execAll(db, "INSERT INTO new_image(id, url, eventId) SELECT id, url, data_id FROM image", "DROP TABLE image", "ALTER TABLE new_image RENAME TO image", "CREATE TABLE new_text( id INTEGER PRIMARY KEY,eventId TEXT,text_field TEXT)");
                db.execSQL("INSERT INTO new_text(id, text_field, eventId) SELECT id, text, data_id FROM text");
                db.execSQL("DROP TABLE text");
                db.execSQL("ALTER TABLE new_text RENAME TO text");
                // sticker follows the same create, copy, drop and rename order as image.
                db.execSQL("CREATE TABLE new_sticker(id INTEGER PRIMARY KEY,eventId TEXT,url TEXT)");
                db.execSQL("INSERT INTO new_sticker(id, url, eventId) SELECT id, url, data_id FROM sticker");
                db.execSQL("DROP TABLE sticker");
                db.execSQL("ALTER TABLE new_sticker RENAME TO sticker");
                SqlUtils.execAll(db, "CREATE TABLE new_tip(id INTEGER PRIMARY KEY,eventId TEXT,text_field TEXT)", "INSERT INTO new_tip(id, text_field, eventId) SELECT id, text, data_id FROM tip", "DROP TABLE tip", "ALTER TABLE new_tip RENAME TO tip");
                // product maps previewImage to preview, tour_id to questId and title to
                // product_title; old columns not listed, product_id among them, go away with the
                // dropped table.
                SqlUtils.execAll(db, "CREATE TABLE new_product(preview TEXT,durationMax INTEGER,questId INTEGER,id INTEGER PRIMARY KEY,category TEXT,slug TEXT,product_title TEXT,durationMin INTEGER)", "INSERT INTO new_product(id, durationMax, durationMin, preview, questId, category, slug, product_title) SELECT id, durationMax, durationMin, previewImage, tour_id, category, slug, title FROM product", "DROP TABLE product", "ALTER TABLE new_product RENAME TO product");
                break;
        }
    }
}
