/*
 * Each request goes through handle: pic/ paths get the cached PNG, and every other path has its
 * query and form body merged into one parameter map, where a body value replaces a query value
 * with the same key. That path is then routed in answer, and anything unmatched falls to
 * userAnswer, which first matches the token against the users list. Results are wrapped as data
 * with code 0, and any IllegalArgumentException becomes code 1 with its message. Home and picture
 * items are deep-copied before their URLs get the request's host prefix, so repeated calls never
 * prefix the loaded data twice, and goods lists are filtered before being cut into 20-item pages.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the shopping guide's API server (the maker's API can't be had). Plain JDK HttpServer on
 * localhost: every answer is computed from the data file and the request; what users change (favorites
 * deleted, sign-ins, messages read) is kept in memory; a login token is derived from the credentials.
 * Every path under pic/ answers one solid placeholder PNG.
 * Start: StubServer PORT [DATA_FILE]
 */
public class StubServer implements HttpHandler {

    private static final int PAGE_SIZE = 20;
    private final Gson gson = new Gson();
    private final JsonObject data;
    private final HttpServer server;
    private final Map<String, Set<String>> signs = new HashMap<>();
    private final Set<String> messagesRead = new HashSet<>();
    private final byte[] placeholder;

    private StubServer(int port, String dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                image.setRGB(x, y, new Color(0xF4, 0xA6, 0xB4).getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        placeholder = png.toByteArray();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    public static StubServer start(int port, String dataFile) throws IOException {
        return new StubServer(port, dataFile);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "stubs/server/data.json");
        System.out.println("stand-in server on http://localhost:" + args[0] + "/");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        if (path.startsWith("pic/")) {
            send(exchange, "image/png", placeholder);
            return;
        }
        Map<String, String> params = params(exchange);
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        JsonObject answer = new JsonObject();
        try {
            answer.add("data", answer(path, params, base));
            answer.addProperty("code", 0);
            answer.addProperty("msg", "");
        } catch (IllegalArgumentException e) {
            answer.addProperty("code", 1);
            answer.addProperty("msg", e.getMessage());
        }
        send(exchange, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private JsonElement answer(String path, Map<String, String> params, String base) {
        switch (path) {
            case "home":
                JsonObject home = data.getAsJsonObject("home").deepCopy();
                for (String key : Arrays.asList("float_pic", "float_url", "strategy_url")) {
                    home.addProperty(key, base + home.get(key).getAsString());
                }
                home.add("categories", data.get("categories"));
                return home;
            case "goods":
                return page(goods(params, base), params);
            case "rounds":
                return data.get("rounds");
            case "nine":
                JsonObject nine = new JsonObject();
                nine.add("navigation", withPics(data.getAsJsonArray("navigation"), base));
                nine.add("categories", nineCategories());
                return nine;
            case "brand/categories":
                return withPics(data.getAsJsonArray("brand_categories"), base);
            case "brands":
                JsonArray brands = new JsonArray();
                for (JsonElement brand : data.getAsJsonArray("brands")) {
                    if (brand.getAsJsonObject().get("category").getAsString().equals(params.get("category"))) {
                        brands.add(brand);
                    }
                }
                return withPics(brands, base);
            case "login":
                return login(params.getOrDefault("account", ""), params.getOrDefault("password", ""));
            default:
                return userAnswer(path, params, base);
        }
    }

    private JsonElement userAnswer(String path, Map<String, String> params, String base) {
        JsonObject user = null;
        for (JsonElement element : data.getAsJsonArray("users")) {
            if (token(element.getAsJsonObject()).equals(params.get("token"))) {
                user = element.getAsJsonObject();
            }
        }
        if (user == null) {
            throw new IllegalArgumentException("请先登录");
        }
        String account = user.get("account").getAsString();
        Set<String> signDays = signs.computeIfAbsent(account, k -> new HashSet<>());
        switch (path) {
            case "sign":
                signDays.add(LocalDate.now().toString());
                // fall through: answer the new state
            case "state":
                JsonObject state = new JsonObject();
                state.addProperty("signed", signDays.contains(LocalDate.now().toString()));
                state.addProperty("days", signDays.size());
                state.addProperty("unread", messagesRead.contains(account) ? 0 : user.getAsJsonArray("messages").size());
                return state;
            case "messages":
                messagesRead.add(account);
                return user.get("messages");
            case "favorites":
                JsonArray favorites = new JsonArray();
                for (JsonElement id : user.getAsJsonArray("favorites")) {
                    favorites.add(withPic(goodsById(id.getAsInt()), base));
                }
                return favorites;
            case "favorites/delete":
                List<String> ids = Arrays.asList(params.getOrDefault("ids", "").split(","));
                JsonArray kept = new JsonArray();
                for (JsonElement id : user.getAsJsonArray("favorites")) {
                    if (!ids.contains(id.getAsString())) {
                        kept.add(id);
                    }
                }
                user.add("favorites", kept);
                return kept;
            default:
                throw new IllegalArgumentException("unknown path " + path);
        }
    }

    private JsonObject login(String account, String password) {
        if (account.isEmpty() || password.isEmpty()) {
            throw new IllegalArgumentException("请输入账号和密码");
        }
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("account").getAsString().equals(account) && user.get("password").getAsString().equals(password)) {
                JsonObject answer = new JsonObject();
                answer.addProperty("token", token(user));
                answer.addProperty("name", user.get("name").getAsString());
                return answer;
            }
        }
        throw new IllegalArgumentException("账号或密码错误");
    }

    /** 登录凭证由账号与密码导出，服务端重启后仍有效 */
    private static String token(JsonObject user) {
        String credentials = user.get("account").getAsString() + ":" + user.get("password").getAsString();
        return UUID.nameUUIDFromBytes(credentials.getBytes(StandardCharsets.UTF_8)).toString();
    }

    /** 未失效商品，按分类（0 为全部）、9.9、场次、标签、标题关键词筛选 */
    private JsonArray goods(Map<String, String> params, String base) {
        JsonArray found = new JsonArray();
        String category = params.getOrDefault("category", "0");
        for (JsonElement element : data.getAsJsonArray("goods")) {
            JsonObject goods = element.getAsJsonObject();
            if (goods.get("expired").getAsBoolean()
                    || !category.equals("0") && !goods.get("category").getAsString().equals(category)
                    || "1".equals(params.get("nine")) && !goods.get("nine").getAsBoolean()
                    || params.containsKey("round") && !goods.get("round").getAsString().equals(params.get("round"))
                    || params.containsKey("tag") && !goods.getAsJsonArray("tags").contains(new JsonPrimitive(params.get("tag")))
                    || params.containsKey("keyword") && !goods.get("title").getAsString().contains(params.get("keyword"))) {
                continue;
            }
            found.add(withPic(goods, base));
        }
        return found;
    }

    private JsonArray page(JsonArray all, Map<String, String> params) {
        int from = (Integer.parseInt(params.getOrDefault("page", "1")) - 1) * PAGE_SIZE;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < all.size() && i < from + PAGE_SIZE; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    /** 含 9.9 商品的分类（0 为全部） */
    private JsonArray nineCategories() {
        JsonArray categories = new JsonArray();
        for (JsonElement category : data.getAsJsonArray("categories")) {
            String id = category.getAsJsonObject().get("id").getAsString();
            for (JsonElement goods : data.getAsJsonArray("goods")) {
                JsonObject item = goods.getAsJsonObject();
                if (item.get("nine").getAsBoolean() && (id.equals("0") || item.get("category").getAsString().equals(id))) {
                    categories.add(category);
                    break;
                }
            }
        }
        return categories;
    }

    private JsonObject goodsById(int id) {
        for (JsonElement goods : data.getAsJsonArray("goods")) {
            if (goods.getAsJsonObject().get("id").getAsInt() == id) {
                return goods.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("no goods " + id);
    }

    private JsonArray withPics(JsonArray items, String base) {
        JsonArray out = new JsonArray();
        for (JsonElement item : items) {
            out.add(withPic(item.getAsJsonObject(), base));
        }
        return out;
    }

    private JsonObject withPic(JsonObject item, String base) {
        JsonObject copy = item.deepCopy();
        copy.addProperty("pic", base + item.get("pic").getAsString());
        return copy;
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(readAll(exchange), StandardCharsets.UTF_8);
        for (String pairs : new String[]{query == null ? "" : query, body}) {
            for (String pair : pairs.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return params;
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = exchange.getRequestBody().read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
