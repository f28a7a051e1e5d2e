// Stand-in for the app's backend, the server that commands the rental stations (not to be had
// here): a small HTTP server on the JDK's com.sun.net.httpserver, on a loopback port, with its state
// in memory. It answers in the app's envelope {"code","message","data","timestamp"}; code 200 alone
// is success. Point the app at it with the system property backend.url.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {
    /** Answers a call with the envelope's data, or throws {@link Failure} for another code. */
    public interface Route {
        Object answer(Call call) throws IOException;
    }

    /** An answer with a code other than 200 and its message. */
    public static class Failure extends RuntimeException {
        final int code;

        public Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** An answer that sends the browser on to another address (for the web pages the app opens). */
    public static class Redirect {
        final String location;

        public Redirect(String location) {
            this.location = location;
        }
    }

    /** One request: its path, parameters (query, form or multipart text parts; repeats joined by commas), files, session token and language. */
    public static class Call {
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public String path, token, language;

        public String param(String name) {
            String value = params.get(name);
            if (value == null || value.isEmpty()) throw new Failure(30001, "missing " + name);
            return value;
        }
    }

    /** A member; {@code info} is the JSON of the app's User model, its token the session's. */
    public static class Member {
        public final String id;
        public final Map<String, Object> info = new LinkedHashMap<>();
        public String token;

        Member(String id) {
            this.id = id;
        }
    }

    static final Gson GSON = new Gson();
    final Path dir;
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    public final Map<String, Member> members = new LinkedHashMap<>();
    /** Every call answered, in order. */
    public final List<Call> calls = new CopyOnWriteArrayList<>();
    private final Map<String, Member> sessions = new HashMap<>();
    /** Every invite code given out, so that each member's is its own. */
    private final Set<String> inviteCodes = new HashSet<>();
    private final Random random = new Random();
    public final CouponRoutes coupons = new CouponRoutes(this);
    public final NotificationRoutes notifications = new NotificationRoutes(this);

    /** Starts on a free loopback port, reading its data files from the folder {@code dir}. */
    public StandInServer(Path dir) throws IOException {
        this.dir = dir;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        routes.put("/app/config/getSystemConfigs", call -> read("config.json", JsonObject.class));
        new AccountRoutes(this);
        new StationRoutes(this);
        new HelpRoutes(this);
        new WalletRoutes(this);
        new RentRoutes(this);
        http.start();
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** A new member with a session and an invite code of its own; its id is {@code key} (a phone number, an e-mail). */
    public synchronized Member join(String key) {
        Member member = new Member(key);
        String code;
        do code = String.format("DZ%06d", random.nextInt(1_000_000)); while (!inviteCodes.add(code));
        member.info.put("invite_code", code);
        members.put(key, member);
        return login(member);
    }

    /** Issues a new session token for the member. */
    public synchronized Member login(Member member) {
        member.token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(member.token, member);
        return member;
    }

    /** Forgets the member and ends its sessions. */
    public synchronized void leave(Member member) {
        members.remove(member.id);
        sessions.values().removeIf(member::equals);
    }

    /** The member whose session the call carries; 412 without a valid one. */
    public synchronized Member member(Call call) {
        Member member = sessions.get(call.token);
        if (member == null) throw new Failure(412, "login session invalid");
        return member;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    <T> T read(String file, Class<T> type) throws IOException {
        return GSON.fromJson(Files.readString(dir.resolve(file)), type);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Call call = new Call();
        call.path = exchange.getRequestURI().getPath();
        call.language = exchange.getRequestHeaders().getFirst("lan");
        calls.add(call);
        parse(exchange.getRequestURI().getRawQuery(), call.params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), call.params);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9), call);
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        call.token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : call.params.get("token");
        Map<String, Object> envelope = new LinkedHashMap<>();
        Route route = routes.get(call.path);
        try {
            if (route == null) throw new Failure(404, "no such path " + call.path);
            Object data = route.answer(call);
            if (data instanceof Redirect) {
                exchange.getResponseHeaders().set("Location", ((Redirect) data).location);
                exchange.sendResponseHeaders(302, -1);
                exchange.close();
                return;
            }
            envelope.put("code", 200);
            envelope.put("message", "OK");
            envelope.put("data", data == null ? new JsonObject() : data);
        } catch (Failure failure) {
            envelope.put("code", failure.code);
            envelope.put("message", failure.getMessage());
        }
        envelope.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        byte[] out = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    /** Text parts go to the parameters, parts with a filename to the files. */
    private static void multipart(byte[] body, String boundary, Call call) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            byte[] value = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) call.files.put(name.group(1), value);
            else call.params.put(name.group(1), new String(value, StandardCharsets.UTF_8));
        }
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.merge(name, value, (a, b) -> a + "," + b);
        }
    }
}
