/*
 * Stand-in for the sign-in SDK's server (a sign-in service that can't be had). A plain HTTP server
 * on this machine that keeps its own processes (login, enrollment, password recovery, migration)
 * and a small set of accounts, and answers the requests that ru.evtatia.sdk.auth sends in the JSON
 * shapes its deserializers read. It checks no real identity; the access tokens that the account's
 * requests carry are handed out once a login or an enrollment is finished (acquire-authorization),
 * or to a test ({@link #accessToken}); an account's aux tokens for the service's other clients are
 * issued on its access token ({@link #auxTokens}); a QR sign-in that another device asks for
 * ({@link #qrSignIn}) is checked and accepted by a signed-in account ({@link #qrAccepted}); a login of an account with a
 * {@link Account#loginConfirmation} asks for the code sent by SMS or e-mail after its password; a sign-in that asks
 * for a second factor ({@link #secondFactor}) offers sessions by SMS, e-mail or a phone call; a signed-in account
 * binds Sber ID (or ESIA or VK ID, in a binding {@link #socialAccountBinding} starts) by the code that the service
 * hands back with the binding's state, and unbinds it again; the confirmation
 * codes it would send by SMS, e-mail or the call are made up per process and kept for a test to read
 * ({@link #sentCode}).
 */
package stubs.signin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class SignInServer {

    /** An account the service knows, found by its phone or its e-mail. */
    public static final class Account {
        public final String uid;
        public String phone;
        public String email;
        String password;
        public String displayName = "";
        /** What a login of the account asks for after its password (or, picked from an enrollment's suggested accounts, at once): "ConfirmPhone" (an SMS code), "ConfirmEmail" (an e-mail code) or null (nothing). */
        public String loginConfirmation;
        /** The other services bound to the account (their wire names). */
        public final List<String> socialAccounts = new CopyOnWriteArrayList<>();

        Account(String uid, String phone, String email, String password) {
            this.uid = uid;
            this.phone = phone;
            this.email = email;
            this.password = password;
        }
    }

    /** One process of a flow, at one step. */
    private static final class Process {
        final String id = UUID.randomUUID().toString();
        final OffsetDateTime expireAt = OffsetDateTime.now().plusMinutes(PROCESS_MINUTES);
        final String flow;
        String step;
        /** The steps it has passed: each answer puts its screen on the back stack, whose step is taken again there. */
        final List<String> passed = new ArrayList<>();
        String phone;
        String email = "";
        int attemptsLeft = PASSWORD_ATTEMPTS;
        /** The SMS code of the phone step, its tries left, and when a new one may be asked for. */
        String code;
        int codeAttemptsLeft;
        OffsetDateTime codeValidUntil;
        OffsetDateTime nextResendFrom;
        List<Account> candidates = new ArrayList<>();
        /** The other service a social account binding waits on for its code (its wire name). */
        String service;

        Process(String flow, String step) {
            this.flow = flow;
            this.step = step;
        }
    }

    private static final long PROCESS_MINUTES = 10;
    private static final int CODE_LENGTH = 6;
    private static final int CODE_ATTEMPTS = 3;
    private static final int PASSWORD_ATTEMPTS = 3;
    private static final int MIN_PASSWORD_LENGTH = 8;
    /** Where Sber ID asks the user for the code of a binding (the stand-in is not Sber ID: nothing here calls it). */
    private static final String SBER_ID_PAGE = "https://id.sber.example/authorize";
    /** What the stand-in takes for an e-mail address and for a phone number. */
    private static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+", PHONE = "\\+?[0-9 ()-]{6,20}";
    private static final List<String> SESSION_TYPES = List.of("Sms", "Email", "PhoneCall");

    public final List<Account> accounts = new CopyOnWriteArrayList<>(Arrays.asList(
            new Account("uid-1", "+79990000001", "anna@mail.example", "anna-secret"),
            new Account("uid-2", "+79990000002", "boris@mail.example", "boris-secret"),
            new Account("uid-3", "+79990000002", "boris.work@mail.example", "boris-work-secret")));

    /** How many of the next account loads ({@code GET account}) fail as in an outage of the service: a test sets it. */
    public final AtomicInteger accountOutages = new AtomicInteger();

    /** The last SMS code sent to each phone: the stand-in sends no SMS, a test reads the code here. */
    private final Map<String, String> sentCodes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    private final Map<String, Process> processes = new ConcurrentHashMap<>();
    private final Map<String, Account> tokens = new ConcurrentHashMap<>();

    /** The service's other clients that may ask for aux tokens: title and the scopes each offers, with their titles. */
    private static final Map<String, String> CLIENT_TITLES = Map.of("tour-guide-web", "Tour guide web");
    private static final Map<String, Map<String, String>> CLIENT_SCOPES = Map.of("tour-guide-web",
            Map.of("profile", "Your name and avatar", "email", "Your e-mail"));
    /** Each aux token issued: the account it acts for, the client and its scopes. */
    public final Map<String, String> auxTokens = new ConcurrentHashMap<>();
    /** The QR sign-ins other devices asked for: application, place, address and expiry, by process id. */
    private final Map<String, String[]> qrProcesses = new ConcurrentHashMap<>();
    /** Each accepted QR sign-in: the account the other device is signed in as, by process id. */
    public final Map<String, String> qrAccepted = new ConcurrentHashMap<>();
    private HttpServer server;

    private SignInServer() {
    }

    /** Starts the service on this machine, on {@code port} or on a free one when it is 0. */
    public static SignInServer start(int port) throws IOException {
        SignInServer signIn = new SignInServer();
        signIn.resume(port);
        return signIn;
    }

    /** Base URL for the SDK's Retrofit, ending in a slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Serves on {@code port}: first from start(), and again after stop() with the processes, codes and accounts it had (the start's `signin start`). */
    public void resume(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** How many processes of {@code flow} (login, enrollment, email-change, phone-change, ...) were started. */
    public long processesOf(String flow) {
        return processes.values().stream().filter(p -> p.flow.equals(flow)).count();
    }

    /** The last code sent by SMS to a phone (any spelling of its digits) or by mail to an e-mail, or null. */
    public String sentCode(String phoneOrEmail) {
        return sentCodes.get(address(phoneOrEmail));
    }

    /** A new access token of {@code account}, as a finished sign-in would hand it out. */
    public String accessToken(Account account) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, account);
        return token;
    }

    /** A QR sign-in that another device asks for (what its QR code carries): the process id. */
    public String qrSignIn(String application, String geolocation, String ipAddress) {
        String id = UUID.randomUUID().toString();
        qrProcesses.put(id, new String[] {application, geolocation, ipAddress, OffsetDateTime.now().plusMinutes(PROCESS_MINUTES).toString()});
        return id;
    }

    /** A sign-in of {@code account} that asks for a second factor (SMS, e-mail or a phone call): the process id. */
    public String secondFactor(Account account) {
        Process process = new Process("2fa", "SecondFactor");
        process.phone = account.phone;
        process.email = account.email;
        process.candidates = new ArrayList<>(List.of(account));
        processes.put(process.id, process);
        return process.id;
    }

    /**
     * A second factor: "context" offers its sessions, "session" starts one of them (its code goes out by
     * SMS, e-mail or the call), "confirm" checks the code of the session started; a wrong one costs a try.
     */
    private Answer secondFactor(Process process, String method, JsonObject request) {
        String type = string(request, "type");
        JsonObject answer = new JsonObject();
        switch (method) {
            case "context":
                JsonArray sessions = new JsonArray();
                for (String offered : SESSION_TYPES) sessions.add(session(process, offered));
                answer.addProperty("processId", process.id);
                answer.add("sessions", sessions);
                return new Answer(200, answer);
            case "session":
                if (!SESSION_TYPES.contains(type)) return new Answer(400, error("IllegalParameters"));
                process.step = type;
                sendCode(process);
                return new Answer(200, session(process, type));
            case "confirm":
                boolean right = type != null && type.equals(process.step) && process.codeAttemptsLeft > 0
                        && process.codeValidUntil.isAfter(OffsetDateTime.now()) && process.code.equals(string(request, "code"));
                if (right) process.step = "Confirmed";
                else process.codeAttemptsLeft = Math.max(0, process.codeAttemptsLeft - 1);
                answer.addProperty("confirmed", right);
                return new Answer(200, answer);
            default:
                return new Answer(404, error("NotFound"));
        }
    }

    /** A session of the second factor as offered, or as started when it is the process's own. */
    private static JsonObject session(Process process, String type) {
        boolean started = type.equals(process.step);
        OffsetDateTime now = OffsetDateTime.now();
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        json.addProperty("validUntil", (started ? process.codeValidUntil : now.plusMinutes(5)).toLocalDateTime().toString());
        json.addProperty("nextAvailableFrom", (started ? process.nextResendFrom : now).toLocalDateTime().toString());
        if (type.equals("Sms")) return json;
        if (type.equals("Email")) json.addProperty("email", process.email);
        else json.addProperty("phone", process.phone);
        json.addProperty("codeLength", CODE_LENGTH);
        json.addProperty("attemptsLeft", started ? process.codeAttemptsLeft : CODE_ATTEMPTS);
        return json;
    }

    /** "check" shows a QR sign-in's request to the signed-in account, "accept" signs the other device in as it, once. */
    private Answer qrProcess(String id, String method, String authorization) {
        Account account = signedIn(authorization);
        if (account == null) return new Answer(401, error("InvalidToken"));
        String[] process = qrProcesses.get(id);
        if (process == null) return new Answer(404, error("NotFound"));
        if (OffsetDateTime.parse(process[3]).isBefore(OffsetDateTime.now())) return new Answer(400, ruleViolation("ProcessExpired"));
        if (qrAccepted.containsKey(id)) return new Answer(400, ruleViolation("InvalidStep"));
        JsonObject answer = new JsonObject();
        if (method.equals("accept")) qrAccepted.put(id, account.uid);
        else if (method.equals("check")) {
            answer.addProperty("application", process[0]);
            answer.addProperty("geolocation", process[1]);
            answer.addProperty("ipAddress", process[2]);
        } else return new Answer(404, error("NotFound"));
        return new Answer(200, answer);
    }

    /** The account that an access token (a Bearer authorization) was handed out for, or null. */
    private Account signedIn(String authorization) {
        return authorization == null ? null : tokens.get(authorization.replaceFirst("^Bearer ", ""));
    }

    /**
     * The signed-in account's e-mail change (its password, the new e-mail, the code sent there), phone
     * change (the new phone, the code sent by SMS) or password change (its password, the new one); at
     * Success the account has the new one.
     */
    private Answer accountChange(String[] parts, String authorization, JsonObject request) {
        Account account = signedIn(authorization);
        if (account == null) return new Answer(401, error("InvalidToken"));
        boolean email = parts[1].equals("email-change");
        if (parts.length == 2) {
            Process process = new Process(parts[1], parts[1].equals("phone-change") ? "SetPhone" : "EnterPassword");
            process.candidates = new ArrayList<>(List.of(account));
            process.email = account.email;
            process.phone = account.phone;
            processes.put(process.id, process);
            return new Answer(200, withProcess(process));
        }
        Process process = processes.get(parts[2]);
        if (process == null || parts.length < 4 || !process.flow.equals(parts[1]) || process.candidates.get(0) != account) {
            return new Answer(400, error("ProcessNotFound"));
        }
        String method = String.join("/", Arrays.copyOfRange(parts, 3, parts.length));
        String value = string(request, "value");
        String expected = Map.of("enter-password", "EnterPassword", "set-email", "SetEmail", "confirm-email", "ConfirmEmail",
                "set-phone", "SetPhone", "confirm-phone", "ConfirmPhone", "confirm-phone/resend", "ConfirmPhone",
                "confirm-email/resend", "ConfirmEmail", "set-password", "SetPassword").get(method);
        if (expected == null) return new Answer(404, error("NotFound"));
        if (!at(process, expected)) return new Answer(400, ruleViolation("InvalidStep"));
        Answer answer;
        switch (method) {
            case "enter-password": answer = enterPassword(process, value, email ? "SetEmail" : "SetPassword"); break;
            case "set-password": answer = changePassword(process, value); break;
            case "set-email": answer = enrollmentEmail(process, value); break;
            case "set-phone":
                String phone = string(request, "phone");
                if (phone == null || !phone.matches(PHONE)) return new Answer(400, error("InvalidPhone"));
                process.phone = phone;
                answer = moveTo(process, "ConfirmPhone");
                break;
            case "confirm-phone/resend":
            case "confirm-email/resend": answer = resendCode(process); break;
            default: answer = confirmCode(process, value, "Success");
        }
        if (process.step.equals("Success")) {
            if (email) account.email = process.email;
            else if (parts[1].equals("phone-change")) account.phone = process.phone;
            processes.remove(process.id);
            answer.body.getAsJsonObject("process").add("account", accountJson(account));
        }
        return answer;
    }

    /**
     * The signed-in account's Sber ID binding: the start hands the process the Sber ID page that gives
     * the code, with the process's own state; the code that comes back with that state binds Sber ID
     * (or the service of a binding that {@link #socialAccountBinding} started).
     */
    private Answer socialAccount(String[] parts, String authorization, JsonObject request) {
        Account account = signedIn(authorization);
        if (account == null) return new Answer(401, error("InvalidToken"));
        String service = string(request, "oauthService");
        if (parts.length == 2) {
            if (!"Sber".equals(service)) return new Answer(400, error("UnknownRequestType"));
            Process process = binding(account, service);
            JsonObject answer = withProcess(process);
            JsonObject parameters = new JsonObject();
            parameters.addProperty("url", SBER_ID_PAGE + "?state=" + process.code);
            answer.getAsJsonObject("process").addProperty("oauthService", "Sber");
            answer.getAsJsonObject("process").add("oauthCodeParameters", parameters);
            return new Answer(200, answer);
        }
        Process process = processes.get(parts[2]);
        if (process == null || parts.length != 4 || !parts[3].equals("enter-oauth-code") || !process.flow.equals("social-account")
                || process.candidates.get(0) != account || !process.service.equals(service)) {
            return new Answer(400, error("ProcessNotFound"));
        }
        String code = string(request, "code");
        if (code == null || code.isBlank() || !process.code.equals(string(request, "state"))) {
            return new Answer(400, illegalParameter(code == null || code.isBlank() ? "code" : "state"));
        }
        if (!account.socialAccounts.contains(service)) account.socialAccounts.add(service);
        processes.remove(process.id);
        process.step = "Success";
        JsonObject answer = withProcess(process);
        answer.getAsJsonObject("process").add("account", accountJson(account));
        return new Answer(200, answer);
    }

    /** The signed-in account's binding to {@code service} (its wire name) undone: the account without it. */
    private Answer unbind(String service, String authorization) {
        Account account = signedIn(authorization);
        if (account == null) return new Answer(401, error("InvalidToken"));
        account.socialAccounts.remove(service);
        return new Answer(200, accountJson(account));
    }

    /**
     * A binding of {@code account} to {@code service} ("Esia" or "Vk": the service's page would start it; the
     * app's own start is Sber ID's) that waits for the service's code: its process id and the state the code comes back with.
     */
    public String[] socialAccountBinding(Account account, String service) {
        Process process = binding(account, service);
        return new String[] {process.id, process.code};
    }

    private Process binding(Account account, String service) {
        Process process = new Process("social-account", "EnterOauthCode");
        process.candidates = new ArrayList<>(List.of(account));
        process.code = UUID.randomUUID().toString();
        process.service = service;
        processes.put(process.id, process);
        return process;
    }

    /** The signed-in account's display name: letters, digits, spaces, '.', '-' and '_', up to 100. */
    private Answer displayName(String authorization, JsonObject request) {
        Account account = signedIn(authorization);
        if (account == null) return new Answer(401, error("InvalidToken"));
        String value = string(request, "value");
        if (value == null || value.isBlank() || !value.trim().matches("[\\p{L}\\p{N} ._-]{1,100}")) {
            return new Answer(400, illegalParameter("value"));
        }
        account.displayName = value.trim();
        return new Answer(200, accountJson(account));
    }

    /**
     * A client's access request for the signed-in account: "info" names the client and the titles of
     * the scopes asked for, "issue" gives an aux token; an unknown client or a scope it doesn't offer is refused.
     */
    private Answer auxAuthorization(String method, String authorization, JsonObject request) {
        Account account = signedIn(authorization);
        if (account == null) return new Answer(401, error("InvalidToken"));
        String clientId = string(request, "clientId");
        Map<String, String> offered = clientId == null ? null : CLIENT_SCOPES.get(clientId);
        List<String> scopes = new ArrayList<>();
        if (request.has("scopes")) request.getAsJsonArray("scopes").forEach(scope -> scopes.add(scope.getAsString()));
        String refused = offered == null ? "clientId" : scopes.isEmpty() || !offered.keySet().containsAll(scopes) ? "scopes" : null;
        if (refused != null) {
            return new Answer(400, illegalParameter(refused));
        }
        JsonObject answer = new JsonObject();
        if (method.equals("issue")) {
            String auxToken = UUID.randomUUID().toString();
            auxTokens.put(auxToken, account.uid + " " + clientId + " " + String.join(",", scopes));
            answer.addProperty("auxToken", auxToken);
            return new Answer(200, answer);
        }
        if (!method.equals("info")) return new Answer(404, error("NotFound"));
        answer.addProperty("clientId", clientId);
        answer.addProperty("title", CLIENT_TITLES.get(clientId));
        JsonArray scopeList = new JsonArray();
        for (String id : scopes) {
            JsonObject scope = new JsonObject();
            scope.addProperty("id", id);
            JsonArray titles = new JsonArray();
            titles.add(offered.get(id));
            scope.add("titles", titles);
            scopeList.add(scope);
        }
        answer.add("scopes", scopeList);
        return new Answer(200, answer);
    }

    private static JsonObject accountJson(Account account) {
        JsonObject json = new JsonObject();
        json.addProperty("uid", account.uid);
        json.add("email", info(account.email));
        json.add("phone", info(account.phone));
        json.add("displayName", info(account.displayName));
        json.add("password", info(null));
        json.add("avatar", new JsonObject());
        JsonArray socialAccounts = new JsonArray();
        for (String service : account.socialAccounts) {
            JsonObject bound = new JsonObject();
            bound.addProperty("service", service);
            socialAccounts.add(bound);
        }
        json.add("socialAccounts", socialAccounts);
        return json;
    }

    private static JsonObject info(String title) {
        JsonObject info = new JsonObject();
        if (title != null) info.addProperty("title", title);
        info.addProperty("modifiable", true);
        return info;
    }

    private static String address(String phoneOrEmail) {
        return phoneOrEmail.contains("@") ? phoneOrEmail.trim().toLowerCase() : phoneOrEmail.replaceAll("\\D", "");
    }

    /** An answer: HTTP status and JSON body. */
    private static final class Answer {
        final int code;
        final JsonObject body;

        Answer(int code, JsonObject body) {
            this.code = code;
            this.body = body;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject request = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            answer = path.equals("account") && "GET".equals(exchange.getRequestMethod())
                    ? (accountOutages.getAndUpdate(n -> Math.max(0, n - 1)) > 0 ? new Answer(503, error("Internal"))
                    : signedIn(authorization) == null ? new Answer(401, error("InvalidToken")) : new Answer(200, accountJson(signedIn(authorization))))
                    : path.matches("account/social-account/[^/]+") && "DELETE".equals(exchange.getRequestMethod())
                    ? unbind(path.split("/")[2], authorization)
                    : !"POST".equals(exchange.getRequestMethod())
                    ? new Answer(405, error("MethodNotAllowed"))
                    : path.equals("account/display-name")
                    ? displayName(authorization, request)
                    : path.matches("account/social-account(/.*)?")
                    ? socialAccount(path.split("/"), authorization, request)
                    : path.matches("account/(email|phone|password)-change(/.*)?")
                    ? accountChange(path.split("/"), authorization, request)
                    : path.startsWith("aux-authorization/")
                    ? auxAuthorization(path.substring("aux-authorization/".length()), authorization, request)
                    : path.matches("signin/qr/[^/]+/[^/]+")
                    ? qrProcess(path.split("/")[2], path.split("/")[3], authorization)
                    : route(path.split("/"), request);
        } catch (RuntimeException e) {
            answer = new Answer(500, error("Internal"));
        }
        byte[] bytes = answer.body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer.code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Answer route(String[] parts, JsonObject request) {
        String flow = parts[0];
        if (parts.length == 1) {
            switch (flow) {
                case "login": return startLogin(request);
                case "enrollment": return startEnrollment(request);
                case "password-recovery": return start("passwordRecovery", "EnterPhone", request, "Identifier");
                case "migration": return migration(request);
                default: return new Answer(404, error("NotFound"));
            }
        }
        Process process = processes.get(parts[1]);
        String method = String.join("/", Arrays.copyOfRange(parts, 2, parts.length));
        String expected = expectedStep(flow, method);
        if (process == null) return new Answer(400, error("ProcessNotFound"));
        if (flow.equals("2fa")) return secondFactor(process, method, request);
        if (expected == null) return new Answer(404, error("NotFound"));
        if (process.expireAt.isBefore(OffsetDateTime.now())) return new Answer(400, ruleViolation("ProcessExpired"));
        if (!at(process, expected)) return new Answer(400, ruleViolation("InvalidStep"));
        switch (flow + "/" + method) {
            case "login/enter-identifier": {
                // A login that is neither an e-mail nor a phone is refused, naming its field (the login screen's notice).
                String login = String.valueOf(string(request, "value")).trim();
                if (login.matches(EMAIL) || login.matches(PHONE)) return findAccounts(process, login, "EnterPassword");
                return new Answer(400, illegalParameter("value"));
            }
            case "login/enter-password":
                Account found = process.candidates.size() == 1 ? process.candidates.get(0) : null;
                if (found != null) process.email = found.email;
                return enterPassword(process, string(request, "value"),
                        found != null && found.loginConfirmation != null ? found.loginConfirmation : "LoginSuccess");
            case "login/confirm-phone":
            case "login/confirm-email": return confirmCode(process, string(request, "value"), "LoginSuccess");
            case "enrollment/set-phone": return enrollmentPhone(process, string(request, "phone"));
            case "password-recovery/enter-phone": return findAccounts(process, string(request, "value"), "ConfirmPhone");
            case "enrollment/suggest-account/continue": return moveTo(process, "ConfirmPhone");
            case "enrollment/confirm-phone": return confirmCode(process, string(request, "value"), "SetEmail");
            case "enrollment/confirm-phone/resend":
            case "enrollment/confirm-email/resend":
            case "login/confirm-phone/resend":
            case "login/confirm-email/resend": return resendCode(process);
            case "enrollment/set-email": return enrollmentEmail(process, string(request, "value"));
            case "enrollment/confirm-email": return confirmCode(process, string(request, "value"), "SetPassword");
            case "enrollment/set-password": return createAccount(process, string(request, "value"));
            case "password-recovery/confirm-phone": return confirmCode(process, string(request, "value"), "SetPassword");
            case "password-recovery/confirm-phone/resend": return resendCode(process);
            case "password-recovery/set-password": return changePassword(process, string(request, "value"));
            case "login/acquire-authorization":
            case "enrollment/acquire-authorization": return acquireAuthorization(process);
            default: return chooseAccount(process, string(request, "uid"), flow.equals("login") ? "EnterPassword" : "ConfirmPhone");
        }
    }

    /** The step a process must be at for a request, or null for a request the service lacks. */
    private static String expectedStep(String flow, String method) {
        switch (flow + "/" + method) {
            case "login/enter-identifier": return "EnterIdentifier";
            case "login/enter-password": return "EnterPassword";
            case "login/choose-account":
            case "password-recovery/choose-account": return "ChooseAccount";
            case "enrollment/set-phone": return "SetPhone";
            case "enrollment/suggest-account/continue": return "SuggestAccount";
            case "enrollment/confirm-phone":
            case "enrollment/confirm-phone/resend":
            case "login/confirm-phone":
            case "login/confirm-phone/resend": return "ConfirmPhone";
            case "enrollment/set-password": return "SetPassword";
            case "enrollment/set-email": return "SetEmail";
            case "password-recovery/confirm-phone":
            case "password-recovery/confirm-phone/resend": return "ConfirmPhone";
            case "password-recovery/set-password": return "SetPassword";
            case "enrollment/confirm-email":
            case "enrollment/confirm-email/resend":
            case "login/confirm-email":
            case "login/confirm-email/resend": return "ConfirmEmail";
            case "password-recovery/enter-phone": return "EnterPhone";
            case "login/acquire-authorization": return "LoginSuccess";
            case "enrollment/acquire-authorization": return "EnrollmentSuccess";
            default: return null;
        }
    }

    private Answer startLogin(JsonObject request) {
        String type = string(request, "type");
        if ("Identifier".equals(type)) return start("login", "EnterIdentifier", request, type);
        if ("Oauth".equals(type)) return start("login", "EnterOauthCode", request, type);
        if ("Enrollment".equals(type)) {
            Process enrollment = processes.get(string(request, "enrollmentId"));
            Account account = enrollment == null ? null : candidate(enrollment, string(request, "uid"));
            if (account == null) return new Answer(200, error("AccountNotFound"));
            Answer answer = start("login", "LoginSuccess", request, type);
            Process login = processes.get(answer.body.getAsJsonObject("process").get("id").getAsString());
            login.candidates = new ArrayList<>(List.of(account));
            if (account.loginConfirmation == null) return answer;
            // The picked account's login asks for its code here too, as it does after a password.
            login.phone = account.phone;
            login.email = account.email;
            answer.body.add("process", moveTo(login, account.loginConfirmation).body.get("process"));
            return answer;
        }
        return new Answer(400, error("UnknownRequestType"));
    }

    private Answer start(String flow, String step, JsonObject request, String type) {
        if (!type.equals(string(request, "type"))) return new Answer(400, error("UnknownRequestType"));
        Process process = new Process(flow, step);
        processes.put(process.id, process);
        JsonObject answer = withProcess(process);
        if (flow.equals("login")) answer.addProperty("tmxSessionId", UUID.randomUUID().toString());
        return new Answer(200, answer);
    }

    /** An enrollment: from the start, or for a sign-in with another service (its login process) that found no account. */
    private Answer startEnrollment(JsonObject request) {
        if ("LoginOauth".equals(string(request, "type"))) {
            Process login = processes.get(string(request, "loginOauthProcessId"));
            if (login == null || !login.flow.equals("login") || !login.step.equals("EnterOauthCode")) {
                return new Answer(400, ruleViolation("InvalidStep"));
            }
            return start("enrollment", "SetPhone", request, "LoginOauth");
        }
        return start("enrollment", "SetPhone", request, "Identifier");
    }

    /** Migration of an account of the older sign-in: soft (from a product), or the account a login or an enrollment found. */
    private Answer migration(JsonObject request) {
        String type = string(request, "type");
        String step;
        if ("Soft".equals(type)) {
            step = "SetPhone";
        } else if ("Login".equals(type) || "Enrollment".equals(type)) {
            Process from = processes.get(string(request, "Login".equals(type) ? "loginProcessId" : "enrollmentProcessId"));
            if (from == null || candidate(from, string(request, "uid")) == null) return new Answer(400, error("AccountNotFound"));
            step = "MigrationSuccess";
        } else {
            return new Answer(400, error("UnknownRequestType"));
        }
        Process process = new Process("migration", step);
        processes.put(process.id, process);
        JsonObject answer = withProcess(process);
        answer.addProperty("tmxSessionId", UUID.randomUUID().toString());
        return new Answer(200, answer);
    }

    /** Accounts by e-mail or phone: none is an error, one goes to {@code next}, several to ChooseAccount. */
    private Answer findAccounts(Process process, String value, String next) {
        String typed = value == null ? "" : value.trim();
        String digits = typed.replaceAll("\\D", "");
        List<Account> found = new ArrayList<>();
        for (Account account : accounts) {
            boolean byEmail = !account.email.isEmpty() && account.email.equalsIgnoreCase(typed);
            boolean byPhone = !digits.isEmpty() && account.phone.replaceAll("\\D", "").equals(digits);
            if (byEmail || byPhone) found.add(account);
        }
        if (found.isEmpty()) return new Answer(200, error("AccountNotFound"));
        process.candidates = found;
        process.phone = found.get(0).phone;
        return moveTo(process, found.size() == 1 ? next : "ChooseAccount");
    }

    /** The password of the one account the login found: a wrong one costs an attempt. */
    private Answer enterPassword(Process process, String password, String next) {
        if (process.candidates.size() == 1 && process.candidates.get(0).password.equals(password)) {
            return moveTo(process, next);
        }
        process.attemptsLeft = Math.max(0, process.attemptsLeft - 1);
        JsonObject answer = error("InvalidPassword");
        answer.getAsJsonObject("error").addProperty("attemptsLeft", process.attemptsLeft);
        return new Answer(200, answer);
    }

    /** A new account's phone: accounts that already have it are suggested first. */
    private Answer enrollmentPhone(Process process, String phone) {
        String digits = phone == null ? "" : phone.replaceAll("\\D", "");
        if (digits.isEmpty()) return new Answer(400, error("InvalidPhone"));
        process.phone = "+" + digits;
        process.candidates = new ArrayList<>();
        for (Account account : accounts) {
            if (account.phone.replaceAll("\\D", "").equals(digits)) process.candidates.add(account);
        }
        return moveTo(process, process.candidates.isEmpty() ? "ConfirmPhone" : "SuggestAccount");
    }

    /** A new account's e-mail: it must look like one; the code goes to it. */
    private Answer enrollmentEmail(Process process, String email) {
        if (email == null || !email.matches(EMAIL)) return new Answer(400, error("InvalidEmail"));
        process.email = email.trim();
        return moveTo(process, "ConfirmEmail");
    }

    /** The code sent by SMS or mail: the right one moves the process to {@code next}, a wrong one costs a try. */
    private Answer confirmCode(Process process, String value, String next) {
        boolean valid = process.code != null && process.codeAttemptsLeft > 0
                && process.codeValidUntil.isAfter(OffsetDateTime.now());
        if (valid && process.code.equals(value)) return moveTo(process, next);
        process.codeAttemptsLeft = Math.max(0, process.codeAttemptsLeft - 1);
        JsonObject answer = error("InvalidSecret");
        answer.getAsJsonObject("error").addProperty("attemptsLeft", process.codeAttemptsLeft);
        return new Answer(200, answer);
    }

    /** A new code, once the time to ask for one has come; before that the service asks to wait. */
    private Answer resendCode(Process process) {
        long waitMillis = java.time.Duration.between(OffsetDateTime.now(), process.nextResendFrom).toMillis();
        if (waitMillis > 0) {
            JsonObject answer = error("ProcessingRequest");
            answer.getAsJsonObject("error").addProperty("retryAfter", waitMillis);
            return new Answer(200, answer);
        }
        sendCode(process);
        return new Answer(200, withProcess(process));
    }

    /** Makes up a code for the process's phone or e-mail and "sends" it (keeps it for {@link #sentCode}). */
    private void sendCode(Process process) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) code.append(random.nextInt(10));
        OffsetDateTime now = OffsetDateTime.now();
        process.code = code.toString();
        process.codeAttemptsLeft = CODE_ATTEMPTS;
        process.codeValidUntil = now.plusMinutes(5);
        process.nextResendFrom = now.plusMinutes(1);
        sentCodes.put(address(process.step.equals("ConfirmEmail") || process.step.equals("Email") ? process.email : process.phone), process.code);
    }

    /** The enrollment's new account, with the confirmed phone and the password chosen. */
    private Answer createAccount(Process process, String password) {
        if (password == null || password.length() < MIN_PASSWORD_LENGTH) return new Answer(400, error("InvalidPassword"));
        Account account = new Account("uid-" + (accounts.size() + 1), process.phone, process.email, password);
        accounts.add(account);
        process.candidates = new ArrayList<>(List.of(account));
        return moveTo(process, "EnrollmentSuccess");
    }

    /** The account of the recovery (the one it found) or of the password change gets the new password. */
    private Answer changePassword(Process process, String password) {
        if (password == null || password.length() < MIN_PASSWORD_LENGTH) return new Answer(400, error("InvalidPassword"));
        if (process.candidates.size() != 1) return new Answer(200, error("AccountNotFound"));
        process.candidates.get(0).password = password;
        return moveTo(process, "Success");
    }

    /** A finished login or enrollment hands out its account's access token, once: the process ends with it. */
    private Answer acquireAuthorization(Process process) {
        if (process.candidates.size() != 1) return new Answer(200, error("AccountNotFound"));
        processes.remove(process.id);
        JsonObject answer = withProcess(process);
        answer.addProperty("accessToken", accessToken(process.candidates.get(0)));
        return new Answer(200, answer);
    }

    private Answer chooseAccount(Process process, String uid, String next) {
        Account account = candidate(process, uid);
        if (account == null) return new Answer(200, error("AccountNotFound"));
        process.candidates = new ArrayList<>(List.of(account));
        process.phone = account.phone;
        return moveTo(process, next);
    }

    private static Account candidate(Process process, String uid) {
        for (Account account : process.candidates) if (account.uid.equals(uid)) return account;
        return null;
    }

    private Answer moveTo(Process process, String step) {
        boolean sendsCode = (step.equals("ConfirmPhone") || step.equals("ConfirmEmail")) && !step.equals(process.step);
        if (!step.equals(process.step)) process.passed.add(process.step);
        process.step = step;
        if (sendsCode) sendCode(process);
        return new Answer(200, withProcess(process));
    }

    /** Whether the process is at {@code step}; a step it has passed (a screen back on the stack) takes it back there. */
    private static boolean at(Process process, String step) {
        int back = process.passed.indexOf(step);
        if (!process.step.equals(step) && back >= 0) {
            process.passed.subList(back, process.passed.size()).clear();
            process.step = step;
        }
        return process.step.equals(step);
    }

    private static String string(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static JsonObject withProcess(Process process) {
        JsonObject json = new JsonObject();
        json.addProperty("id", process.id);
        json.addProperty("expireAt", process.expireAt.toString());
        json.addProperty("addToBackStack", true);
        json.addProperty("step", process.step);
        if (process.step.equals("ConfirmPhone")) {
            json.addProperty("validUntil", process.codeValidUntil.toString());
            json.addProperty("nextResendFrom", process.nextResendFrom.toString());
            json.addProperty("secretLength", CODE_LENGTH);
            json.addProperty("attemptsLeft", process.codeAttemptsLeft);
            json.addProperty("phone", process.phone);
        }
        if (process.step.equals("ConfirmEmail")) {
            json.addProperty("validUntil", process.codeValidUntil.toString());
            json.addProperty("nextResendFrom", process.nextResendFrom.toString());
            json.addProperty("secretLength", CODE_LENGTH);
            json.addProperty("attemptsLeft", process.codeAttemptsLeft);
            json.addProperty("email", process.email);
        }
        if (process.step.equals("ChooseAccount") || process.step.equals("SuggestAccount")) {
            JsonArray accounts = new JsonArray();
            for (Account account : process.candidates) {
                JsonObject item = new JsonObject();
                item.addProperty("uid", account.uid);
                item.addProperty("email", account.email);
                item.add("services", new JsonArray());
                accounts.add(item);
            }
            json.add("accounts", accounts);
        }
        JsonObject answer = new JsonObject();
        answer.add("process", json);
        return answer;
    }

    /** A request that breaks a rule of the process: 400, with the rule in the error. */
    private static JsonObject ruleViolation(String rule) {
        JsonObject error = new JsonObject();
        error.addProperty("rule", rule);
        JsonObject answer = new JsonObject();
        answer.add("error", error);
        return answer;
    }

    /** A request whose named field is refused: IllegalParameters, naming it. */
    private static JsonObject illegalParameter(String name) {
        JsonObject answer = error("IllegalParameters");
        JsonArray names = new JsonArray();
        names.add(name);
        answer.getAsJsonObject("error").add("parameterNames", names);
        return answer;
    }

    private static JsonObject error(String type) {
        JsonObject error = new JsonObject();
        error.addProperty("type", type);
        JsonObject answer = new JsonObject();
        answer.add("error", error);
        return answer;
    }
}
