// Stand-in for the bank's server, which can't be had here: a small local HTTP server (the JDK's)
// that answers the app's NetworkService calls from a JSON data file (stubs/bank/bank.json).
// It checks the bearer token and the MPIN, finds the account among the token's customer's, and
// answers that customer's records in {status, message, details} bodies. A bad token gets an
// OAuth error body with 401; any other mistake an ErrorResponse body {code, message}.
package bank;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class BankServer implements HttpHandler {

    private final JsonObject data;
    private HttpServer server;

    public BankServer(JsonObject data) {
        this.data = data;
    }

    public static JsonObject read(String path) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    /** Starts on a free port of this machine; returns the base URL that the app is to use. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this);
        server.start();
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject customer = customerWithToken(exchange.getRequestHeaders().getFirst("Authorization"));
        if (customer == null) {
            JsonObject oauthError = new JsonObject();
            oauthError.addProperty("error", "invalid_token");
            oauthError.addProperty("error_description", "Access token expired or invalid");
            send(exchange, 401, oauthError);
            return;
        }
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/api/qr/details")) {
            answerQr(exchange, new JsonParser().parse(body).getAsString());
            return;
        }
        Map<String, String> form = parseForm(body);
        JsonObject account = null;
        for (JsonElement element : customer.getAsJsonObject("details").getAsJsonArray("accountDetail")) {
            if (element.getAsJsonObject().get("accountNumber").getAsString().equals(form.get("accountNumber"))) {
                account = element.getAsJsonObject();
            }
        }
        if (account == null) {
            sendError(exchange, 404, "A0001", "Account not found");
        } else if (path.equals("/api/account/limits")) {
            JsonObject limits = account.getAsJsonObject("limits");
            String profileType = form.get("profileType");
            if (limits == null || profileType == null || !limits.has(profileType)) {
                sendError(exchange, 404, "L0001", "No limits for this account");
            } else {
                sendSuccess(exchange, limits.get(profileType));
            }
        } else if (!customer.get("mpin").getAsString().equals(form.get("mPin"))) {
            sendError(exchange, 400, "P0001", "Invalid MPIN");
        } else {
            String record = path.equals("/api/customer/loan") ? "loan"
                    : path.equals("/api/customer/fixed-deposit") ? "fixedDeposit"
                    : path.equals("/api/customer/share") ? "share" : null;
            if (record == null) {
                sendError(exchange, 404, "N0001", "No such service");
            } else if (!customer.has(record)) {
                sendError(exchange, 404, "R0001", "No " + record + " record for this customer");
            } else {
                sendSuccess(exchange, customer.get(record));
            }
        }
    }

    /** A QR of a known merchant answers its details; an inactive one a "failure" status. */
    private void answerQr(HttpExchange exchange, String qr) throws IOException {
        for (JsonElement element : data.getAsJsonArray("merchants")) {
            JsonObject merchant = element.getAsJsonObject();
            if (merchant.get("qr").getAsString().equals(qr)) {
                if (merchant.has("active") && !merchant.get("active").getAsBoolean()) {
                    JsonObject reply = new JsonObject();
                    reply.addProperty("status", "failure");
                    reply.addProperty("message", "This merchant can't accept payments now");
                    send(exchange, 200, reply);
                } else {
                    sendSuccess(exchange, merchant.get("details"));
                }
                return;
            }
        }
        sendError(exchange, 400, "M0001", "Invalid QR code");
    }

    private JsonObject customerWithToken(String authorization) {
        for (JsonElement element : data.getAsJsonArray("customers")) {
            JsonObject customer = element.getAsJsonObject();
            if (("Bearer " + customer.get("token").getAsString()).equals(authorization)) {
                return customer;
            }
        }
        return null;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void sendSuccess(HttpExchange exchange, JsonElement details) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "success");
        reply.addProperty("message", "");
        reply.add("details", details);
        send(exchange, 200, reply);
    }

    private static void sendError(HttpExchange exchange, int status, String code, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        send(exchange, status, error);
    }

    private static void send(HttpExchange exchange, int status, JsonObject reply) throws IOException {
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
