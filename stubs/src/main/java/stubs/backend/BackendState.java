/*
 * Part of the backend stand-in (see BackendServer): its state (users, tokens, sign-in codes, payments,
 * bookings, feedback, stats, AI tours) and what the endpoints share: lookups, prices, seats and paging.
 */
package stubs.backend;

import static stubs.backend.Json.dbl;
import static stubs.backend.Json.integer;
import static stubs.backend.Json.o;
import static stubs.backend.Json.objects;
import static stubs.backend.Json.round2;
import static stubs.backend.Json.str;

import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.security.SecureRandom;
import java.util.Random;
import java.util.Set;
import stubs.backend.BackendData.Slot;

public class BackendState {
    static class User {
        final int id;
        String email, phone, firstName, lastName, password;
        String locale = "en";
        int tokenAmount = 1;
        final Set<String> social = new HashSet<>();

        User(int id, String email, String phone) {
            this.id = id;
            this.email = email;
            this.phone = phone;
        }
    }

    static class Booking {
        final int id;
        final String hash, accessCode;
        final JsonObject product, customer, currency;
        final List<JsonObject> passengers;
        final double price;
        Slot slot;
        Integer userId;
        String status = "done";
        boolean onDemand;

        Booking(int id, String hash, String accessCode, JsonObject product, Slot slot, List<JsonObject> passengers,
                JsonObject customer, double price, JsonObject currency) {
            this.id = id;
            this.hash = hash;
            this.accessCode = accessCode;
            this.product = product;
            this.slot = slot;
            this.passengers = passengers;
            this.customer = customer;
            this.price = price;
            this.currency = currency;
        }

        int seats() {
            return passengers.size();
        }
    }

    /** A payment the kassa server asks the payer to confirm with a code: its amount (value and currency) and the tries left. */
    static class KassaAuth {
        final String code, amount;
        int attempts = 3;

        KassaAuth(String code, String amount) {
            this.code = code;
            this.amount = amount;
        }
    }

    static class Payment {
        final int id;
        String type;
        final String confirmationCode;
        final JsonObject product, customer, currency, promo;
        final Slot slot;
        final List<JsonObject> passengers;
        final double exprice, price;
        final Integer userId;
        boolean paid;
        Booking booking;
        String yookassaId, kassaReturnUrl;

        Payment(int id, String type, String confirmationCode, JsonObject product, Slot slot, List<JsonObject> passengers,
                JsonObject customer, JsonObject currency, double exprice, double price, JsonObject promo, Integer userId) {
            this.id = id;
            this.type = type;
            this.confirmationCode = confirmationCode;
            this.product = product;
            this.slot = slot;
            this.passengers = passengers;
            this.customer = customer;
            this.currency = currency;
            this.exprice = exprice;
            this.price = price;
            this.promo = promo;
            this.userId = userId;
            this.paid = price == 0.0;
        }
    }

    static class AiTour {
        final int id, questId, productId;
        final String taskId;
        final Integer userId;
        final JsonObject product;
        boolean started;
        int progress;

        AiTour(int id, int questId, int productId, String taskId, Integer userId, JsonObject product) {
            this.id = id;
            this.questId = questId;
            this.productId = productId;
            this.taskId = taskId;
            this.userId = userId;
            this.product = product;
        }
    }

    final BackendData data;
    final List<User> users = new ArrayList<>();
    final Map<String, Integer> tokens = new HashMap<>();
    /** Codes sent by e-mail (magic link) and by SMS, keyed by lower-case address or by phone. */
    final Map<String, String> magicCodes = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<Integer, Payment> payments = new LinkedHashMap<>();
    /** The kassa server's payment confirmations: open processes by id, and confirmed tokens (one use each) with the amount they allow. */
    final Map<String, KassaAuth> kassaAuths = new LinkedHashMap<>();
    final Map<String, String> kassaAuthTokens = new HashMap<>();
    final List<Booking> bookings = new ArrayList<>();
    public final Map<Integer, JsonObject> feedback = new LinkedHashMap<>();
    final List<JsonObject> checkpoints = new ArrayList<>();
    public final List<JsonObject> events = new ArrayList<>();
    final List<JsonObject> addedReviews = new ArrayList<>();
    final List<JsonObject> themes;
    final List<AiTour> aiTours = new ArrayList<>();
    /** Products the AI generation made; lookups by id find them too. */
    final List<JsonObject> aiProducts = new ArrayList<>();
    private int nextId = 1000;
    private final Random random = new SecureRandom();

    BackendState(BackendData data) {
        this.data = data;
        this.themes = new ArrayList<>(data.themes);
    }

    // ---- for tests and the start runner: what a user would read in an e-mail or SMS, and a paid payment ----

    /** The magic-link code last sent to this address, or null. */
    public synchronized String lastMagicCode(String email) {
        return magicCodes.get(email.toLowerCase());
    }

