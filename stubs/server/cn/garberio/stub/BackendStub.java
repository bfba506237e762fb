package cn.garberio.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend, which cannot be had here: a plain HTTP server on 127.0.0.1 (a
 * free port) that answers in the app's envelope ({code, message, data, success}, and total for a
 * list; 200 is success).
 * It serves the seed data of seed.json and keeps in memory what the app posts, so that a later read
 * shows it. start() points the app at it through the system property zlyj.endpoint.
 *
 * <p>seed.json: "users" (the accounts, with their passwords), "routes" ("METHOD /path" to the data
 * it answers; a path segment in braces matches any value), "lists" ("POST /path" to the "GET /path"
 * whose list the posted body joins) and "auth" (routes that need a signed-in user's token).
 */
public final class BackendStub {
  private static BackendStub running;

  private final Gson gson = new Gson();
  private final JsonObject seed;
  private final Map<String, JsonObject> tokens = new HashMap<>();
  private final HttpServer server;

  private BackendStub(Reader seedJson) throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", this::handle);
    server.createContext("/img/", BackendStub::image);
    server.start();
    StringBuilder text = new StringBuilder();
    char[] buffer = new char[4096];
    for (int n; (n = seedJson.read(buffer)) > 0; ) {
      text.append(buffer, 0, n);
    }
    // image links in the seed are written as {base}img/RRGGBB.png
    seed = JsonParser.parseString(text.toString().replace("{base}", url())).getAsJsonObject();
  }

  /** /img/RRGGBB.png: a plain image of that colour, for the seed's picture links. */
  private static void image(HttpExchange exchange) throws IOException {
    String name = exchange.getRequestURI().getPath().replaceAll(".*/", "").replace(".png", "");
    BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = image.createGraphics();
    g.setColor(new Color(name.matches("[0-9a-fA-F]{6}") ? Integer.parseInt(name, 16) : 0xCCCCCC));
    g.fillRect(0, 0, 64, 64);
    g.dispose();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ImageIO.write(image, "png", out);
    exchange.getResponseHeaders().set("Content-Type", "image/png");
    exchange.sendResponseHeaders(200, out.size());
    try (OutputStream body = exchange.getResponseBody()) {
      out.writeTo(body);
    }
  }

  /** Starts the stand-in once per process and points the app at it; returns its base URL. */
  public static synchronized String start() throws IOException {
    if (running == null) {
      System.setProperty("java.awt.headless", "true");
      try (InputStream in = BackendStub.class.getResourceAsStream("seed.json")) {
        running = new BackendStub(new InputStreamReader(in, StandardCharsets.UTF_8));
      }
      System.setProperty("zlyj.endpoint", running.url());
    }
    return running.url();
  }

  public String url() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
  }

  private synchronized void handle(HttpExchange exchange) throws IOException {
    String method = exchange.getRequestMethod();
    String path = exchange.getRequestURI().getPath();
    String body = read(exchange.getRequestBody());
    Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
    if (body.contains("=") && !body.trim().startsWith("{")) {
      params.putAll(query(body)); // a form
    }
    JsonObject user = tokens.get(exchange.getRequestHeaders().getFirst("token"));
    JsonObject answer;
    String route = match(seed.getAsJsonObject("routes").keySet(), method, path);
    String listRoute = match(seed.getAsJsonObject("lists").keySet(), method, path);
    java.util.List<String> auth = new java.util.ArrayList<>();
    seed.getAsJsonArray("auth").forEach(e -> auth.add(e.getAsString()));
    if (user == null && match(auth, method, path) != null) {
      send(exchange, 401, envelope(401, "请登录", JsonNull.INSTANCE));
      return;
    }
    if (path.endsWith("/users/login-bypassword")) {
      answer = login(JsonParser.parseString(body).getAsJsonObject());
    } else if (method.equals("GET") && path.matches("/capp/v1/users/\\d+")) {
      answer = account(Integer.parseInt(path.substring(path.lastIndexOf('/') + 1)));
    } else if (listRoute != null) {
      JsonElement posted = body.isEmpty() ? gson.toJsonTree(params) : JsonParser.parseString(body);
      JsonArray list = data(seed.getAsJsonObject("lists").get(listRoute).getAsString()).getAsJsonArray();
      if (posted.isJsonObject()) {
        posted.getAsJsonObject().addProperty("id", list.size() + 1);
      }
      list.add(posted);
      answer = envelope(200, "ok", posted);
    } else if (route != null) {
      answer = envelope(200, "ok", seed.getAsJsonObject("routes").get(route));
    } else {
      send(exchange, 404, envelope(404, "no such route: " + method + " " + path, JsonNull.INSTANCE));
      return;
    }
    send(exchange, 200, answer);
  }

  /** Password login against the seed accounts: the account without its password, and a token. */
  private JsonObject login(JsonObject form) {
    for (JsonElement element : seed.getAsJsonArray("users")) {
      JsonObject account = element.getAsJsonObject();
      if (account.get("phone").equals(form.get("phone"))
          && account.get("password").equals(form.get("password"))) {
        JsonObject user = account.deepCopy();
        user.remove("password");
        String token = UUID.randomUUID().toString();
        user.addProperty("token", token);
        tokens.put(token, user);
        return envelope(200, "ok", user);
      }
    }
    return envelope(400, "手机号或密码错误", JsonNull.INSTANCE);
  }

  /** A seed account without its password. */
  private JsonObject account(int id) {
    for (JsonElement element : seed.getAsJsonArray("users")) {
      if (element.getAsJsonObject().get("id").getAsInt() == id) {
        JsonObject user = element.getAsJsonObject().deepCopy();
        user.remove("password");
        return envelope(200, "ok", user);
      }
    }
    return envelope(404, "用户不存在", JsonNull.INSTANCE);
  }

  /** The data that a GET route answers (made an empty list when absent). */
  private JsonElement data(String route) {
    JsonObject routes = seed.getAsJsonObject("routes");
    if (!routes.has(route)) {
      routes.add(route, new JsonArray());
    }
    return routes.get(route);
  }

  /** The key ("METHOD /path") that matches the request, "{x}" segments matching any value. */
  private static String match(Iterable<String> keys, String method, String path) {
    String[] parts = path.split("/");
    for (String key : keys) {
      String[] k = key.split(" ", 2);
      String[] kp = k[1].split("/");
      if (!k[0].equals(method) || kp.length != parts.length) {
        continue;
      }
      boolean same = true;
      for (int i = 0; i < kp.length && same; i++) {
        same = kp[i].equals(parts[i]) || kp[i].startsWith("{");
      }
      if (same) {
        return key;
      }
    }
    return null;
  }

  private static JsonObject envelope(int code, String message, JsonElement data) {
    JsonObject o = new JsonObject();
    o.addProperty("code", code);
    o.addProperty("message", message);
    o.add("data", data);
    if (data.isJsonArray()) {
      o.addProperty("total", data.getAsJsonArray().size());
    }
    o.addProperty("success", code == 200);
    return o;
  }

  private static Map<String, String> query(String raw) throws IOException {
    Map<String, String> map = new HashMap<>();
    if (raw != null && !raw.isEmpty()) {
      for (String pair : raw.split("&")) {
        String[] kv = pair.split("=", 2);
        map.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
      }
    }
    return map;
  }

  private static String read(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[4096];
    for (int n; (n = in.read(buffer)) > 0; ) {
      out.write(buffer, 0, n);
    }
    return new String(out.toByteArray(), StandardCharsets.UTF_8);
  }

  private static void send(HttpExchange exchange, int status, JsonObject answer) throws IOException {
    byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }
}
