/*
 * Stand-in for the sign-in SDK's server (a sign-in service that can't be had). A plain HTTP server
 * on this machine that keeps its own login processes and a small set of accounts, and answers the
 * requests that ru.evtatia.sdk.auth sends in the JSON shapes its deserializers read. It checks no
 * real identity and issues no real tokens.
 */
package stubs.signin;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class SignInServer {

    /** An account the service knows, found by its phone or its e-mail. */
    public static final class Account {
        public final String uid;
        public final String phone;
        public final String email;

        Account(String uid, String phone, String email) {
            this.uid = uid;
            this.phone = phone;
            this.email = email;
        }
    }

    private static final class LoginProcess {
        final String id = UUID.randomUUID().toString();
        final OffsetDateTime expireAt = OffsetDateTime.now().plusMinutes(PROCESS_MINUTES);
        String step = "EnterIdentifier";
        List<Account> candidates = new ArrayList<>();
        Account account;
    }

    private static final long PROCESS_MINUTES = 10;

    public final List<Account> accounts = Arrays.asList(
            new Account("uid-1", "+79990000001", "anna@mail.example"),
            new Account("uid-2", "+79990000002", "boris@mail.example"),
            new Account("uid-3", "+79990000002", "boris.work@mail.example"));

    private final Map<String, LoginProcess> processes = new ConcurrentHashMap<>();
    private final HttpServer server;

    private SignInServer(HttpServer server) {
        this.server = server;
    }

    /** Starts the service on this machine, on {@code port} or on a free one when it is 0. */
    public static SignInServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        SignInServer signIn = new SignInServer(http);
        http.createContext("/", signIn::handle);
        http.start();
        return signIn;
    }

    /** Base URL for the SDK's Retrofit, ending in a slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code;
        JsonObject answer;
        try {
            String[] parts = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject request = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            if (!"POST".equals(exchange.getRequestMethod())) {
                code = 405;
                answer = error("MethodNotAllowed");
            } else if (parts.length == 1 && parts[0].equals("login")) {
                code = startLogin(request, answer = new JsonObject());
            } else if (parts.length == 3 && parts[0].equals("login")) {
                LoginProcess process = processes.get(parts[1]);
                answer = new JsonObject();
                if (process == null) {
                    code = 400;
                    answer = error("ProcessNotFound");
                } else if (process.expireAt.isBefore(OffsetDateTime.now())) {
                    code = 400;
                    answer = ruleViolation("ProcessExpired");
                } else if (!process.step.equals(expectedStep(parts[2]))) {
                    code = 400;
                    answer = ruleViolation("InvalidStep");
                } else if (parts[2].equals("enter-identifier")) {
                    code = 200;
                    answer = enterIdentifier(process, request);
                } else if (parts[2].equals("choose-account")) {
                    code = 200;
                    answer = chooseAccount(process, request);
                } else {
                    code = 404;
                    answer = error("NotFound");
                }
            } else {
                code = 404;
                answer = error("NotFound");
            }
        } catch (RuntimeException e) {
            code = 500;
            answer = error("Internal");
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private int startLogin(JsonObject request, JsonObject answer) {
        LoginProcess process = new LoginProcess();
        String type = string(request, "type");
        if ("Enrollment".equals(type)) {
            process.account = find(string(request, "uid"));
            if (process.account == null) {
                answer.add("error", error("AccountNotFound").get("error"));
                return 400;
            }
            process.step = "LoginSuccess";
        } else if ("Oauth".equals(type)) {
            process.step = "EnterOauthCode";
        } else if (!"Identifier".equals(type)) {
            answer.add("error", error("UnknownLoginType").get("error"));
            return 400;
        }
        processes.put(process.id, process);
        answer.add("process", toJson(process));
        answer.add("tmxSessionId", JsonNull.INSTANCE);
        return 200;
    }

    private JsonObject enterIdentifier(LoginProcess process, JsonObject request) {
        String value = string(request, "value") == null ? "" : string(request, "value").trim();
        String digits = value.replaceAll("\\D", "");
        List<Account> found = new ArrayList<>();
        for (Account account : accounts) {
            boolean byEmail = account.email.equalsIgnoreCase(value);
            boolean byPhone = !digits.isEmpty() && account.phone.replaceAll("\\D", "").equals(digits);
            if (byEmail || byPhone) found.add(account);
        }
        if (found.isEmpty()) return error("AccountNotFound");
        process.candidates = found;
        process.account = found.size() == 1 ? found.get(0) : null;
        process.step = found.size() == 1 ? "EnterPassword" : "ChooseAccount";
        return withProcess(process);
    }

    private JsonObject chooseAccount(LoginProcess process, JsonObject request) {
        String uid = string(request, "uid");
        for (Account account : process.candidates) {
            if (account.uid.equals(uid)) {
                process.account = account;
                process.step = "EnterPassword";
                return withProcess(process);
            }
        }
        return error("AccountNotFound");
    }

    /** The step a process must be at for the request named by the last part of the path. */
    private static String expectedStep(String request) {
        if (request.equals("enter-identifier")) return "EnterIdentifier";
        if (request.equals("choose-account")) return "ChooseAccount";
        return "";
    }

    private Account find(String uid) {
        for (Account account : accounts) if (account.uid.equals(uid)) return account;
        return null;
    }

    private static String string(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static JsonObject withProcess(LoginProcess process) {
        JsonObject answer = new JsonObject();
        answer.add("process", toJson(process));
        return answer;
    }

    private static JsonObject toJson(LoginProcess process) {
        JsonObject json = new JsonObject();
        json.addProperty("id", process.id);
        json.addProperty("expireAt", process.expireAt.toString());
        json.addProperty("addToBackStack", true);
        json.addProperty("step", process.step);
        return json;
    }

    /** A request that breaks a rule of the process: 400, with the rule in the error. */
    private static JsonObject ruleViolation(String rule) {
        JsonObject error = new JsonObject();
        error.addProperty("rule", rule);
        JsonObject answer = new JsonObject();
        answer.add("error", error);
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