    /** The language the profile of this address last set (the app language screen sends it), or null. */
    public synchronized String userLocale(String email) {
        for (User u : users) if (email.equalsIgnoreCase(u.email)) return u.locale;
        return null;
    }

    /** The code the kassa server sent last to confirm a payment, or null. */
    public synchronized String lastKassaAuthCode() {
        String code = null;
        for (KassaAuth a : kassaAuths.values()) code = a.code;
        return code;
    }

    /** The SMS code last sent to this phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The id of the payment created last (0 before any): a test pays it with markPaid. */
    public synchronized int lastPaymentId() {
        int id = 0;
        for (int key : payments.keySet()) id = key;
        return id;
    }

    /** The access code of the booking made last (null before any): what the order's e-mail carries to the customer. */
    public synchronized String lastAccessCode() {
        return bookings.isEmpty() ? null : bookings.get(bookings.size() - 1).accessCode;
    }

    /** Marks a payment paid, as a payment processor would. Only a test's own call does this; no request can. */
    public synchronized void markPaid(int paymentId) {
        Payment p = payments.get(paymentId);
        if (p == null) throw new IllegalArgumentException("no payment " + paymentId);
        p.paid = true;
        if (p.booking == null) complete(p);
    }

    /**
     * Adds a promo code that takes this amount (in the data set's currency, up to the price) off any product, a plan of AI
     * tours too. Only a test's own call does this; no request can.
     */
    public synchronized void addPromo(String code, double amount) {
        data.promos.add(o("code", code, "title", code, "amount", amount));
    }

    /** A kassa payment that waits for the payer, as one paid through SberPay or SBP does (none is made so here): its kassa id. */
    public synchronized String newKassaPayment() {
        Payment p = new Payment(newId(), "kassa", code(8, HEX), data.tokenProducts.get(0), null, List.of(), null, data.currency(null), 1, 1, null, null);
        p.yookassaId = "yk-" + p.id + "-" + code(6, DIGITS);
        payments.put(p.id, p);
        return p.yookassaId;
    }

    // ---- shared ----

    int newId() {
        return nextId++;
    }

