/*
 * Stand-in for the app's backend (the host behind ApiConstants.baseUrl and ApiHttpClientFactory.BASE_URL),
 * which can't be had. A small HTTP server (JDK HttpServer, Gson) that serves the endpoints declared by the
 * Retrofit interfaces in api/ (StoreApi, CheckoutApi, AuthApi, AuthService, AuthorApi, BookingApi, EventApi,
 * EventStatsService, ProfileApi) and com.nordator.app.network.api.OnDemandApi, from the data set in
 * stubs/backend/data.json and its own state (BackendState). See README.md, "Backend stand-in".
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    public static final int DEFAULT_PORT = 8089;
    /** The system property the app reads as its backend's base URL (app.di2.ApiConstants.baseUrl). */
    public static final String BASE_URL_PROPERTY = "nordator.backend.url";
    private static BackendServer forApp;

    private record Route(String method, Pattern pattern, BiFunction<Call, List<String>, Call.Reply> handler) {
    }

    /** The server's state; tests reach it through this (see BackendState.markPaid, lastMagicCode, lastSmsCode). */
    public final BackendState state = new BackendState(BackendData.load());
    private int requestedPort;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final List<Route> routes = new ArrayList<>();
    private final AccountEndpoints account = new AccountEndpoints(state);
    private HttpServer server;

    /** A server for any free port. */
    public BackendServer() {
        this(0);
    }

    public BackendServer(int port) {
        this.requestedPort = port;
        CatalogEndpoints store = new CatalogEndpoints(state);
        OnDemandEndpoints ai = new OnDemandEndpoints(state);
        // StoreApi, AuthService, AuthorApi
        route("GET", "v1/products", (c, p) -> store.listProducts(c));
        route("GET", "v1/products/(\\d+)", (c, p) -> store.productRetrieve(c, Integer.parseInt(p.get(0))));
        route("GET", "v1/products/(\\d+)/pricing_categories", (c, p) -> store.pricingCategories(c, Integer.parseInt(p.get(0))));
        route("GET", "v1/products/(\\d+)/availability", (c, p) -> store.availability(c, Integer.parseInt(p.get(0))));
        route("GET", "v1/products/(\\d+)/availability/calendar", (c, p) -> store.availabilityCalendar(c, Integer.parseInt(p.get(0))));
        route("GET", "v3/products/([^/]+)", (c, p) -> store.productFull(c, p.get(0)));
        route("GET", "v2/search", (c, p) -> store.search(c));
        route("GET", "v1/cities", (c, p) -> store.listCities(c));
        route("GET", "v2/cities/search", (c, p) -> store.searchCities(c));
        route("GET", "v2/cities/([^/]+)", (c, p) -> store.cityFull(c, p.get(0)));
        route("GET", "v2/overview", (c, p) -> store.overview(c));
        route("GET", "v2/attractions", (c, p) -> store.listAttractions(c));
        route("GET", "v2/attractions/([^/]+)", (c, p) -> store.attractionFull(c, p.get(0)));
        route("GET", "v2/products/([^/]+)/reviews", (c, p) -> store.reviews(c, p.get(0)));
        route("GET", "v2/authors/([^/]+)", (c, p) -> store.author(c, p.get(0)));
        route("POST", "v2/promo/check", (c, p) -> account.checkPromo(c));
        route("PATCH", "v1/bookings/(\\d+)/change_timeslot", (c, p) -> account.changeTimeslot(c, Integer.parseInt(p.get(0))));
        // AuthApi
        route("POST", "login-magic", (c, p) -> account.loginMagic(c));
        route("POST", "login-magic/([^/]+)", (c, p) -> account.loginMagicWithCode(c, p.get(0)));
        route("POST", "v2/sms/request", (c, p) -> account.requestSms(c));
        route("POST", "v2/sms/verify", (c, p) -> account.verifySms(c));
        route("POST", "auth/([^/]+)", (c, p) -> account.socialAuth(c, p.get(0)));
        route("POST", "pre-login", (c, p) -> account.preLogin(c));
        route("DELETE", "v2/users", (c, p) -> account.deleteUser(c));
        // ProfileApi (its update is declared with the obfuscated annotation that stands for PUT)
        route("GET", "profile", (c, p) -> account.profile(c));
        route("PUT", "profile", (c, p) -> account.updateProfileLanguage(c));
        // CheckoutApi
        route("POST", "v2/payments", (c, p) -> account.createPayment(c, "card"));
        route("PUT", "v2/payments/(\\d+)", (c, p) -> account.updatePayment(c, Integer.parseInt(p.get(0))));
        route("POST", "v2/payments/(\\d+)", (c, p) -> account.confirmPayment(c, Integer.parseInt(p.get(0))));
        route("POST", "v2/payments/yookassa", (c, p) -> account.createPayment(c, "yookassa"));
        route("POST", "v2/payments/yookassa/create", (c, p) -> account.createYookassa(c));
        route("POST", "v2/payments/yookassa/status", (c, p) -> account.yookassaStatus(c));
        // The kassa server's tokenization (a billing service): a card's one-off payment token.
        route("POST", "kassa/tokens", (c, p) -> account.kassaToken(c));
        // Its confirmation of a payment by the payer (the kassa SDK's payment auth): a code sent, then checked.
        route("POST", "kassa/payment-auth", (c, p) -> account.startKassaAuth(c));
        route("POST", "kassa/payment-auth/([\\w-]+)/confirm", (c, p) -> account.confirmKassaAuth(c, p.get(0)));
        // The SDK's confirmations through SberPay and SBP: a confirmation's data, a payment's status.
        route("POST", "kassa/confirmation-details", (c, p) -> account.kassaConfirmationDetails(c));
        route("POST", "kassa/payment-details", (c, p) -> account.kassaPaymentDetails(c));
        route("POST", "kassa/sbp-banks", (c, p) -> account.kassaSbpBanks(c));
        route("GET", "v3/products", (c, p) -> account.tokenProducts(c));
        // BookingApi
        route("POST", "quest/attach", (c, p) -> account.attachBooking(c));
        route("POST", "quest/peek", (c, p) -> account.peekBooking(c));
        route("GET", "v2/tickets/content", (c, p) -> account.ticketContent(c));
        route("GET", "v2/inventory", (c, p) -> account.inventory(c));
        // EventApi, EventStatsService
        route("POST", "v1/events", (c, p) -> account.postEvent(c));
        route("POST", "checkpoints", (c, p) -> account.postCheckpoints(c));
        route("POST", "feedback", (c, p) -> account.postFeedback(c));
        route("PATCH", "feedback/(\\d+)", (c, p) -> account.updateFeedback(c, Integer.parseInt(p.get(0))));
        route("POST", "quest", (c, p) -> account.quest(c));
        // the pay SDK's remote config (payment.spay.SPaySdkApi)
        route("GET", "sdk-gateway/v1/remoteConfigAndroidv4", (c, p) -> account.paySdkConfig(c));
        // OnDemandApi
        route("GET", "themes", (c, p) -> ai.themes(c));
        route("POST", "themes", (c, p) -> ai.addTheme(c));
        route("GET", "quests/aitours/listAllVoices", (c, p) -> ai.voices(c));
        route("GET", "quests/aitours/routeSearch", (c, p) -> ai.routeSearch(c));
        route("POST", "quests/aitours/routeBuild", (c, p) -> ai.routeBuild(c));
        route("GET", "quests/aitours/routeGenerate", (c, p) -> ai.routeGenerate(c));
        route("GET", "quests/generationProgress", (c, p) -> ai.generationProgress(c));
    }

    private void route(String method, String path, BiFunction<Call, List<String>, Call.Reply> handler) {
        routes.add(new Route(method, Pattern.compile("/" + path + "/?"), handler));
    }

    /** The port bound (a free one when 0 was asked for), or -1 when stopped. */
    public int port() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    /** What the app's base-URL setting is to hold for this server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Binds 127.0.0.1 on the port given to the constructor (0: any free port) and serves. */
    public synchronized BackendServer start() throws IOException {
        if (server != null) throw new IllegalStateException("already started");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", requestedPort), 0);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    /** Stops serving; a later start() binds the same port again, with the same state (the start's `backend start`). */
    public synchronized void stop() {
        if (server != null) {
            requestedPort = port();
            server.stop(0);
        }
        server = null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        String method = exchange.getRequestMethod();
        if ((method.equals("GET") || method.equals("HEAD")) && path.matches("/(img|qr|audio|tickets)/[^/]+")) {
            boolean ticket = path.startsWith("/tickets/");
            byte[] media = path.startsWith("/audio/") ? Media.silence() : ticket ? Media.ticket(path.substring(9)) : Media.placeholder(path);
            exchange.getResponseHeaders().add("Content-Type", path.startsWith("/audio/") ? "audio/wav" : ticket ? "application/pdf" : "image/png");
            // A download that resumes asks for the rest with "Range: bytes=FROM-" or "bytes=FROM-TO".
            Matcher range = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Range")));
            int status = 200;
            if (range.matches()) {
                int from = Math.min(Integer.parseInt(range.group(1)), media.length);
                int to = range.group(2).isEmpty() ? media.length - 1 : Math.min(Integer.parseInt(range.group(2)), media.length - 1);
                exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + media.length);
                media = java.util.Arrays.copyOfRange(media, from, Math.max(from, to + 1));
                status = 206;
            }
            // HEAD answers the length alone (set by hand: the server sends no length for HEAD).
            if (method.equals("HEAD")) exchange.getResponseHeaders().set("Content-Length", String.valueOf(media.length));
            exchange.sendResponseHeaders(status, method.equals("HEAD") ? -1 : media.length);
            if (!method.equals("HEAD")) exchange.getResponseBody().write(media);
            exchange.close();
            return;
        }
        // A kassa payment's 3-D Secure page (its confirmation_url): passed at once, it sends the user to the payment's return_url.
        if (method.equals("GET") && path.startsWith("/kassa/3ds/")) {
            String back;
            synchronized (state) { back = account.passThreeDSecure(path.substring(11)); }
            if (back != null) exchange.getResponseHeaders().add("Location", back);
            exchange.sendResponseHeaders(back == null ? 404 : 302, -1);
            exchange.close();
            return;
        }
        Call.Reply reply;
        try {
            Call call = readCall(exchange);
            Route found = null;
            Matcher foundMatch = null;
            boolean pathKnown = false;
            for (Route r : routes) {
                Matcher m = r.pattern.matcher(call.path);
                if (!m.matches()) continue;
                pathKnown = true;
                if (r.method.equals(call.method)) {
                    found = r;
                    foundMatch = m;
                    break;
                }
            }
            if (found == null) throw new HttpError(pathKnown ? 405 : 404, call.method + " " + call.path + " is not served");
            List<String> params = new ArrayList<>();
            for (int i = 1; i <= foundMatch.groupCount(); i++) params.add(foundMatch.group(i));
            // One request at a time on the state; tests reach it from their own thread as well.
            synchronized (state) {
                reply = found.handler.apply(call, params);
            }
        } catch (HttpError e) {
            // "detail" as the kassa SDK reads it, "errors" as the app's promo checks read it.
            reply = new Call.Reply(e.status, Json.o("detail", e.getMessage(), "errors", List.of(Json.o("message", e.getMessage()))));
        } catch (RuntimeException e) {
            reply = new Call.Reply(500, Json.o("detail", e.toString()));
        }
        byte[] bytes = reply.body() == null ? null : gson.toJson(reply.body()).getBytes(StandardCharsets.UTF_8);
        if (bytes != null) exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status(), bytes == null ? -1 : bytes.length);
        if (bytes != null) exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private Call readCall(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        Map<String, List<String>> query = new LinkedHashMap<>();
        if (uri.getRawQuery() != null) {
            for (String part : uri.getRawQuery().split("&")) {
                if (part.isEmpty()) continue;
                int eq = part.indexOf('=');
                String key = decode(eq < 0 ? part : part.substring(0, eq));
                query.computeIfAbsent(key, k -> new ArrayList<>()).add(eq < 0 ? "" : decode(part.substring(eq + 1)));
            }
        }
        Map<String, String> headers = new LinkedHashMap<>();
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        return new Call(exchange.getRequestMethod().toUpperCase(), uri.getRawPath(), uri.getRawQuery(), query, headers, body, baseUrl());
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /**
     * Starts one server for this class loader (once) on a free port and points the app at it: sets
     * BASE_URL_PROPERTY, which the app reads when its API settings load, so call this before the app starts.
     * Each call sets it again: Robolectric's sandboxes each load their own copy of this class, and so their own server.
     */
    public static synchronized BackendServer startForApp() throws IOException {
        if (forApp == null) forApp = new BackendServer().start();
        System.setProperty(BASE_URL_PROPERTY, forApp.baseUrl());
        return forApp;
    }

    /**
     * Gives the server that startForApp started its data as loaded again: the same port (which the app's settings keep
     * for the JVM) now answers from a fresh server. One that was stopped (the start's `backend stop`) stays stopped.
     */
    public static synchronized void resetForApp() {
        if (forApp == null || forApp.server == null) return;
        BackendServer fresh = new BackendServer(forApp.requestedPort);
        fresh.server = forApp.server;
        fresh.server.removeContext("/");
        fresh.server.createContext("/", fresh::serve);
        forApp = fresh;
    }

    /** Serves on the port given as the first argument (default 8089) until killed. */
    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT).start();
        System.out.println("backend stand-in serving at " + server.baseUrl() + " (point the app at it with -D" + BASE_URL_PROPERTY + "=" + server.baseUrl() + ")");
    }

}
