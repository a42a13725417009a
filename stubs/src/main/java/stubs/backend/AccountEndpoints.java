/*
 * Part of the backend stand-in (see BackendServer): the endpoints of AuthApi, ProfileApi, CheckoutApi,
 * BookingApi, EventApi and EventStatsService, and StoreApi's promo check and time slot change. Payments stand
 * in for a billing service: a payment with a price stays unpaid and is answered as declined ("canceled", for the
 * order and its kassa payment, which first waits for its 3-D Secure page when the app gives a return_url; only a test's own
 * call to BackendState.markPaid pays it); a free one (price 0, e.g. after a full discount) completes at once, and a
 * completed payment makes the booking, its access code, ticket and tour; a paid plan of AI tours adds its tours to the
 * buyer's account.
 */
package stubs.backend;

import static stubs.backend.BackendState.DIGITS;
import static stubs.backend.BackendState.HEX;
import static stubs.backend.BackendState.LETTERS;
import static stubs.backend.BackendState.noContent;
import static stubs.backend.BackendState.ok;
import static stubs.backend.BackendState.pageV2;
import static stubs.backend.BackendState.variants;
import static stubs.backend.BackendState.wrap;
import static stubs.backend.Json.dbl;
import static stubs.backend.Json.integer;
import static stubs.backend.Json.ints;
import static stubs.backend.Json.isTrue;
import static stubs.backend.Json.o;
import static stubs.backend.Json.obj;
import static stubs.backend.Json.objects;
import static stubs.backend.Json.round2;
import static stubs.backend.Json.str;
import static stubs.backend.Json.strings;

import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import stubs.backend.BackendData.Slot;
import stubs.backend.BackendState.Booking;
import stubs.backend.BackendState.Payment;
import stubs.backend.BackendState.User;

class AccountEndpoints {
    private final BackendState s;
    private final BackendData data;

    AccountEndpoints(BackendState state) {
        this.s = state;
        this.data = state.data;
    }

    // ---- AuthApi ----