    String code(int length, String alphabet) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < length; i++) b.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return b.toString();
    }

    static final String DIGITS = "0123456789";
    static final String HEX = "0123456789abcdef";
    static final String LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    LocalDate today() {
        return LocalDate.now();
    }

    String now() {
        return LocalDateTime.now().withNano(0).toString();
    }

    LocalDate parseDate(String s, String name) {
        if (s == null) return null;
        try {
            return s.contains(".") ? LocalDate.parse(s, DateTimeFormatter.ofPattern("dd.MM.yyyy")) : LocalDate.parse(s.substring(0, Math.min(10, s.length())));
        } catch (RuntimeException e) {
            throw new HttpError(400, name + " must be yyyy-MM-dd");
        }
    }

    LocalTime parseTime(String s) {
        if (s == null || s.isBlank()) return null;
        try {
            return LocalTime.parse(s.substring(0, Math.min(5, s.length())));
        } catch (RuntimeException e) {
            throw new HttpError(400, "time must be HH:mm");
        }
    }

    String url(Call call, String path) {
        return path == null ? null : path.startsWith("http") ? path : call.baseUrl + path;
    }

    List<JsonObject> allProducts() {
        List<JsonObject> all = new ArrayList<>(data.products);
        all.addAll(aiProducts);
        return all;
    }

    JsonObject product(Integer id) {
        return BackendData.byId(allProducts(), id);
    }

    JsonObject requireProduct(String key) {
        JsonObject p = BackendData.byKey(allProducts(), key);
        if (p == null) throw new HttpError(404, "no product " + key);
        return p;
    }

    /** Products the catalog shows: pre-order ones only when asked for. */
    List<JsonObject> catalog(Boolean includePreorder) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : data.products) if (Boolean.TRUE.equals(includePreorder) || !Json.isTrue(p, "preorder")) list.add(p);
        return list;
    }

    List<JsonObject> allReviews(int productId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : data.reviews) if (integer(r, "productId") == productId) list.add(r);
        for (JsonObject r : addedReviews) if (integer(r, "productId") == productId) list.add(r);
        list.sort(Comparator.comparing((JsonObject r) -> str(r, "date")).reversed());
        return list;
    }

    Double rating(int productId) {
        List<JsonObject> reviews = allReviews(productId);
        if (reviews.isEmpty()) return null;
        return round2(reviews.stream().mapToInt(r -> integer(r, "rating")).average().orElse(0));
    }

    int bookedSeats(Slot slot) {
        int n = 0;
        for (Booking b : bookings) if (b.slot != null && b.slot.id() == slot.id()) n += b.seats();
        return n;
    }

    int freeSeats(Slot slot) {
        return slot.capacity() - bookedSeats(slot);
    }

    Slot slot(int id) {
        return data.slot(id, allProducts());
    }

    static List<JsonObject> variants(JsonObject product) {
        return objects(product, "variants");
    }

    JsonObject variant(JsonObject product, String pricingCategoryId) {
        for (JsonObject v : variants(product)) if (Objects.equals(str(v, "pricing_category_id"), pricingCategoryId)) return v;
        return null;
    }

    /** Share of the list price (exprice) taken off: tour prices are list prices times (1 - discount). */
    static double discount(JsonObject product) {
        double ex = dbl(product, "exprice");
        return ex > 0 ? round2(1 - dbl(product, "price") / ex) : 0.0;
    }

    static String durationText(JsonObject product) {
        int min = integer(product, "durationMin");
        int max = integer(product, "durationMax");
        return min == max ? minutes(min) : minutes(min) + " - " + minutes(max);
    }

    private static String minutes(int m) {
        if (m < 60) return m + "m";
        return m % 60 == 0 ? (m / 60) + "h" : (m / 60) + "h " + (m % 60) + "m";
    }

    String categoryTitle(JsonObject product) {
        for (JsonObject c : data.categories) if (Json.ints(product, "categoryIds").contains(integer(c, "id"))) return str(c, "title");
        return null;
    }

    // ---- sign-in ----

    User userOrNull(Call call) {
        String token = call.token();
        Integer id = token == null ? null : tokens.get(token);
        if (id == null) return null;
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    User requireUser(Call call) {
        User u = userOrNull(call);
        if (u == null) throw new HttpError(401, "sign in first");
        return u;
    }

    Call.Reply issueToken(User user) {
        String token = code(40, HEX);
        tokens.put(token, user.id);
        return ok(o("id", user.id, "token", token));
    }

    // ---- bookings ----

    /** Makes the booking of a paid payment; the customer's account, if there is one, owns it. */
    void complete(Payment p) {
        if (p.slot == null) {
            for (User u : users) if (p.userId != null && u.id == p.userId) u.tokenAmount += Json.integer(p.product, "tokens");
            return;
        }
        if (freeSeats(p.slot) < p.passengers.size()) throw new HttpError(409, "the time slot filled up");
        Booking b = new Booking(newId(), code(16, HEX), code(8, LETTERS), p.product, p.slot, p.passengers, p.customer, p.price, p.currency);
        b.userId = p.userId;
        if (b.userId == null) {
            String email = str(p.customer, "email");
            String phone = str(p.customer, "phone");
            for (User u : users) {
                if ((u.email != null && u.email.equalsIgnoreCase(email)) || (u.phone != null && u.phone.equals(phone))) {
                    b.userId = u.id;
                    break;
                }
            }
        }
        bookings.add(b);
        p.booking = b;
    }

    // ---- replies and paging ----

    static Call.Reply ok(Object value) {
        return new Call.Reply(200, Json.of(value));
    }

    /** The {"data": ...} wrapper (ResponseWrapperDto). */
    static Call.Reply wrap(Object value) {
        return new Call.Reply(200, o("data", value));
    }

    /**
     * The answer of a call that returns nothing. An empty object rather than 204: Retrofit's suspend
     * functions declared with no result (Unit) fail on a response without a body.
     */
    static Call.Reply noContent() {
        return new Call.Reply(200, new JsonObject());
    }

    static <T> List<T> page(List<T> items, int page, int size) {
        if (page < 1 || size < 1) throw new HttpError(400, "page and page_size start at 1");
        int from = Math.min(items.size(), (page - 1) * size);
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + size)));
    }

    static int pages(int count, int size) {
        return (count + size - 1) / size;
    }

    /** v1 paging (PaginationSerializerListDto): count, next and previous as URLs, results. */
    static JsonObject pageV1(Call call, List<JsonObject> items, int page, int size) {
        List<JsonObject> results = page(items, page, size);
        int last = pages(items.size(), size);
        return o("count", items.size(), "next", page < last ? link(call, page + 1) : null,
            "previous", page > 1 ? link(call, page - 1) : null, "results", results);
    }

    private static String link(Call call, int page) {
        StringBuilder b = new StringBuilder(call.baseUrl).append(call.path.substring(1)).append('?');
        if (call.rawQuery != null) for (String part : call.rawQuery.split("&")) if (!part.isEmpty() && !part.startsWith("page=")) b.append(part).append('&');
        return b.append("page=").append(page).toString();
    }

    /** v2 paging (PaginationResponse): count, pages, current, next as a page number, results. */
    static JsonObject pageV2(List<JsonObject> items, int page, int size) {
        int pages = pages(items.size(), size);
        return o("count", items.size(), "pages", pages, "current", page, "next", page < pages ? page + 1 : null, "results", page(items, page, size));
    }
}