    private User userByEmail(String email) {
        for (User u : s.users) if (u.email != null && u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    private User userByEmailOrNew(String email) {
        User u = userByEmail(email);
        if (u == null) {
            u = new User(s.newId(), email, null);
            s.users.add(u);
        }
        return u;
    }

    Call.Reply loginMagic(Call call) {
        String email = str(call.body(), "username");
        if (email == null || !email.contains("@")) throw new HttpError(400, "username must be an e-mail");
        // The code goes out by e-mail; BackendState.lastMagicCode hands it to a test or the start runner.
        String code = s.code(6, LETTERS);
        s.magicCodes.put(email.trim().toLowerCase(), code);
        System.out.println("backend stand-in: magic link code for " + email + " is " + code);
        return noContent();
    }

    Call.Reply loginMagicWithCode(Call call, String code) {
        String email = str(call.body(), "username");
        if (email == null) throw new HttpError(400, "username is required");
        email = email.trim();
        if (!code.equals(s.magicCodes.get(email.toLowerCase()))) throw new HttpError(400, "wrong or used code");
        s.magicCodes.remove(email.toLowerCase());
        return s.issueToken(userByEmailOrNew(email));
    }

    private static String phone(JsonObject body) {
        String phone = str(body, "phone");
        return phone == null ? null : phone.replaceAll("[^0-9+]", "");
    }

    Call.Reply requestSms(Call call) {
        String phone = phone(call.body());
        if (phone == null || phone.length() < 7) throw new HttpError(400, "phone is required");
        String code = s.code(4, DIGITS);
        s.smsCodes.put(phone, code);
        System.out.println("backend stand-in: SMS code for " + phone + " is " + code);
        return noContent();
    }

    Call.Reply verifySms(Call call) {
        JsonObject body = call.body();
        String phone = phone(body);
        if (phone == null) throw new HttpError(400, "phone is required");
        if (s.smsCodes.get(phone) == null || !s.smsCodes.get(phone).equals(str(body, "code"))) throw new HttpError(400, "wrong code");
        s.smsCodes.remove(phone);
        User user = null;
        for (User u : s.users) if (phone.equals(u.phone)) user = u;
        if (user == null) {
            user = new User(s.newId(), null, phone);
            s.users.add(user);
        }
        return s.issueToken(user);
    }

    /** Sign-in through another provider (a sign-in service, not rebuilt): any non-empty provider token is taken. */
    Call.Reply socialAuth(Call call, String type) {
        JsonObject body = call.body();
        String email = str(body, "username");
        if (email == null || email.isBlank()) throw new HttpError(400, "username is required");
        if (str(body, "token") == null || str(body, "token").isBlank()) throw new HttpError(400, "token is required");
        User user = userByEmailOrNew(email.trim());
        user.social.add(type);
        return s.issueToken(user);
    }

    /** Password sign-in: the first sign-in of an address sets its password, later ones must give the same. */
    Call.Reply preLogin(Call call) {
        JsonObject body = call.body();
        String username = str(body, "username");
        String password = str(body, "password");
        if (username == null || username.isBlank()) throw new HttpError(400, "username is required");
        if (password == null || password.length() < 4) throw new HttpError(400, "password is too short");
        User user = userByEmailOrNew(username.trim());
        if (user.password == null) user.password = password;
        if (!user.password.equals(password)) throw new HttpError(401, "wrong password");
        return s.issueToken(user);
    }

    Call.Reply deleteUser(Call call) {
        User user = s.requireUser(call);
        s.users.remove(user);
        s.tokens.values().removeIf(id -> id == user.id);
        for (Booking b : s.bookings) if (Objects.equals(b.userId, user.id)) b.userId = null;
        return noContent();
    }

    // ---- ProfileApi ----

    static JsonObject userDto(User u) {
        return o("id", u.id, "username", u.email != null ? u.email : u.phone, "email", u.email, "phone", u.phone,
            "first_name", u.firstName, "last_name", u.lastName, "avatar", null, "confirmed", true,
            "is_partner", false, "is_staff", false, "token_amount", u.tokenAmount, "locale", u.locale);
    }

    Call.Reply profile(Call call) {
        return wrap(userDto(s.requireUser(call)));
    }

    Call.Reply updateProfileLanguage(Call call) {
        User user = s.requireUser(call);
        String locale = str(call.body(), "locale");
        if (locale == null) throw new HttpError(400, "locale is required");
        if (data.languages.stream().noneMatch(l -> locale.equals(str(l, "code")))) throw new HttpError(400, "unknown locale " + locale);
        user.locale = locale;
        return wrap(userDto(user));
    }

    // ---- CheckoutApi, promo check ----

    /** The passengers of the reservations, each checked against the product's pricing categories. */
    private List<JsonObject> passengers(JsonObject product, JsonObject body) {
        List<JsonObject> passengers = new ArrayList<>();
        for (JsonObject r : objects(body, "reservations")) passengers.addAll(objects(r, "passengers"));
        for (JsonObject p : passengers) {
            if (s.variant(product, str(p, "pricingCategoryId")) == null) throw new HttpError(400, "unknown pricing category " + str(p, "pricingCategoryId"));
        }
        return passengers;
    }

    private double listPrice(JsonObject product, List<JsonObject> passengers, JsonObject cur) {
        double sum = 0;
        for (JsonObject p : passengers) sum += data.price(dbl(s.variant(product, str(p, "pricingCategoryId")), "price"), cur);
        return round2(sum);
    }

    private JsonObject promo(String code, JsonObject product) {
        for (JsonObject promo : data.promos) {
            if (str(promo, "code").equalsIgnoreCase(code.trim())) {
                List<Integer> only = ints(promo, "productIds");
                if (!only.isEmpty() && !only.contains(integer(product, "id"))) throw new HttpError(400, "Promo code is not applicable for this product");
                return promo;
            }
        }
        throw new HttpError(404, "unknown promo code");
    }

    /** What the promo takes off the price: a percentage, or an amount (in the data set's currency) up to the price. */
    private double promoDiscount(JsonObject promo, double price, JsonObject cur) {
        double off = integer(promo, "percent") != null ? price * integer(promo, "percent") / 100.0 : data.price(dbl(promo, "amount"), cur);
        return round2(Math.min(off, price));
    }

    private static JsonObject promotionDto(JsonObject promo) {
        return promo == null ? null : o("code", str(promo, "code"), "title", str(promo, "title"), "percent", integer(promo, "percent"), "amount", dbl(promo, "amount"));
    }

    private JsonObject requestedProduct(JsonObject body) {
        Integer id = integer(body, "product");
        if (id == null) throw new HttpError(400, "product is required");
        JsonObject p = s.product(id);
        if (p == null) throw new HttpError(404, "no product " + id);
        return p;
    }

    private Slot slotOf(JsonObject product, JsonObject body) {
        String day = str(body, "date");
        // A product without a ticket has no time slots to choose in the app (its page books the day alone, or its bar sends a
        // blank day): the day's first, today's for a blank day.
        LocalDate date = (day == null || day.isBlank()) && !BackendData.hasTicket(product) ? s.today() : s.parseDate(day, "date");
        LocalTime time = s.parseTime(str(body, "time"));
        if (time == null && date != null && !BackendData.hasTicket(product)) {
            List<Slot> slots = BackendData.slots(product, date);
            if (!slots.isEmpty()) time = slots.get(0).time();
        }
        if (date == null || time == null) throw new HttpError(400, "date and time are required");
        if (date.isBefore(s.today())) throw new HttpError(400, "date is in the past");
        Slot slot = BackendData.slotAt(product, date, time);
        if (slot == null) throw new HttpError(400, "no time slot at " + date + " " + time);
        return slot;
    }

    Call.Reply checkPromo(Call call) {
        JsonObject body = call.body();
        // A plan of AI tours (the top-up sheet) is priced as one; a tour by its passengers.
        JsonObject plan = BackendData.byId(data.tokenProducts, integer(body, "product"));
        // No product (the top-up sheet before its plans load): the code applies to nothing. The app reads any other 400 as a
        // limit, the message's last word a number.
        if (integer(body, "product") == null) throw new HttpError(400, "Promo code is not applicable for this product");
        JsonObject product = plan != null ? plan : requestedProduct(body);
        JsonObject cur = data.currency(str(body, "currency"));
        double price = plan != null ? data.price(dbl(plan, "price"), cur) : listPrice(product, passengers(product, body), cur);
        if (str(body, "promo") == null) throw new HttpError(400, "promo is required");
        JsonObject promo = promo(str(body, "promo"), product);
        double off = promoDiscount(promo, price, cur);
        return wrap(o("exprice", price, "price", round2(price - off), "discount", off, "percent", integer(promo, "percent"),
            "promotion", promotionDto(promo)));
    }

    /** The promo code an order carries, checked against its product; null without one. */
    private JsonObject orderPromo(JsonObject body, JsonObject product) {
        String code = str(body, "promo");
        return code == null || code.isBlank() ? null : promo(code, product);
    }

    /** An order's price after its promo code (the list price without one). */
    private double priceAfterPromo(JsonObject promo, double exprice, JsonObject cur) {
        return round2(exprice - (promo == null ? 0 : promoDiscount(promo, exprice, cur)));
    }

    Call.Reply createPayment(Call call, String type) {
        JsonObject body = call.body();
        JsonObject plan = BackendData.byId(data.tokenProducts, integer(body, "product"));
        if (plan != null) {
            // A plan of AI tours (the top-up sheet): no time slot; paid, its tours go to the buyer's account.
            User buyer = s.requireUser(call);
            JsonObject cur = data.currency(str(body, "currency"));
            double exprice = data.price(dbl(plan, "price"), cur);
            // The promo code checked for the plan (checkPromo) applies to its order too.
            JsonObject promo = orderPromo(body, plan);
            Payment payment = new Payment(s.newId(), "card", s.code(8, HEX.toUpperCase()), plan, null, List.of(), obj(body, "customer"),
                cur, exprice, priceAfterPromo(promo, exprice, cur), promo, buyer.id);
            s.payments.put(payment.id, payment);
            if (payment.paid) s.complete(payment);
            return wrap(paymentData(payment));
        }
        JsonObject product = requestedProduct(body);
        JsonObject cur = data.currency(str(body, "currency"));
        Slot slot = slotOf(product, body);
        List<JsonObject> passengers = passengers(product, body);
        // A promo check prices none at 0 (the app reads any other 400 of it as a limit); an order of none is refused.
        if (passengers.isEmpty()) throw new HttpError(400, "no passengers");
        if (s.freeSeats(slot) < passengers.size()) throw new HttpError(409, "only " + s.freeSeats(slot) + " places left");
        JsonObject customer = obj(body, "customer");
        if (customer == null) throw new HttpError(400, "customer is required");
        if ((str(customer, "email") == null || str(customer, "email").isBlank()) && (str(customer, "phone") == null || str(customer, "phone").isBlank())) {
            throw new HttpError(400, "customer needs an e-mail or phone");
        }
        double exprice = listPrice(product, passengers, cur);
        JsonObject promo = orderPromo(body, product);
        double price = priceAfterPromo(promo, exprice, cur);
        User user = s.userOrNull(call);
        Payment payment = new Payment(s.newId(), str(body, "type") != null ? str(body, "type") : type, s.code(8, HEX.toUpperCase()),
            product, slot, passengers, customer, cur, exprice, price, promo, user == null ? null : user.id);
        s.payments.put(payment.id, payment);
        if (payment.paid) s.complete(payment);
        return wrap(paymentData(payment));
    }

    private static JsonObject paymentData(Payment p) {
        return o("confirmationCode", p.confirmationCode, "id", p.id, "price", p.price, "exists", p.booking != null, "paid", p.paid,
            "confirmation_token", p.paid ? null : "ct-" + p.id + "-" + p.confirmationCode,
            "publishableKey", p.paid ? null : "pk_stand_in", "clientSecret", p.paid ? null : "pi_" + p.id + "_secret_" + p.confirmationCode);
    }

    private Payment payment(int id, String code) {
        Payment p = s.payments.get(id);
        if (p == null) throw new HttpError(404, "no payment " + id);
        if (!p.confirmationCode.equals(code)) throw new HttpError(403, "wrong confirmation code");
        return p;
    }

    Call.Reply updatePayment(Call call, int id) {
        JsonObject body = call.body();
        Payment p = payment(id, str(body, "confirmationCode"));
        if (str(body, "paymentType") == null) throw new HttpError(400, "paymentType is required");
        p.type = str(body, "paymentType");
        return noContent();
    }

    /** The checkout's customer (fullName, email, phone) as the response DTO Customer names it. */
    private static JsonObject customerDto(JsonObject c) {
        String[] name = Objects.requireNonNullElse(str(c, "fullName"), "").trim().split("\\s+", 2);
        return o("first_name", name[0].isEmpty() ? null : name[0], "last_name", name.length > 1 ? name[1] : null,
            "email", str(c, "email"), "phone", str(c, "phone"));
    }

    Call.Reply confirmPayment(Call call, int id) {
        Payment p = payment(id, str(call.body(), "confirmationCode"));
        if (p.slot == null) return wrap(o("status", p.paid ? "done" : "canceled", "price", p.price, "type", p.type));
        Booking b = p.booking;
        return wrap(o("status", b == null ? "canceled" : b.status, "access", b == null ? null : b.accessCode,
            "link", b == null ? null : shareLink(call, b), "customer", customerDto(p.customer), "date", p.slot.date().toString(),
            "travelDate", p.slot.date() + " " + p.slot.time(), "price", p.price, "currency", CatalogEndpoints.currencyDto(p.currency),
            "type", p.type, "promotion", promotionDto(p.promo), "exprice", p.exprice, "discount", round2(p.exprice - p.price),
            "product_ticket", BackendData.hasTicket(p.product), "reservations", List.of(o("passengers", p.passengers)),
            "gate", p.type, "qr_code", b == null ? null : qrCode(call, b)));
    }

    Call.Reply createYookassa(Call call) {
        JsonObject body = call.body();
        Integer id = integer(body, "id");
        if (id == null) throw new HttpError(400, "id is required");
        Payment p = s.payments.get(id);
        if (p == null) throw new HttpError(404, "no payment " + id);
        if (str(body, "payment_token") == null || str(body, "payment_token").isBlank()) throw new HttpError(400, "payment_token is required");
        if (p.yookassaId == null) p.yookassaId = "yk-" + p.id + "-" + s.code(6, DIGITS);
        // An unpaid payment with a return_url waits for its 3-D Secure page (confirmation_url).
        if (!p.paid) p.kassaReturnUrl = str(body, "return_url");
        return wrap(yookassaDto(p, call));
    }

    /** The kassa payment's 3-D Secure page, passed: the payment waits no more; the page's return_url (null: none waits). */
    String passThreeDSecure(String yookassaId) {
        for (Payment p : s.payments.values()) {
            if (!yookassaId.equals(p.yookassaId)) continue;
            String back = p.kassaReturnUrl;
            p.kassaReturnUrl = null;
            return back;
        }
        return null;
    }

    /** A payment token for a card that passes the number's check digit, an expiry not past and a 3- or 4-digit CSC. */
    Call.Reply kassaToken(Call call) {
        JsonObject body = call.body();
        String number = String.valueOf(str(body, "number"));
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (d < 0 || d > 9) throw new HttpError(400, "invalid card number");
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        if (number.length() < 13 || sum % 10 != 0) throw new HttpError(400, "invalid card number");
        String expiry = String.valueOf(str(body, "expiry"));
        if (!expiry.matches("(0[1-9]|1[0-2])/\\d\\d")
            || LocalDate.of(2000 + Integer.parseInt(expiry.substring(3)), Integer.parseInt(expiry.substring(0, 2)), 1).plusMonths(1).isBefore(LocalDate.now().plusDays(1))) {
            throw new HttpError(400, "card expired");
        }
        if (!String.valueOf(str(body, "csc")).matches("\\d{3,4}")) throw new HttpError(400, "invalid CSC");
        // A payment above the limit (10 in the data set's first currency) needs the payer's confirmation: a token of it, once.
        String amount = str(body, "amount") + " " + str(body, "currency");
        double value = Double.parseDouble(String.valueOf(str(body, "amount"))) / dbl(s.data.currency(str(body, "currency")), "rate");
        if (value > KASSA_AUTH_LIMIT && !amount.equals(s.kassaAuthTokens.remove(String.valueOf(str(body, "payment_auth_token"))))) {
            return new Call.Reply(403, o("type", "payment_auth_required", "detail", "the payment needs your confirmation"));
        }
        return new Call.Reply(200, o("payment_token", "kt-" + s.code(16, HEX)));
    }

    static final double KASSA_AUTH_LIMIT = 10;

    /** The kassa server starts a payment's confirmation: a code goes to the payer (printed here), three tries. */
    Call.Reply startKassaAuth(Call call) {
        JsonObject body = call.body();
        if (str(body, "amount") == null) throw new HttpError(400, "amount is required");
        String id = "pa-" + s.code(12, HEX), code = s.code(6, DIGITS);
        s.kassaAuths.put(id, new BackendState.KassaAuth(code, str(body, "amount") + " " + str(body, "currency")));
        System.out.println("backend stand-in: kassa payment confirmation code " + code);
        return new Call.Reply(200, o("process_id", id, "code_length", code.length()));
    }

    /** The payer's code for a confirmation: right, a token for that amount; wrong, one try less (none left ends it). */
    Call.Reply confirmKassaAuth(Call call, String id) {
        BackendState.KassaAuth auth = s.kassaAuths.get(id);
        if (auth == null) throw new HttpError(404, "no such confirmation");
        if (!auth.code.equals(str(call.body(), "code"))) {
            if (--auth.attempts == 0) s.kassaAuths.remove(id);
            throw new HttpError(400, auth.attempts == 0 ? "wrong code, no attempts left" : "wrong code, attempts left: " + auth.attempts);
        }
        s.kassaAuths.remove(id);
        String token = "pat-" + s.code(24, HEX);
        s.kassaAuthTokens.put(token, auth.amount);
        return new Call.Reply(200, o("payment_auth_token", token));
    }

    /**
     * A kassa payment's confirmation data, "<way>:<kassa id>" (way sberpay or sbp): the payment it confirms and what that
     * way needs (the shop's SberPay order, or the SBP link a bank's app opens).
     */
    Call.Reply kassaConfirmationDetails(Call call) {
        String[] data = String.valueOf(str(call.body(), "confirmation_data")).split(":", 2);
        Payment p = kassaPayment(data.length == 2 ? data[1] : null);
        JsonObject details = "sbp".equals(data[0]) ? o("type", "sbp", "url", call.baseUrl + "kassa/sbp/" + p.yookassaId)
            : o("type", "sberbank", "merchant_login", "stand-in", "order_id", p.yookassaId, "order_number", String.valueOf(p.id), "api_key", "ak-" + p.confirmationCode);
        return new Call.Reply(200, o("payment_id", p.yookassaId, "confirmation_data", details));
    }

    /** A kassa payment's status for the SDK: pending until paid. */
    Call.Reply kassaPaymentDetails(Call call) {
        Payment p = kassaPayment(str(call.body(), "payment_id"));
        return new Call.Reply(200, o("payment_id", p.yookassaId, "status", p.paid ? "succeeded" : "pending"));
    }

    /** The banks whose apps pay an SBP link (the stand-in's three): each with the link under its app's scheme. */
    Call.Reply kassaSbpBanks(Call call) {
        String url = str(call.body(), "url");
        if (url == null || !url.contains("://")) throw new HttpError(400, "url is required");
        List<JsonObject> banks = new ArrayList<>();
        for (String name : List.of("Bank One", "Bank Two", "Bank Three")) {
            banks.add(o("name", name, "url", name.toLowerCase(Locale.ROOT).replace(" ", "") + url.substring(url.indexOf("://"))));
        }
        return new Call.Reply(200, o("banks", banks));
    }

    private Payment kassaPayment(String yookassaId) {
        for (Payment p : s.payments.values()) if (p.yookassaId != null && p.yookassaId.equals(yookassaId)) return p;
        throw new HttpError(404, "no such payment");
    }

    Call.Reply yookassaStatus(Call call) {
        String id = str(call.body(), "yookassa_id");
        if (id == null) throw new HttpError(400, "yookassa_id is required");
        for (Payment p : s.payments.values()) if (id.equals(p.yookassaId)) return wrap(yookassaDto(p, call));
        throw new HttpError(404, "no payment " + id);
    }

    private JsonObject yookassaDto(Payment p, Call call) {
        String amount = String.format(Locale.US, "%.2f", p.price);
        boolean waits = !p.paid && p.kassaReturnUrl != null;
        return o("id", p.yookassaId, "status", p.paid ? "succeeded" : waits ? "pending" : "canceled", "paid", p.paid, "test", true,
            "amount", o("currency", str(p.currency, "code"), "value", amount), "income_amount", o("currency", str(p.currency, "code"), "value", amount),
            "description", str(p.product, "title"), "created_at", s.now(), "captured_at", p.paid ? s.now() : null, "refundable", p.paid,
            "confirmation", waits ? o("type", "redirect", "confirmation_url", call.baseUrl + "kassa/3ds/" + p.yookassaId) : null,
            "recipient", o("account_id", "stand-in", "gateway_id", "stand-in"));
    }

    Call.Reply tokenProducts(Call call) {
        JsonObject cur = data.currency(call.q("currency"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject t : data.tokenProducts) {
            if (call.q("type") != null && !call.q("type").equals(str(t, "type"))) continue;
            String image = s.url(call, "img/plan-" + integer(t, "id") + ".jpg");
            items.add(o("id", integer(t, "id"), "title", str(t, "title"), "slug", str(t, "slug"), "type", str(t, "type"), "cover", image, "preview", image,
                "price", data.price(dbl(t, "price"), cur), "exprice", data.price(dbl(t, "exprice"), cur),
                "currency", o("id", integer(cur, "id"), "code", str(cur, "code").toLowerCase(), "symbol", str(cur, "symbol")),
                "plan", o("id", integer(t, "id"), "token_amount", integer(t, "tokens"), "promoText", str(t, "promoText"))));
        }
        return ok(pageV2(items, call.qInt("page", 1), 10));
    }

    /** The pay SDK's remote config (SPaySdkConfigDto): the currencies and languages the server offers. */
    Call.Reply paySdkConfig(Call call) {
        List<String> currencies = new ArrayList<>(), languages = new ArrayList<>();
        for (JsonObject c : data.currencies) currencies.add(str(c, "code"));
        for (JsonObject l : data.languages) languages.add(str(l, "code"));
        return ok(o("values", o("currencies", String.join(",", currencies), "languages", String.join(",", languages))));
    }

    // ---- bookings: BookingApi, change_timeslot, quest ----

    static String shareLink(Call call, Booking b) {
        return call.baseUrl + "b/" + b.hash;
    }

    static String qrCode(Call call, Booking b) {
        return call.baseUrl + "qr/" + b.accessCode + ".png";
    }

    private Booking findBooking(JsonObject body) {
        String code = str(body, "code");
        String hash = str(body, "hash");
        if (code == null && hash == null) throw new HttpError(400, "code or hash is required");
        for (Booking b : s.bookings) if ((code != null && b.accessCode.equalsIgnoreCase(code)) || (hash != null && b.hash.equals(hash))) return b;
        throw new HttpError(404, "no booking with this code");
    }

    private BackendState.AiTour aiTour(JsonObject product) {
        for (BackendState.AiTour t : s.aiTours) if (t.product == product) return t;
        return null;
    }

    private boolean ready(JsonObject product) {
        BackendState.AiTour t = aiTour(product);
        return t == null || t.progress >= 100;
    }

    Call.Reply attachBooking(Call call) {
        User user = s.requireUser(call);
        Booking b = findBooking(call.body());
        if (b.userId != null && b.userId != user.id) throw new HttpError(409, "the booking belongs to another account");
        b.userId = user.id;
        return noContent();
    }

    private JsonObject productMin(JsonObject p, Call call) {
        JsonObject city = data.city(integer(p, "cityId"));
        return o("id", integer(p, "id"), "title", str(p, "title"), "preview", s.url(call, "img/product-" + integer(p, "id") + ".jpg"),
            "hidden", false, "distance", str(p, "distance"), "duration", BackendState.durationText(p),
            "durationMin", integer(p, "durationMin"), "durationMax", integer(p, "durationMax"), "category", s.categoryTitle(p),
            "city", city == null ? null : o("id", integer(city, "id"), "name", str(city, "name"), "slug", str(city, "slug")),
            "slug", str(p, "slug"), "status", ready(p) ? "draft" : "generating", "onDemand", s.aiProducts.contains(p));
    }

    private static JsonObject ticketProduct(JsonObject p) {
        JsonObject t = obj(p, "ticket");
        if (t == null) return null;
        return o("id", integer(p, "id"), "name", str(p, "title"), "venueName", str(t, "venueName"), "hasTiqets", true, "hasTimeslots", true,
            "mustKnow", str(t, "mustKnow"), "prePurchase", str(t, "prePurchase"), "postPurchase", str(t, "postPurchase"),
            "goodToKnow", str(t, "goodToKnow"), "whatIncluded", String.join("\n", strings(p, "inclusions")),
            "whatExcluded", String.join("\n", strings(p, "exclusions")), "usage", str(t, "usage"));
    }

    private static JsonObject timeslotDto(Slot slot) {
        return slot == null ? null : o("id", slot.id(),
            "date", o("year", slot.date().getYear(), "month", slot.date().getMonthValue(), "day", slot.date().getDayOfMonth()),
            "time", o("hour", slot.time().getHour(), "minute", slot.time().getMinute()));
    }

    private static String ticketsUrl(Call call, Booking b) {
        return BackendData.hasTicket(b.product) ? call.baseUrl + "tickets/" + b.hash + ".pdf" : null;
    }

    private static List<JsonObject> ticketInfos(Booking b, Call call) {
        if (!BackendData.hasTicket(b.product)) return List.of();
        return List.of(o("id", b.id, "hasTour", BackendData.hasTour(b.product), "product", ticketProduct(b.product), "timeslot", timeslotDto(b.slot),
            "hasTiqets", true, "ticket_attached", b.userId != null, "status", b.status, "ticketsUrl", ticketsUrl(call, b), "capacity", b.seats()));
    }

    Call.Reply inventory(Call call) {
        User user = s.requireUser(call);
        Boolean onDemand = call.qBool("onDemand");
        List<JsonObject> items = new ArrayList<>();
        for (int i = s.bookings.size() - 1; i >= 0; i--) {
            Booking b = s.bookings.get(i);
            if (!Objects.equals(b.userId, user.id) || (onDemand != null && onDemand != b.onDemand)) continue;
            items.add(o("bookingId", b.id, "bookingHash", b.hash, "title", str(b.product, "title"),
                "preview", s.url(call, "img/product-" + integer(b.product, "id") + ".jpg"), "locale", str(b.product, "locale"),
                "isTourReady", ready(b.product), "preorder", isTrue(b.product, "preorder"), "status", ready(b.product) ? b.status : "generating",
                "travelDate", b.slot == null ? null : b.slot.date() + " " + b.slot.time(), "shareLink", shareLink(call, b),
                "qrCode", qrCode(call, b), "channel", "app", "tickets", ticketInfos(b, call), "products", List.of(productMin(b.product, call)),
                "accessCode", b.accessCode, "tourId", BackendData.hasTour(b.product) ? integer(b.product, "id") : null,
                "maxPlayers", b.seats(), "offline", false, "mediaSize", 0, "requiredSize", 0));
        }
        return wrap(pageV2(items, call.qInt("page", 1), call.qInt("page_size", 10)));
    }

    private String categoriesText(Booking b) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject p : b.passengers) counts.merge(str(p, "pricingCategoryId"), 1, Integer::sum);
        List<String> parts = new ArrayList<>();
        counts.forEach((id, n) -> parts.add(n + " × " + str(s.variant(b.product, id), "label")));
        return String.join(", ", parts);
    }

    Call.Reply peekBooking(Call call) {
        Booking b = findBooking(call.body());
        JsonObject p = b.product;
        return wrap(o("id", b.id, "title", str(p, "title"), "is_virtual", false, "media_size", 0, "required_size", 0,
            "events_count", objects(p, "events").size(), "image", s.url(call, "img/product-" + integer(p, "id") + ".jpg"),
            "products", List.of(productMin(p, call)), "tickets", ticketInfos(b, call), "locale", str(p, "locale"),
            "customer_name", str(b.customer, "fullName"), "price", String.format(Locale.US, "%.2f", b.price),
            "currency", str(b.currency, "symbol"), "categories", categoriesText(b), "share_link", shareLink(call, b),
            "deeplink", "nordator://booking/" + b.hash, "status", b.status, "preorder", isTrue(p, "preorder"),
            "available", b.status.equals("done"), "hasTour", BackendData.hasTour(p), "channel", "app", "ready", ready(p)));
    }

    Call.Reply ticketContent(Call call) {
        String hash = call.q("hash");
        if (hash == null) throw new HttpError(400, "hash is required");
        for (Booking b : s.bookings) {
            if (!b.hash.equals(hash)) continue;
            if (!BackendData.hasTicket(b.product)) throw new HttpError(404, "the booking has no ticket");
            return ok(o("id", b.id, "name", str(b.product, "title"), "reservedCapacity", b.seats(), "capacity", b.seats(),
                "timeslot", timeslotDto(b.slot), "product", ticketProduct(b.product), "hasTour", BackendData.hasTour(b.product),
                "hasTickets", true, "ticketsUrl", ticketsUrl(call, b), "tourId", BackendData.hasTour(b.product) ? integer(b.product, "id") : null));
        }
        throw new HttpError(404, "no booking with this hash");
    }

    Call.Reply changeTimeslot(Call call, int bookingId) {
        Booking b = null;
        for (Booking x : s.bookings) if (x.id == bookingId) b = x;
        if (b == null) throw new HttpError(404, "no booking " + bookingId);
        User user = s.userOrNull(call);
        if (b.userId != null && (user == null || b.userId != user.id)) throw new HttpError(403, "not your booking");
        Integer slotId = integer(call.body(), "timeslot");
        if (slotId == null) throw new HttpError(400, "timeslot is required");
        Slot slot = s.slot(slotId);
        if (slot == null || slot.productId() != integer(b.product, "id")) throw new HttpError(400, "no such time slot for this booking");
        if (slot.date().isBefore(s.today())) throw new HttpError(400, "the time slot is in the past");
        if ((b.slot == null || slot.id() != b.slot.id()) && s.freeSeats(slot) < b.seats()) throw new HttpError(409, "not enough places in this time slot");
        b.slot = slot;
        return ok(o("id", b.id, "timeslot", timeslotDto(slot)));
    }

    /** The tour content of a booking, as the download reads it. */
    Call.Reply quest(Call call) {
        Booking b = findBooking(call.body());
        JsonObject p = b.product;
        if (!ready(p)) throw new HttpError(409, "the tour is still being generated");
        int id = integer(p, "id");
        List<double[]> route = Json.route(p);
        List<JsonObject> given = objects(p, "events");
        List<JsonObject> events = new ArrayList<>(), routes = new ArrayList<>();
        for (int i = 0; i < given.size(); i++) {
            double[] pt = route.get(Math.min(i, route.size() - 1));
            events.add(o("id", "ev-" + id + "-" + i, "order", i, "title", str(given.get(i), "title"), "next_button_text", null,
                "skip", o("allow", true, "penalty", 0, "used", false),
                "trigger", o("geo", o("lat", pt[1], "lon", pt[0], "radius", 30)),
                // Each stop shows the tour's picture (captioned with the stop's title) beside its text and has its track: the media the offline download fetches;
                // each but the last gives the way on and a sticker picture (the download keeps them as the next stop's tip and sticker).
                "content", List.of(o("content_type", "text", "visible", true, "data", str(given.get(i), "text"), "captions", List.of()),
                    // The stop's page as HTML too (its text chip opens it).
                    o("content_type", "html", "visible", true, "data", "<p>" + str(given.get(i), "text") + "</p>", "captions", List.of()),
                    o("content_type", "image", "visible", true, "data", List.of(s.url(call, "img/product-" + id + ".jpg")), "captions", List.of(str(given.get(i), "title"))),
                    o("content_type", "audio", "visible", true, "data", List.of(s.url(call, "audio/ev-" + id + "-" + i + ".wav")), "captions", List.of()),
                    o("content_type", "directions", "visible", true, "data", i + 1 < given.size() ? List.of("Walk on to " + str(given.get(i + 1), "title")) : List.of(), "captions", List.of()),
                    o("content_type", "sticker", "visible", true, "data", i + 1 < given.size() ? List.of(s.url(call, "img/sticker-" + id + "-" + (i + 1) + ".png")) : List.of(), "captions", List.of()))));
        }
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (int i = 0; i < route.size(); i++) {
            double[] pt = route.get(i);
            minLng = Math.min(minLng, pt[0]);
            maxLng = Math.max(maxLng, pt[0]);
            minLat = Math.min(minLat, pt[1]);
            maxLat = Math.max(maxLat, pt[1]);
            routes.add(o("guid", "rt-" + id + "-" + i, "name", i < given.size() ? str(given.get(i), "title") : null,
                "location", o("lat", pt[1], "lng", pt[0]), "radius", 30, "type", "point",
                "events", i < given.size() ? List.of("ev-" + id + "-" + i) : List.of(), "order", i));
        }
        JsonObject productMin = productMin(p, call);
        productMin.addProperty("questId", id);
        List<JsonObject> tickets = new ArrayList<>();
        if (BackendData.hasTicket(p)) {
            JsonObject ticketProduct = ticketProduct(p);
            ticketProduct.addProperty("hasTickets", true);
            List<JsonObject> travelers = new ArrayList<>();
            for (JsonObject passenger : b.passengers) travelers.add(o("fullName", str(obj(passenger, "contact"), "fullName")));
            JsonObject slot = timeslotDto(b.slot);
            if (slot != null) slot.addProperty("capacity", b.slot.capacity());
            tickets.add(o("id", b.id, "reservedCapacity", b.seats(), "hasTour", BackendData.hasTour(p), "hasTiqets", true,
                "ticketsUrl", ticketsUrl(call, b), "confirmed", true, "cancelled", false, "timeslot", slot, "customer", customerDto(b.customer),
                "product", ticketProduct, "travelers", travelers));
        }
        JsonObject author = data.author(str(p, "author"));
        return ok(o("id", id, "title", str(p, "title"), "is_virtual", false, "is_museum", BackendData.type(p).equals("ticket"),
            "events", events, "routes", routes, "image", s.url(call, "img/product-" + id + ".jpg"), "media_size", 0, "required_size", 0,
            "shown_access", b.accessCode, "test_access", null, "products", List.of(productMin),
            "boundaries", o("coordinates", o("min", o("lat", minLat, "lng", minLng), "max", o("lat", maxLat, "lng", maxLng))),
            "is_editable", false, "last_updated_by_author", str(p, "published"), "tickets", tickets,
            "link", shareLink(call, b), "qr_code", qrCode(call, b),
            "author", author == null ? null : o("avatar", s.url(call, str(author, "avatar")), "name", str(author, "name"), "nickname", str(author, "nickname"))));
    }

    // ---- EventApi, EventStatsService ----

    Call.Reply postEvent(Call call) {
        JsonObject event = call.body();
        event.addProperty("received", s.now());
        s.events.add(event);
        return new Call.Reply(201, new JsonObject());
    }

    Call.Reply postCheckpoints(Call call) {
        JsonObject body = call.body();
        String code = str(body, "accessCode");
        if (code == null) throw new HttpError(400, "accessCode is required");
        if (s.bookings.stream().noneMatch(b -> b.accessCode.equalsIgnoreCase(code))) throw new HttpError(404, "unknown access code");
        s.checkpoints.add(body);
        return noContent();
    }

    /** Stores the feedback; a review with a rate on a known tour (its code) also becomes a review of the tour's product. */
    Call.Reply postFeedback(Call call) {
        JsonObject body = call.body();
        Integer rate = integer(body, "rate");
        if (rate != null && (rate < 0 || rate > 5)) throw new HttpError(400, "rate is 0 to 5");
        int id = s.newId();
        s.feedback.put(id, body);
        reviewOf(id, body, s.userOrNull(call));
        return ok(o("id", id));
    }

    Call.Reply updateFeedback(Call call, int id) {
        JsonObject old = s.feedback.get(id);
        if (old == null) throw new HttpError(404, "no feedback " + id);
        call.body().entrySet().forEach(e -> old.add(e.getKey(), e.getValue()));
        s.addedReviews.removeIf(r -> Objects.equals(integer(r, "feedbackId"), id));
        reviewOf(id, old, s.userOrNull(call));
        return noContent();
    }

    private void reviewOf(int id, JsonObject body, User user) {
        // questID is the tour's code, as the player hands it to the feedback: its booking's access code.
        String quest = str(body, "questID");
        JsonObject product = null;
        for (Booking b : s.bookings) if (b.accessCode.equalsIgnoreCase(quest)) product = b.product;
        Integer rate = integer(body, "rate");
        if (product == null || !"review".equals(str(body, "type")) || rate == null || rate == 0) return;
        String name = user == null ? "Guest" : user.firstName != null ? user.firstName : user.email != null ? user.email.split("@")[0] : "Guest";
        s.addedReviews.add(o("feedbackId", id, "productId", integer(product, "id"), "name", name, "rating", rate, "text", str(body, "message"),
            "locale", user == null ? "en" : user.locale, "date", s.now(), "content_rating", integer(body, "content_rating"),
            "navigation_rating", integer(body, "navigation_rating"), "audio_rating", integer(body, "audio_rating"),
            "recommendation_rating", integer(body, "recommendation_rating")));
    }
}
