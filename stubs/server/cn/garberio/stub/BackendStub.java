package cn.garberio.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptPublishMessage;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend, which cannot be had here: a plain HTTP server on 127.0.0.1 (a
 * free port) that answers in the app's envelope ({code, message, data, success}, and total for a
 * list; 200 is success), and an HTTP error with the body the app parses ({returnCode, message,
 * resultData, time}) for an unknown route, a missing record or a missing sign-in.
 * start() points the app at it through the system property zlyj.endpoint, and uploads to OSS
 * (and the Alipay SDK's https calls, which it refuses) through the proxy settings.
 *
 * <p>seed.json holds the state, which the server changes as the app writes:
 * <ul>
 *   <li>"tables": named lists of records ("users" are the accounts, with their passwords);
 *   <li>"auth": routes that need a signed-in user's token;
 *   <li>"files": paths served as they are (pages, downloads); a PUT stores the body it sends,
 *       a DELETE removes it;
 *   <li>"routes": "METHOD /path" (a segment in braces matches any value and becomes a parameter)
 *       to the data it answers, or to an operation on a table: {"$from": table} reads,
 *       {"$add": table} writes the posted record ("$key" fields find the record it replaces,
 *       "$sum" a field that adds up instead; "$each" writes once for each value of a posted list;
 *       a new record gets the next number in its "$id" field, "id" by default; a record whose
 *       "$single" field is true makes it false in the user's other records),
 *       {"$remove": table} deletes the records whose "$by" field holds the posted value (or the
 *       "$param" parameter), {"$toggle": table} adds or removes.
 * </ul>
 * A list answer keeps the records whose fields equal the request's parameters ("$default" gives
 * those the request leaves out, "$any" values that ask for any, such as a status of -1; "$match"
 * maps a parameter to another field, "~field" for "contains", ">=field", "<=field" and "<field"
 * for a range, "list.field" for that field of the objects of a list; "$in" maps a parameter's
 * values to the values of another field that they stand for), sorted by the "$sort" entry of
 * the sort parameter ("-field" descending), then sliced by offset and limit. "$own" names the
 * field that holds the signed-in user's id: writes set it, reads keep the user's own records.
 * "$set" adds fields to a written record and "$answer" gives the data answered; their texts
 * fill {field}, {user.field}, {record}, {now} and {code} (new, unless the record has one) from
 * the record and the user, and "$message" gives the answer's message. "$one" answers a single
 * record, "$missing" the message of a refusal (code 400) when there is none, or null for an
 * answer with no data. A list answer fills
 * "$answer" for each record; "list.field" in "$match" takes that field of each object of a
 * posted list. "$join" adds rows of other tables to what is read or written (see join); a write
 * whose "inner" join finds none is refused with "$missing".
 *
 * <p>The accounts' own work is done by the methods below handle(): SMS codes (kept in "sms" and
 * printed), sign-in by password, code or WeChat ("socials"), registration, password and phone
 * changes, profile edits, sign-out, and the count of the user's orders by list; so are an
 * application to become a manager, the withdrawals from a manager's or a studio's wallet, the
 * user's coupons by status and the redeeming of a coupon code; and the chats' own: messages left
 * or published over MQTT, their last message and the user's unread count; and the orders' work:
 * the checkout's permission, prepared totals, orders made from the posted lines, and the payment
 * by balance; an order's detail, its moves (cancel, reminder, receipt) and the reviews of its
 * items; a paid group order's team, a flash sale's stock and status, and the cancelling of an
 * unpaid flash-sale order; the bargains' own: a bargain started and the friends' helps that cut
 * its price; and the after-sale requests' own: the refundable amount, applications for refunds
 * and exchanges, and their moves by the buyer and (merchant()) by the merchant.
 *
 * <p>start() also starts the chat's MQTT broker, the served Moquette, in-process on a free port
 * (the app's setting mqtt.server): it lets in the accounts' MQTT users and the merchants' service
 * desks ("mqttAccounts"), and keeps each chat message published through it.
 */
public final class BackendStub {
  private static final Pattern PLACEHOLDER = Pattern.compile("\\{([a-zA-Z.]+)\\}");
  private static final Random RANDOM = new Random();
  private static final long REVIEW_TIME = 7 * 86400000L; // a merchant's time to review an after-sale request
  private static BackendStub running;

  private final String seedText;
  private JsonObject seed;
  private final Map<String, JsonObject> tokens = new HashMap<>();
  private final Map<String, byte[]> files = new HashMap<>();
  private final List<String> requests = new ArrayList<>();
  private final HttpServer server;
  private Server broker;
  /** Whether a session loop of the broker stopped on an error. */
  private volatile boolean loopStopped;
  private int serial;

  private BackendStub(String seedText) throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", this::handle);
    server.createContext("/img/", BackendStub::image);
    server.start();
    this.seedText = seedText;
    load();
  }

  /** (Re)reads the seed: image links in it are written as {base}img/RRGGBB.png. */
  private synchronized void load() {
    seed = JsonParser.parseString(seedText.replace("{base}", url())).getAsJsonObject();
    tokens.clear();
    files.clear();
    requests.clear();
    for (Map.Entry<String, JsonElement> file : seed.getAsJsonObject("files").entrySet()) {
      files.put(file.getKey(), file.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
    }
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
    send(exchange, 200, "image/png", out.toByteArray());
  }

  /** Starts the stand-in once per process and points the app at it; returns its base URL. */
  public static synchronized String start() throws IOException {
    if (running == null) {
      System.setProperty("java.awt.headless", "true");
      try (InputStream in = BackendStub.class.getResourceAsStream("seed.json")) {
        running = new BackendStub(new String(read(in), StandardCharsets.UTF_8));
      }
      System.setProperty("zlyj.endpoint", running.url());
      // the OSS SDK sends uploads to the upload-token's endpoint host (oss-stub.example.com, a
      // name kept for examples, and drops a port): the proxy setting hands them to the stand-in,
      // while the app's own requests go to 127.0.0.1 directly, as http.nonProxyHosts has it
      System.setProperty("http.proxyHost", "127.0.0.1");
      System.setProperty("http.proxyPort", String.valueOf(running.server.getAddress().getPort()));
      running.startBroker();
      // and the served Alipay SDK's own https calls end here too, refused, so nothing is paid
      System.setProperty("https.proxyHost", "127.0.0.1");
      System.setProperty("https.proxyPort", String.valueOf(running.server.getAddress().getPort()));
    }
    return running.url();
  }

  /** The MQTT broker on 127.0.0.1, checking the MQTT users of the state and keeping chat messages. */
  private void startBroker() throws IOException {
    int port;
    try (ServerSocket free = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
      port = free.getLocalPort(); // the broker reads back a port it binds itself only later, on its own thread
    }
    Properties config = new Properties();
    config.setProperty("host", "127.0.0.1");
    config.setProperty("port", String.valueOf(port));
    config.setProperty("websocket_port", "disabled");
    config.setProperty("allow_anonymous", "false");
    config.setProperty("persistence_enabled", "false");
    config.setProperty("telemetry_enabled", "false");
    config.setProperty("data_path", System.getProperty("java.io.tmpdir") + "/moquette-stub");
    broker = new Server();
    loopStopped = false;
    broker.startServer(new MemoryConfig(config), Collections.singletonList(new AbstractInterceptHandler() {
      @Override public String getID() {
        return "stand-in";
      }

      @Override public void onSessionLoopError(Throwable error) {
        loopStopped = true;
      }

      @Override public void onPublish(InterceptPublishMessage msg) {
        published(msg.getTopicName(), msg.getPayload().toString(StandardCharsets.UTF_8));
        super.onPublish(msg);
      }
    }), null, (clientId, name, password) ->
        mqttUser(name, password == null ? "" : new String(password, StandardCharsets.UTF_8)), null);
    System.setProperty("mqtt.server", "tcp://127.0.0.1:" + port);
  }

  /** Puts the stand-in back to its seed, forgetting what was written and who signed in or connected. */
  public static void reset() throws IOException {
    start();
    running.load();
    running.broker.listConnectedClients().forEach(c -> {
      try {
        running.broker.disconnectAndPurgeClientState(c.getClientID());
      } catch (RuntimeException leaving) {
        // the broker was closing this client itself (it left, or missed its pings) at the same time
      }
    });
    if (running.loopStopped) {
      // such a race, met on the broker's side, stops one of its session loops for good
      running.broker.stopServer();
      running.startBroker();
    }
  }

  /** The state the stand-in serves and keeps: its tables, routes and files. */
  public static JsonObject state() {
    return running.seed;
  }

  /** A table of the state, e.g. "users" or "cart". */
  public static JsonArray table(String name) {
    return running.table0(name);
  }

  /** The requests answered since the last reset, as "METHOD /path". */
  public static List<String> requests() {
    return running.requests;
  }

  /** The bytes stored at a path: a served file or an upload. */
  public static byte[] file(String path) {
    return running.files.get(path);
  }

  public String url() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
  }

  private synchronized void handle(HttpExchange exchange) throws IOException {
    String method = exchange.getRequestMethod();
    String path = exchange.getRequestURI().getPath();
    requests.add(method + " " + path);
    byte[] raw = read(exchange.getRequestBody());
    if (method.equals("DELETE") && files.remove(path) != null) { // an uploaded file deleted
      send(exchange, 204, "text/plain", new byte[0]);
      return;
    }
    if (method.equals("PUT") || (method.equals("GET") && files.containsKey(path))) {
      if (method.equals("PUT")) {
        files.put(path, raw);
      }
      String type = path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
      send(exchange, 200, type, method.equals("PUT") ? new byte[0] : files.get(path));
      return;
    }
    String body = new String(raw, StandardCharsets.UTF_8).trim();
    JsonObject params = query(exchange.getRequestURI().getRawQuery());
    if (body.startsWith("{")) {
      JsonParser.parseString(body).getAsJsonObject().entrySet().forEach(e -> params.add(e.getKey(), e.getValue()));
    } else if (body.contains("=") && !body.startsWith("[")) {
      query(body).entrySet().forEach(e -> params.add(e.getKey(), e.getValue())); // a form
    }
    JsonObject user = tokens.get(exchange.getRequestHeaders().getFirst("token"));
    List<String> auth = new ArrayList<>();
    seed.getAsJsonArray("auth").forEach(e -> auth.add(e.getAsString()));
    if (user == null && match(auth, method, path, params) != null) {
      error(exchange, 401, "请登录");
      return;
    }
    JsonObject routes = seed.getAsJsonObject("routes");
    String route = match(routes.keySet(), method, path, params);
    JsonElement posted = body.startsWith("[") ? JsonParser.parseString(body) : params;
    JsonObject answer;
    String uid = path.replaceAll("^.*?/(\\d+)(/.*)?$", "$1");
    if (path.startsWith("/capp/v1/flashsale/")) {
      saleStatus();
    }
    switch (method + " " + path.replaceAll("/\\d+", "/{uid}")) {
      case "POST /capp/v1/users/login-bypassword": answer = login(params); break;
      case "POST /capp/v1/sms/send/code": answer = sendCode(params); break;
      case "POST /capp/v1/users/login-bycode": answer = loginByCode(params); break;
      case "POST /capp/v1/users/login-bysocial": answer = loginBySocial(params); break;
      case "POST /capp/v1/users/register-bysocial": answer = registerBySocial(params); break;
      case "POST /capp/v1/users/register": answer = register(params); break;
      case "POST /capp/v1/users/forget-password": answer = forgetPassword(params); break;
      case "POST /capp/v1/users/change-password": answer = changePassword(params, user); break;
      case "POST /capp/v1/users/change-phone": answer = changePhone(params, user); break;
      case "POST /capp/v1/users/{uid}": answer = editProfile(uid, params, user); break;
      case "POST /capp/v1/users/{uid}/loginout": answer = logout(uid); break;
      case "GET /capp/v1/users/{uid}": answer = account(Integer.parseInt(uid)); break;
      case "GET /capp/v1/orders/number": answer = orderNumbers(user); break;
      case "GET /capp/v1/users/coupons": answer = myCoupons(params, user); break;
      case "POST /capp/v1/users/useExchangeCode": answer = exchange(params, user); break;
      case "POST /capp/v1/users/manager": answer = applyForManager(params, user); break;
      case "POST /capp/v1/managerWithdraw":
        answer = withdraw(params, user, find("wallets", "userId", text(user.get("id"))), "managerBanks", "managerWithdraws");
        break;
      case "POST /capp/v1/studioWithdraw":
        answer = withdraw(params, user, find("studios", "id", text(params.get("studioId"))), "studioBanks", "studioWithdraws");
        break;
      case "POST /capp/v1/chats/leaveAMessage": answer = keepMessage(params, false); break;
      case "POST /capp/v1/chats/{uid}/clearUserUnread": answer = clearUnread(uid); break;
      case "POST /capp/v1/users/checkPermission": answer = permission(params, user); break;
      case "POST /capp/v1/orders/prepare":
      case "POST /capp/v1/orders/prepare/batch": answer = prepare(posted, user); break;
      case "POST /capp/v1/orders/add":
      case "POST /capp/v1/orders/package":
      case "POST /capp/v1/flashsale/buyNow":
      case "POST /capp/v1/bargain/order":
      case "POST /capp/v1/group/join":
      case "POST /capp/v1/group/start":
      case "POST /capp/v1/group/start/priority": answer = addOrder(path, params, user); break;
      case "POST /capp/v1/pay": answer = pay(params, user); break;
      case "GET /capp/v1/refunds/pre": answer = refundable(params, user); break;
      case "GET /capp/v1/refunds/{uid}":
      case "GET /capp/v1/exchanges/{uid}": answer = afterSaleDetail(path, uid, user); break;
      case "POST /capp/v1/refunds":
      case "POST /capp/v1/refunds/update":
      case "POST /capp/v1/refunds/cancel":
      case "POST /capp/v1/refunds/add-logistics":
      case "POST /capp/v1/refunds/review":
      case "POST /capp/v1/exchanges":
      case "POST /capp/v1/exchanges/update":
      case "POST /capp/v1/exchanges/cancel":
      case "POST /capp/v1/exchanges/add-logistics":
      case "POST /capp/v1/exchanges/confirm":
      case "POST /capp/v1/exchanges/review": answer = afterSale(path, params, user); break;
      case "POST /capp/v1/flashsale/cancel": answer = cancelSale(params, user); break;
      case "POST /capp/v1/bargain/start": answer = startBargain(params, user); break;
      case "POST /capp/v1/bargain/help": answer = helpBargain(params, user); break;
      case "GET /capp/v1/orders/detail": answer = orderDetail(params, user); break;
      case "POST /capp/v1/orders/cancel": answer = move(params, user, 0, 100, "closeAt"); break;
      case "POST /capp/v1/orders/remain-delivery": answer = move(params, user, 1, 1, "remindAt"); break;
      case "POST /capp/v1/orders/confirm-product": answer = move(params, user, 2, 10, "signAt"); break;
      case "POST /capp/v1/orders/review": answer = review(posted, user); break;
      case "POST /capp/v1/users/reviews/{uid}": answer = editReview(uid, params, user); break;
      default:
        if (route == null) {
          error(exchange, 404, "no such route: " + method + " " + path);
          return;
        }
        answer = operate(routes.get(route), params, posted, user, route.endsWith("}"));
    }
    if (answer == null) {
      error(exchange, 404, "记录不存在");
      return;
    }
    send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
  }

  /**
   * The answer of a route: its literal data (a list filtered and paged by the parameters), or the
   * read or write it names; null when a single record is asked for and there is none.
   */
  private JsonObject operate(JsonElement spec, JsonObject params, JsonElement posted, JsonObject user, boolean byPath) {
    JsonObject op = spec.isJsonObject() ? spec.getAsJsonObject() : new JsonObject();
    if (op.has("$default")) {
      op.getAsJsonObject("$default").entrySet().forEach(e -> { if (!params.has(e.getKey())) params.add(e.getKey(), e.getValue()); });
    }
    if (op.has("$any")) {
      op.getAsJsonObject("$any").entrySet().forEach(e -> {
        if (params.has(e.getKey()) && text(params.get(e.getKey())).equals(text(e.getValue()))) params.remove(e.getKey());
      });
    }
    if (op.has("$in")) { // a parameter whose value stands for a list of values of another field
      op.getAsJsonObject("$in").entrySet().forEach(e -> {
        JsonElement value = params.remove(e.getKey());
        Map.Entry<String, JsonElement> to = e.getValue().getAsJsonObject().entrySet().iterator().next();
        if (value != null && to.getValue().getAsJsonObject().has(text(value))) {
          params.add(to.getKey(), to.getValue().getAsJsonObject().get(text(value)));
        }
      });
    }
    String own = op.has("$own") ? op.get("$own").getAsString() : null;
    if (own != null && user != null) {
      params.add(own, user.get("id"));
    }
    JsonObject record = posted.isJsonObject() ? posted.getAsJsonObject().deepCopy() : new JsonObject();
    if (op.has("$add") || op.has("$toggle")) {
      List<JsonObject> records = new ArrayList<>();
      if (op.has("$each")) { // one write for each value of a posted list
        Map.Entry<String, JsonElement> each = op.getAsJsonObject("$each").entrySet().iterator().next();
        JsonElement values = record.remove(each.getKey());
        for (JsonElement v : values == null ? new JsonArray() : values.getAsJsonArray()) {
          JsonObject r = record.deepCopy();
          r.add(each.getValue().getAsString(), v);
          records.add(r);
        }
      } else {
        records.add(record);
      }
      for (JsonObject r : records) {
        List<JsonObject> joined = join(Collections.singletonList(r), op, params, user);
        if (joined.isEmpty()) {
          return envelope(400, string(op, "$missing"), JsonNull.INSTANCE);
        }
        record = put(op, joined.get(0), own, user);
      }
    } else if (op.has("$remove")) {
      JsonArray table = table0(string(op, "$remove"));
      String by = op.has("$by") ? string(op, "$by") : "id";
      JsonElement values = posted.isJsonArray() ? posted : params.get(op.has("$param") ? string(op, "$param") : by);
      List<String> gone = new ArrayList<>();
      if (values != null && values.isJsonArray()) {
        values.getAsJsonArray().forEach(v -> gone.add(text(v)));
      } else if (values != null) {
        for (String v : text(values).split(",")) {
          gone.add(v);
        }
      }
      for (int i = table.size() - 1; i >= 0; i--) {
        JsonObject r = table.get(i).getAsJsonObject();
        if (gone.contains(text(r.get(by))) && (own == null || user == null || text(r.get(own)).equals(text(user.get("id"))))) {
          table.remove(i);
        }
      }
    }
    boolean write = op.has("$add") || op.has("$toggle") || op.has("$remove");
    JsonElement data = op.has("$from") ? table0(string(op, "$from")) : spec;
    if (!write && !data.isJsonArray()) {
      return envelope(200, "ok", data);
    }
    if (!write) {
      List<JsonObject> list = join(select(data.getAsJsonArray(), params, op), op, params, user);
      if (!op.has("$one") && !byPath) {
        JsonArray page = new JsonArray();
        page(list, params).forEach(r -> page.add(op.has("$answer") ? fill(op.get("$answer").deepCopy(), r, user) : r));
        JsonObject answer = envelope(200, "ok", page);
        answer.addProperty("total", list.size());
        return answer;
      }
      if (list.isEmpty()) {
        JsonElement missing = op.get("$missing");
        return missing == null ? null
            : missing.isJsonNull() ? envelope(200, "ok", missing) : envelope(400, missing.getAsString(), JsonNull.INSTANCE);
      }
      record = list.get(0);
    }
    String message = op.has("$message") ? string(op, "$message") : "ok";
    return envelope(200, message, op.has("$answer") ? fill(op.get("$answer").deepCopy(), record, user) : record);
  }

  /** The page of the list that the offset and limit parameters ask for. */
  private static List<JsonObject> page(List<JsonObject> list, JsonObject params) {
    int total = list.size();
    int offset = params.has("offset") ? params.get("offset").getAsInt() : 0;
    int limit = params.has("limit") ? params.get("limit").getAsInt() : total;
    return list.subList(Math.min(offset, total), Math.min(offset + limit, total));
  }

  /**
   * The records with what "$join" adds from other tables: each join reads the rows of its "table"
   * whose "on" fields equal the record's (and, as a read does, the parameters its "$match" names,
   * the fields of its "$where", the signed-in user's rows alone for "own", its own "$join"). "as"
   * puts the rows in a list ("$page" pages it; "fields" keeps those fields of each), "count" counts
   * them, "fields" copies fields of the first, otherwise the first's fields that the record lacks
   * are copied; "inner" drops a record without rows.
   */
  private List<JsonObject> join(List<JsonObject> records, JsonObject op, JsonObject params, JsonObject user) {
    if (!op.has("$join")) {
      return records;
    }
    List<JsonObject> out = new ArrayList<>();
    for (JsonObject record : records) {
      JsonObject r = record.deepCopy();
      boolean keep = true;
      for (JsonElement j : op.getAsJsonArray("$join")) {
        JsonObject spec = j.getAsJsonObject();
        JsonObject by = spec.has("$where") ? spec.getAsJsonObject("$where").deepCopy() : new JsonObject();
        if (spec.has("$match")) {
          spec.getAsJsonObject("$match").keySet().stream().map(k -> k.replaceAll("\\..*", ""))
              .filter(params::has).forEach(k -> by.add(k, params.get(k)));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : select(table0(string(spec, "table")), by, spec)) {
          boolean hit = !spec.has("own") || user != null && text(row.get(string(spec, "own"))).equals(text(user.get("id")));
          for (Map.Entry<String, JsonElement> on : spec.getAsJsonObject("on").entrySet()) {
            hit &= r.has(on.getKey()) && text(r.get(on.getKey())).equals(text(row.get(on.getValue().getAsString())));
          }
          if (hit) {
            rows.add(row);
          }
        }
        rows = join(rows, spec, params, user);
        keep &= !rows.isEmpty() || !spec.has("inner");
        if (spec.has("as")) {
          JsonArray list = new JsonArray();
          (spec.has("$page") ? page(rows, params) : rows).forEach(row -> list.add(spec.has("fields") ? pick(row, spec) : row));
          r.add(string(spec, "as"), list);
        } else if (spec.has("count")) {
          r.addProperty(string(spec, "count"), rows.size());
        } else if (!rows.isEmpty()) {
          JsonObject first = rows.get(0);
          if (spec.has("fields")) {
            spec.getAsJsonObject("fields").entrySet().forEach(f -> {
              if (first.has(f.getValue().getAsString())) {
                r.add(f.getKey(), first.get(f.getValue().getAsString()));
              }
            });
          } else {
            first.entrySet().forEach(f -> { if (!r.has(f.getKey())) r.add(f.getKey(), f.getValue()); });
          }
        }
      }
      if (keep) {
        out.add(r);
      }
    }
    return out;
  }

  /** The fields of the row that the join's "fields" name, under their names there. */
  private static JsonObject pick(JsonObject row, JsonObject spec) {
    JsonObject picked = new JsonObject();
    spec.getAsJsonObject("fields").entrySet().forEach(f -> picked.add(f.getKey(), row.get(f.getValue().getAsString())));
    return picked;
  }

  /** Writes a record into the table of "$add" or "$toggle"; returns the record written or removed. */
  private JsonObject put(JsonObject op, JsonObject record, String own, JsonObject user) {
    JsonArray table = table0(string(op, op.has("$add") ? "$add" : "$toggle"));
    if (own != null && user != null) {
      record.add(own, user.get("id"));
    }
    set(record, op.getAsJsonObject("$set"), user);
    JsonObject same = null;
    for (JsonElement e : table) {
      if (op.has("$key") && sameKey(e.getAsJsonObject(), record, op.getAsJsonArray("$key"), own)) {
        same = e.getAsJsonObject();
      }
    }
    if (same != null && op.has("$toggle")) {
      table.remove(same);
      record = same;
    } else if (same != null) {
      if (op.has("$sum")) {
        String sum = string(op, "$sum");
        record.addProperty(sum, number(same.get(sum)).add(number(record.get(sum))));
      }
      JsonObject merged = record;
      same.entrySet().forEach(e -> { if (!merged.has(e.getKey())) merged.add(e.getKey(), e.getValue()); });
      table.set(indexOf(table, same), merged);
    } else {
      String id = op.has("$id") ? string(op, "$id") : "id";
      if (!record.has(id)) {
        record.addProperty(id, nextId(table, id));
      }
      table.add(record);
    }
    String single = op.has("$single") ? string(op, "$single") : null;
    if (single != null && text(record.get(single)).equals("true")) {
      for (JsonElement e : table) {
        if (e != record && (own == null || text(e.getAsJsonObject().get(own)).equals(text(record.get(own))))) {
          e.getAsJsonObject().addProperty(single, false);
        }
      }
    }
    return record;
  }

  /** The records that match the parameters, in the order the sort parameter asks for. */
  private static List<JsonObject> select(JsonArray table, JsonObject params, JsonObject op) {
    JsonObject fields = op.has("$match") ? op.getAsJsonObject("$match") : new JsonObject();
    for (String key : fields.keySet()) { // "list.field": that field of each object of a posted list
      String[] path = key.split("\\.", 2);
      if (path.length == 2 && params.has(path[0]) && params.get(path[0]).isJsonArray()) {
        JsonArray values = new JsonArray();
        params.getAsJsonArray(path[0]).forEach(o -> values.add(o.getAsJsonObject().get(path[1])));
        params = params.deepCopy();
        params.remove(path[0]);
        params.add(key, values);
      }
    }
    List<JsonObject> list = new ArrayList<>();
    for (JsonElement e : table) {
      JsonObject r = e.getAsJsonObject();
      boolean keep = true;
      for (Map.Entry<String, JsonElement> p : params.entrySet()) {
        String field = fields.has(p.getKey()) ? string(fields, p.getKey()) : p.getKey();
        String how = field.replaceAll("[a-zA-Z].*", "");
        field = field.substring(how.length());
        JsonElement value = p.getValue();
        JsonElement have = field(r, field);
        if (have == null || value.isJsonNull() || text(value).isEmpty() || p.getKey().equals("offset")
            || p.getKey().equals("limit") || p.getKey().equals("sort")) {
          continue;
        }
        List<String> wanted = new ArrayList<>();
        (value.isJsonArray() ? value.getAsJsonArray() : single(value)).forEach(v -> wanted.add(text(v)));
        boolean hit = false;
        for (JsonElement h : have.isJsonArray() ? have.getAsJsonArray() : single(have)) {
          for (String w : wanted) {
            switch (how) {
              case "~": hit |= text(h).toLowerCase().contains(w.toLowerCase()); break;
              case ">=": hit |= number(h).compareTo(number(new JsonPrimitive(w))) >= 0; break;
              case "<=": hit |= number(h).compareTo(number(new JsonPrimitive(w))) <= 0; break;
              case "<": hit |= number(h).compareTo(number(new JsonPrimitive(w))) < 0; break;
              default: hit |= text(h).equals(w);
            }
          }
        }
        keep &= hit;
      }
      if (keep) {
        list.add(r);
      }
    }
    JsonObject sorts = op.getAsJsonObject("$sort");
    if (sorts != null && params.has("sort") && sorts.has(text(params.get("sort")))) {
      String by = string(sorts, text(params.get("sort")));
      Comparator<JsonObject> order = Comparator.comparing(r -> number(r.get(by.replace("-", ""))));
      list.sort(by.startsWith("-") ? order.reversed() : order);
    }
    return list;
  }

  /** A field of the record; "list.field" gives that field of each object of the record's list. */
  private static JsonElement field(JsonObject record, String name) {
    String[] path = name.split("\\.", 2);
    if (path.length == 1 || !(record.get(path[0]) instanceof JsonArray)) {
      return record.get(name);
    }
    JsonArray values = new JsonArray();
    record.getAsJsonArray(path[0]).forEach(o -> values.add(o.getAsJsonObject().get(path[1])));
    return values;
  }

  /** Password login against the accounts: the account without its password, and a token. */
  private JsonObject login(JsonObject form) {
    for (JsonElement element : table0("users")) {
      JsonObject account = element.getAsJsonObject();
      if (account.get("phone").equals(form.get("phone")) && account.has("password")
          && account.get("password").equals(form.get("password"))) {
        return envelope(200, "ok", session(account));
      }
    }
    return envelope(400, "手机号或密码错误", JsonNull.INSTANCE);
  }

  /** An SMS code for the phone: made, printed and kept in "sms" until the app sends it back. */
  private JsonObject sendCode(JsonObject form) {
    String phone = text(form.get("phone"));
    JsonObject sms = find("sms", "phone", phone);
    if (sms == null) {
      sms = new JsonObject();
      sms.addProperty("phone", phone);
      table0("sms").add(sms);
    }
    sms.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
    sms.add("type", form.get("type"));
    System.out.println("SMS code for " + phone + ": " + text(sms.get("code")));
    return envelope(200, "ok", JsonNull.INSTANCE);
  }

  /** Whether the code is the one last sent to the phone; a right code is used up. */
  private boolean checkCode(String phone, JsonElement code) {
    JsonObject sms = find("sms", "phone", phone);
    return sms != null && sms.get("code").equals(code) && table0("sms").remove(sms);
  }

  /** SMS login: the phone's account, or a new one for a new phone. */
  private JsonObject loginByCode(JsonObject form) {
    String phone = text(form.get("phone"));
    if (!checkCode(phone, form.get("code"))) {
      return envelope(400, "验证码错误", JsonNull.INSTANCE);
    }
    JsonObject account = find("users", "phone", phone);
    return envelope(200, "ok", session(account != null ? account : signUp(phone, null, form.get("inviteCode"))));
  }

  /**
   * WeChat login: the code the WeChat app handed over names the WeChat user ("socials"). A user
   * not yet bound to an account must register with a phone (needRegister, userSocialId).
   */
  private JsonObject loginBySocial(JsonObject form) {
    String openid = text(form.get("code"));
    if (openid.isEmpty()) {
      return envelope(400, "微信授权失败", JsonNull.INSTANCE);
    }
    JsonObject social = find("socials", "openid", openid);
    if (social == null) {
      social = new JsonObject();
      social.addProperty("id", nextId(table0("socials"), "id"));
      social.addProperty("openid", openid);
      table0("socials").add(social);
    }
    JsonObject account = social.has("uid") ? find("users", "id", text(social.get("uid"))) : null;
    JsonObject data = account != null ? session(account) : new JsonObject();
    data.addProperty("needRegister", account == null);
    data.add("userSocialId", social.get("id"));
    return envelope(200, "ok", data);
  }

  /** Binds a WeChat user to the phone's account (made if new) and signs it in. */
  private JsonObject registerBySocial(JsonObject form) {
    String phone = text(form.get("mobile"));
    JsonObject social = find("socials", "id", text(form.get("uid")));
    if (social == null) {
      return envelope(400, "微信授权已失效", JsonNull.INSTANCE);
    }
    if (!checkCode(phone, form.get("code"))) {
      return envelope(400, "验证码错误", JsonNull.INSTANCE);
    }
    JsonObject account = find("users", "phone", phone);
    if (account == null) {
      account = signUp(phone, null, form.get("referUid"));
    }
    social.add("uid", account.get("id"));
    return envelope(200, "ok", session(account));
  }

  private JsonObject register(JsonObject form) {
    String phone = text(form.get("phone"));
    if (!checkCode(phone, form.get("code"))) {
      return envelope(400, "验证码错误", JsonNull.INSTANCE);
    }
    if (find("users", "phone", phone) != null) {
      return envelope(400, "该手机号已注册", JsonNull.INSTANCE);
    }
    JsonObject user = signUp(phone, form.get("password"), form.get("inviteCode")).deepCopy();
    user.remove("password");
    return envelope(200, "注册成功", user);
  }

  /** A new account for the phone, referred by the invite code if one was given. */
  private JsonObject signUp(String phone, JsonElement password, JsonElement referrer) {
    int id = nextId(table0("users"), "id");
    JsonObject account = JsonParser.parseString("{level: 0, money: 0, point: 0, gender: 'unknow', managerStatus: 0,"
        + " birthday: 0, isStudio: 0, studioShareUrl: ''}").getAsJsonObject();
    account.addProperty("id", id);
    account.addProperty("phone", phone);
    account.add("password", password);
    account.addProperty("nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
    account.addProperty("inviteCode", String.format("INV%03d", id));
    account.addProperty("avatar", url() + "img/CCCCCC.png");
    account.add("mqttUser", JsonParser.parseString("{username: 'u" + id + "', password: 'p" + id + "', topic: 'user/" + id + "'}"));
    account.add("referrer", referrer);
    table0("users").add(account);
    return account;
  }

  private JsonObject forgetPassword(JsonObject form) {
    JsonObject account = find("users", "phone", text(form.get("phone")));
    if (account == null) {
      return envelope(400, "该手机号未注册", JsonNull.INSTANCE);
    }
    if (!checkCode(text(form.get("phone")), form.get("code"))) {
      return envelope(400, "验证码错误", JsonNull.INSTANCE);
    }
    account.add("password", form.get("newPassword"));
    signOut(account);
    return envelope(200, "ok", JsonNull.INSTANCE);
  }

  private JsonObject changePassword(JsonObject form, JsonObject user) {
    if (!checkCode(text(form.get("phone")), form.get("code"))) {
      return envelope(400, "验证码错误", JsonNull.INSTANCE);
    }
    if (!text(user.get("password")).equals(text(form.get("oldPassword")))) {
      return envelope(400, "原密码错误", JsonNull.INSTANCE);
    }
    user.add("password", form.get("newPassword"));
    signOut(user);
    return envelope(200, "ok", JsonNull.INSTANCE);
  }

  private JsonObject changePhone(JsonObject form, JsonObject user) {
    String phone = text(form.get("phone"));
    if (!checkCode(phone, form.get("code"))) {
      return envelope(400, "验证码错误", JsonNull.INSTANCE);
    }
    if (find("users", "phone", phone) != null) {
      return envelope(400, "该手机号已被使用", JsonNull.INSTANCE);
    }
    user.addProperty("phone", phone);
    signOut(user);
    return envelope(200, "ok", JsonNull.INSTANCE);
  }

  /** The signed-in user's own profile edit: the fields posted. */
  private JsonObject editProfile(String uid, JsonObject form, JsonObject user) {
    if (user == null || !text(user.get("id")).equals(uid)) {
      return envelope(401, "请登录", JsonNull.INSTANCE);
    }
    for (String field : new String[] {"nickname", "gender", "birthday", "avatar"}) {
      if (form.has(field)) {
        user.add(field, form.get(field));
      }
    }
    return envelope(200, "修改成功", JsonNull.INSTANCE);
  }

  private JsonObject logout(String uid) {
    tokens.values().removeIf(account -> text(account.get("id")).equals(uid));
    return envelope(200, "ok", JsonNull.INSTANCE);
  }

  private void signOut(JsonObject account) {
    tokens.values().removeIf(a -> a == account);
  }

  /**
   * The signed-in user's orders counted by the lists of "my orders": unpaid (status 0), unshared
   * (20 a group, 30 a bargain), not yet received (1, 2), unreviewed (10), and those with an
   * after-sale in progress.
   */
  private JsonObject orderNumbers(JsonObject user) {
    int[] n = new int[5];
    for (JsonElement e : table0("orders")) {
      JsonObject order = e.getAsJsonObject();
      if (text(order.get("buyerId")).equals(text(user.get("id")))) {
        int status = order.get("status").getAsInt();
        n[0] += status == 0 ? 1 : 0;
        n[1] += status == 20 || status == 30 ? 1 : 0;
        n[2] += status == 1 || status == 2 ? 1 : 0;
        n[3] += status == 10 ? 1 : 0;
        boolean afterSale = false;
        for (JsonElement item : order.has("orderItems") ? order.getAsJsonArray("orderItems") : new JsonArray()) {
          JsonElement state = item.getAsJsonObject().get("afterSaleStatus"); // 0..2: refund, return, exchange going on
          afterSale |= state != null && state.getAsInt() >= 0 && state.getAsInt() <= 2;
        }
        n[4] += afterSale ? 1 : 0;
      }
    }
    JsonObject data = new JsonObject();
    String[] names = {"unPaidNumber", "unShareNumber", "unSendNumber", "unEvaluateNumber", "refundingNumber"};
    for (int i = 0; i < names.length; i++) {
      data.addProperty(names[i], n[i]);
    }
    return envelope(200, "ok", data);
  }

  /**
   * An application to become a manager, open to members (level above 0): the posted form becomes
   * the account's audit record, and its manager status 1 (under review).
   */
  private JsonObject applyForManager(JsonObject form, JsonObject user) {
    if (number(user.get("level")).signum() == 0) {
      return envelope(400, "只有消费者合作社成员才能申请成为店长!", JsonNull.INSTANCE);
    }
    JsonObject record = form.deepCopy();
    record.add("userId", user.get("id"));
    record.addProperty("status", 1);
    record.addProperty("createAt", System.currentTimeMillis());
    user.add("managerAuditRecordDto", record);
    user.addProperty("managerStatus", 1);
    return envelope(200, "ok", JsonNull.INSTANCE);
  }

  /**
   * A withdrawal of the posted money to the posted card (bankId) from the user's wallet (a
   * manager's "wallets" record or a studio): the amount moves from withdrawable (enableMoney) to
   * pending (unableMoney), and the list table keeps the withdrawal with the card's details, pending
   * review (status 0). Refused for another user's wallet or card, or money not above 0 or over the
   * withdrawable money.
   */
  private JsonObject withdraw(JsonObject form, JsonObject user, JsonObject wallet, String cards, String list) {
    String uid = text(user.get("id"));
    JsonObject card = find(cards, "id", text(form.get("bankId")));
    if (wallet == null || !text(wallet.get("userId")).equals(uid)) {
      return envelope(400, "钱包不存在", JsonNull.INSTANCE);
    }
    if (card == null || !text(card.get("userId")).equals(uid)) {
      return envelope(400, "银行卡不存在", JsonNull.INSTANCE);
    }
    BigDecimal money = number(form.get("money"));
    if (money.signum() <= 0 || money.compareTo(number(wallet.get("enableMoney"))) > 0) {
      return envelope(400, "可提现金额不足", JsonNull.INSTANCE);
    }
    wallet.addProperty("enableMoney", number(wallet.get("enableMoney")).subtract(money));
    wallet.addProperty("unableMoney", number(wallet.get("unableMoney")).add(money));
    JsonObject record = form.deepCopy();
    for (String field : new String[] {"bankName", "branchName", "holdName", "bankNum"}) {
      record.add(field, card.get(field));
    }
    int id = nextId(table0(list), "id");
    record.addProperty("id", id);
    record.add("userId", user.get("id"));
    record.addProperty("billId", String.format("TX%d%04d", System.currentTimeMillis(), id));
    record.addProperty("status", 0);
    record.addProperty("createAt", System.currentTimeMillis());
    table0(list).add(record);
    return envelope(200, "成功", JsonNull.INSTANCE);
  }

  /**
   * The user's coupons ("receivedCoupons") of the status asked for: 0 unused, 1 used (an order
   * took it), 2 past the coupon's end; the shop coupons apart from the platform ones (merchantId 0).
   */
  private JsonObject myCoupons(JsonObject params, JsonObject user) {
    JsonObject data = new JsonObject();
    data.add("merchantCouponVo", new JsonArray());
    data.add("platformCouponVo", new JsonArray());
    for (JsonElement e : table0("receivedCoupons")) {
      JsonObject got = e.getAsJsonObject();
      JsonObject coupon = find("coupons", "couponId", text(got.get("couponId")));
      if (coupon == null || !text(got.get("uid")).equals(text(user.get("id")))) {
        continue;
      }
      boolean ended = coupon.get("effectiveEndTime").getAsLong() < System.currentTimeMillis();
      int status = got.has("orderId") ? 1 : ended ? 2 : 0;
      if (text(params.get("status")).equals(String.valueOf(status))) {
        JsonObject c = coupon.deepCopy();
        c.add("userCouponId", got.get("id"));
        c.add("userId", user.get("id"));
        c.addProperty("status", status);
        boolean platform = text(coupon.get("merchantId")).equals("0");
        data.getAsJsonArray(platform ? "platformCouponVo" : "merchantCouponVo").add(c);
      }
    }
    return envelope(200, "ok", data);
  }

  /** A coupon code ("exchangeCodes") redeemed: its coupon becomes the user's and the code is used up. */
  private JsonObject exchange(JsonObject form, JsonObject user) {
    JsonObject code = find("exchangeCodes", "code", text(form.get("code")));
    if (code == null) {
      return envelope(400, "兑换码不存在", JsonNull.INSTANCE);
    }
    if (code.has("usedBy")) {
      return envelope(400, "兑换码已被使用", JsonNull.INSTANCE);
    }
    code.add("usedBy", user.get("id"));
    JsonObject got = new JsonObject();
    got.addProperty("id", nextId(table0("receivedCoupons"), "id"));
    got.add("uid", user.get("id"));
    got.add("couponId", code.get("couponId"));
    got.addProperty("isGet", true);
    got.addProperty("createAt", System.currentTimeMillis());
    table0("receivedCoupons").add(got);
    return envelope(200, "兑换成功", JsonNull.INSTANCE);
  }

  /** Whether the name and password are an account's MQTT user or a service desk's. */
  private synchronized boolean mqttUser(String name, String password) {
    for (JsonElement e : table0("users")) {
      JsonObject mqtt = e.getAsJsonObject().getAsJsonObject("mqttUser");
      if (mqtt != null && text(mqtt.get("username")).equals(name) && text(mqtt.get("password")).equals(password)) {
        return true;
      }
    }
    JsonObject desk = find("mqttAccounts", "username", name);
    return desk != null && text(desk.get("password")).equals(password);
  }

  /** A message published over MQTT: a chat message, sent to the user when it goes to an account's topic. */
  private synchronized void published(String topic, String payload) {
    boolean toUser = false;
    for (JsonElement e : table0("users")) {
      JsonObject mqtt = e.getAsJsonObject().getAsJsonObject("mqttUser");
      toUser |= mqtt != null && text(mqtt.get("topic")).equals(topic);
    }
    try {
      keepMessage(JsonParser.parseString(payload).getAsJsonObject(), toUser);
    } catch (RuntimeException notAChatMessage) {
      System.out.println("MQTT " + topic + ": " + payload);
    }
  }

  /**
   * Keeps a chat message in "chatMessages", its body as text (as the history answers it), and
   * makes it the chat's last message; one sent to the user counts as unread.
   */
  private JsonObject keepMessage(JsonObject message, boolean toUser) {
    JsonObject chat = find("chats", "chatId", text(message.get("chatId")));
    if (chat == null) {
      return envelope(400, "会话不存在", JsonNull.INSTANCE);
    }
    JsonObject kept = message.deepCopy();
    kept.addProperty("msgId", table0("chatMessages").size() + 1);
    kept.addProperty("body", text(message.get("body")));
    if (!kept.has("sendTime")) {
      kept.addProperty("sendTime", System.currentTimeMillis());
    }
    table0("chatMessages").add(kept);
    chat.add("lastMessage", kept.get("body"));
    chat.add("lastMessageTime", kept.get("sendTime"));
    chat.addProperty("unread", number(chat.get("unread")).intValue() + (toUser ? 1 : 0));
    return envelope(200, "ok", kept);
  }

  private JsonObject clearUnread(String chatId) {
    JsonObject chat = find("chats", "chatId", chatId);
    if (chat == null) {
      return null;
    }
    chat.addProperty("unread", 0);
    return envelope(200, "ok", JsonNull.INSTANCE);
  }

  /** Marketing orders (any orderType but 0: flash sale, bargain, group, combo) are for members, level 1 up. */
  private JsonObject permission(JsonObject form, JsonObject user) {
    boolean allowed = text(form.get("orderType")).equals("0") || number(user.get("level")).signum() > 0;
    return envelope(200, allowed ? "ok" : "请成为VIP后使用", new JsonPrimitive(allowed));
  }

  /**
   * An order line: the SKU that the order type names (a SKU of "skus"; for a combo a row of
   * "packageSkus", for a flash sale or group a row of "discountSkus", whose skuId names the SKU and
   * whose minPrice or price is paid; for a bargain the user's join, bargainUserJoinId, at its
   * bargainedPrice), with its product; null when there is none.
   */
  private JsonObject line(int type, JsonElement id, JsonElement quantity, JsonElement bargainUserJoinId) {
    JsonObject join = type == 2 ? find("bargainJoins", "id", text(bargainUserJoinId)) : null;
    String table = type == 5 ? "packageSkus" : type == 1 || type == 3 ? "discountSkus" : "skus";
    JsonObject row = join != null ? join : find(table, "id", text(id));
    JsonObject sku = row == null || row != join && table.equals("skus") ? row : find("skus", "id", text(row.get("skuId")));
    JsonObject product = sku == null ? null : find("productDetails", "productId", text(sku.get("productId")));
    if (product == null) {
      return null;
    }
    StringBuilder attrs = new StringBuilder();
    for (JsonElement a : sku.has("skuAttrs") ? sku.getAsJsonArray("skuAttrs") : new JsonArray()) {
      attrs.append(attrs.length() > 0 ? " " : "").append(text(a.getAsJsonObject().get("attrValueName")));
    }
    JsonObject line = new JsonObject();
    line.add("skuId", sku.get("id"));
    line.add("discountId", row == sku ? new JsonPrimitive(0) : row.get("id"));
    line.add("productAliasId", product.get("aliasId"));
    line.add("productName", product.get("name"));
    line.add("productCover", product.get("cover"));
    line.add("imgUrl", sku.get("imgUrl"));
    line.addProperty("attrsNames", attrs.toString());
    line.add("price", row == join ? join.get("bargainedPrice") : row.has("minPrice") ? row.get("minPrice") : row.get("price"));
    line.add("showPrice", sku.get("showPrice"));
    line.add("stock", sku.get("stockQuantity"));
    line.add("merchantId", product.get("merchantId"));
    line.addProperty("quantity", number(quantity).intValue());
    return line;
  }

  private static BigDecimal total(JsonArray lines) {
    BigDecimal sum = BigDecimal.ZERO;
    for (JsonElement l : lines) {
      sum = sum.add(number(l.getAsJsonObject().get("price")).multiply(number(l.getAsJsonObject().get("quantity"))));
    }
    return sum;
  }

  /** The merchant's delivery fee for goods of this value: none from its fullLogisticsPrice on. */
  private static BigDecimal fee(JsonObject merchant, BigDecimal goods) {
    boolean free = merchant.has("fullLogisticsPrice") && goods.compareTo(number(merchant.get("fullLogisticsPrice"))) >= 0;
    return free ? BigDecimal.ZERO : number(merchant.get("logisticsPrice"));
  }

  /**
   * The user's unused coupons of the merchant (0: the platform's), each a coupon with the
   * userCouponId of its "receivedCoupons" record; or the one whose userCouponId is given.
   */
  private List<JsonObject> coupons(JsonObject user, String merchantId, String userCouponId) {
    List<JsonObject> list = new ArrayList<>();
    for (JsonElement e : table0("receivedCoupons")) {
      JsonObject got = e.getAsJsonObject();
      JsonObject coupon = find("coupons", "couponId", text(got.get("couponId")));
      if (coupon != null && text(got.get("uid")).equals(text(user.get("id"))) && !got.has("orderId")
          && text(coupon.get("merchantId")).equals(merchantId) && (userCouponId == null || text(got.get("id")).equals(userCouponId))) {
        JsonObject c = coupon.deepCopy();
        c.add("userCouponId", got.get("id"));
        list.add(c);
      }
    }
    return list;
  }

  /** Copies the fields of source into target, each under the prefix and its own capitalised name. */
  private static void copy(JsonObject target, String prefix, JsonObject source, String... fields) {
    for (String f : fields) {
      target.add(prefix + Character.toUpperCase(f.charAt(0)) + f.substring(1), source.get(f));
    }
  }

  private JsonArray array(List<JsonObject> list) {
    JsonArray a = new JsonArray();
    list.forEach(a::add);
    return a;
  }

  /**
   * Prepares an order of one merchant's posted lines, or of a list of such (the cart): each
   * merchant's lines, goods total, delivery fee, payPrice and coupons, with the user's balance,
   * points that can pay (one point a yuan, up to the total), default address and platform coupons.
   */
  private JsonObject prepare(JsonElement posted, JsonObject user) {
    JsonArray merchants = new JsonArray();
    BigDecimal all = BigDecimal.ZERO;
    for (JsonElement e : posted.isJsonArray() ? posted.getAsJsonArray() : single(posted)) {
      JsonObject body = e.getAsJsonObject();
      int type = number(body.get("type")).intValue();
      JsonObject merchant = find("merchants", "id", text(body.get("merchantId")));
      JsonArray lines = new JsonArray();
      for (JsonElement item : body.has("skuItems") ? body.getAsJsonArray("skuItems") : new JsonArray()) {
        JsonObject i = item.getAsJsonObject();
        lines.add(line(type, i.get("skuId"), i.get("quantity"), i.get("bargainUserJoinId")));
      }
      if (merchant == null || lines.size() == 0 || lines.contains(JsonNull.INSTANCE)) {
        return envelope(400, "商品不存在", JsonNull.INSTANCE);
      }
      BigDecimal goods = total(lines);
      BigDecimal fee = fee(merchant, goods);
      JsonObject m = new JsonObject();
      m.add("merchantId", merchant.get("id"));
      copy(m, "merchant", merchant, "name", "province", "city", "area", "address");
      m.addProperty("logisticsPrice", fee);
      m.add("fullLogisticsPrice", merchant.get("fullLogisticsPrice"));
      m.addProperty("selfLifting", text(merchant.get("selfLifting")).equals("true"));
      m.addProperty("productTotalPrice", goods);
      m.addProperty("payPrice", goods.add(fee));
      m.add("productSkus", lines);
      m.add("merchantCoupons", array(coupons(user, text(merchant.get("id")), null)));
      merchants.add(m);
      all = all.add(goods).add(fee);
    }
    JsonObject data = new JsonObject();
    data.add("merchantSkuItems", merchants);
    data.add("userMoney", user.get("money"));
    data.add("userPoint", user.get("point"));
    data.addProperty("canUsePoint", number(user.get("point")).min(all));
    JsonObject address = null;
    for (JsonElement a : table0("addresses")) {
      boolean mine = text(a.getAsJsonObject().get("uid")).equals(text(user.get("id")));
      address = mine && text(a.getAsJsonObject().get("defaultIn")).equals("true") ? a.getAsJsonObject() : address;
    }
    data.add("defaultAddress", address);
    data.add("platformCoupons", array(coupons(user, "0", null)));
    return envelope(200, "ok", data);
  }

  /**
   * Makes unpaid orders (status 0), one per merchant, under one payId, from what a checkout posts:
   * the cart's productItems with their lines, a combo's skuItems, or the single SKU of buy now, a
   * flash sale, a bargain or a group. Each order pays its goods and the delivery fee (none for
   * pickup, logisticsType 1), less its shop coupon; the platform coupon and the points (usePoint
   * true) come off the first. The coupons are used up and the cart lines (cartIds) removed.
   */
  private JsonObject addOrder(String path, JsonObject body, JsonObject user) {
    int type = path.contains("flashsale") ? 1 : path.contains("bargain") ? 2 : path.contains("group") ? 3
        : path.contains("package") ? 5 : 0;
    JsonObject address = find("addresses", "id", text(body.get("addressId")));
    if (address == null || !text(address.get("uid")).equals(text(user.get("id")))) {
      return envelope(400, "请选择收货地址", JsonNull.INSTANCE);
    }
    JsonArray items = body.has("productItems") ? body.getAsJsonArray("productItems") : new JsonArray();
    if (items.size() == 0 || !items.get(0).getAsJsonObject().has("productSkus")) { // one merchant's lines
      JsonObject item = items.size() > 0 ? items.get(0).getAsJsonObject() : new JsonObject();
      JsonObject one = new JsonObject();
      one.add("skuId", type == 1 || type == 3 ? body.get("discountId") // a flash sale's or a group's SKU
          : body.has("productSkuId") ? body.get("productSkuId") : body.get("skuId"));
      one.add("quantity", body.get("quantity"));
      item.add("merchantId", body.get("merchantId"));
      item.add("productSkus", body.has("skuItems") ? body.get("skuItems") : single(one));
      if (!item.has("logisticsType")) {
        item.add("logisticsType", body.get("logisticsType"));
      }
      items = single(item);
    }
    JsonObject team = find("groupUserJoins", "id", text(body.get("groupUserJoinId")));
    if (path.endsWith("group/join") && (team == null || !text(team.get("status")).equals("0")
        || team.get("endTime").getAsLong() <= System.currentTimeMillis())) {
      return envelope(400, "该拼团已结束", JsonNull.INSTANCE);
    }
    JsonObject discount = find("discountSkus", "id", text(body.get("discountId")));
    JsonObject sale = discount != null && type == 1 ? find("flashSales", "id", text(discount.get("flashSaleId"))) : null;
    if (sale != null && number(sale.get("flashSaleStockNum")).compareTo(number(body.get("quantity"))) < 0) {
      return envelope(400, "该商品已抢完", JsonNull.INSTANCE);
    }
    List<JsonObject> used = new ArrayList<>();
    List<JsonObject> platform = coupons(user, "0", text(body.get("platformUserCouponId")));
    BigDecimal platformLeft = platform.isEmpty() ? BigDecimal.ZERO : number(platform.get(0).get("reduceMoney"));
    BigDecimal pointsLeft = text(body.get("usePoint")).equals("true") ? number(user.get("point")) : BigDecimal.ZERO;
    long now = System.currentTimeMillis();
    String payId = String.format("P%tY%<tm%<td%06d", now, ++serial);
    JsonArray orderIds = new JsonArray();
    List<JsonObject> orders = new ArrayList<>();
    for (JsonElement e : items) {
      JsonObject item = e.getAsJsonObject();
      JsonArray lines = new JsonArray();
      for (JsonElement l : item.getAsJsonArray("productSkus")) {
        lines.add(line(type, l.getAsJsonObject().get("skuId"), l.getAsJsonObject().get("quantity"), body.get("bargainUserJoinId")));
      }
      if (lines.size() == 0 || lines.contains(JsonNull.INSTANCE)) {
        return envelope(400, "商品不存在", JsonNull.INSTANCE);
      }
      JsonElement merchantId = item.get("merchantId"); // a combo names none: its lines' merchant
      JsonObject merchant = find("merchants", "id", text(merchantId != null && !merchantId.isJsonNull() ? merchantId
          : lines.get(0).getAsJsonObject().get("merchantId")));
      if (merchant == null) {
        return envelope(400, "商品不存在", JsonNull.INSTANCE);
      }
      String orderId = String.format("B%tY%<tm%<td%06d", now, ++serial);
      BigDecimal goods = total(lines);
      BigDecimal fee = text(item.get("logisticsType")).equals("1") ? BigDecimal.ZERO : fee(merchant, goods);
      List<JsonObject> shop = coupons(user, text(merchant.get("id")), text(item.get("merchantUserCouponId")));
      BigDecimal shopReduce = shop.isEmpty() ? BigDecimal.ZERO : number(shop.get(0).get("reduceMoney"));
      BigDecimal pay = goods.add(fee).subtract(shopReduce).max(BigDecimal.ZERO);
      BigDecimal platformReduce = platformLeft.min(pay);
      BigDecimal points = pointsLeft.min(pay.subtract(platformReduce));
      platformLeft = platformLeft.subtract(platformReduce);
      pointsLeft = pointsLeft.subtract(points);
      used.addAll(shop);
      JsonObject order = new JsonObject();
      order.addProperty("orderId", orderId);
      order.addProperty("payId", payId);
      order.add("buyerId", user.get("id"));
      order.addProperty("status", 0);
      order.addProperty("type", type);
      order.add("merchantId", merchant.get("id"));
      order.add("merchantName", merchant.get("name"));
      order.add("merchantAddress", merchant.get("addressStr"));
      order.add("lat", merchant.get("lat"));
      order.add("lng", merchant.get("lng"));
      order.addProperty("totalPrice", goods);
      order.addProperty("logisticsPrice", fee);
      order.addProperty("merchantDiscountPrice", shopReduce);
      order.addProperty("platformDiscountPrice", platformReduce);
      order.addProperty("pointPrice", points);
      order.addProperty("payPrice", pay.subtract(platformReduce).subtract(points));
      order.add("logisticsType", item.get("logisticsType"));
      order.add("payType", body.get("payType"));
      order.add("groupUserJoinId", body.get("groupUserJoinId"));
      order.add("buyerMessage", body.get("buyerMessage"));
      order.add("receiveAddressId", address.get("id"));
      copy(order, "receive", address, "name", "phone", "province", "city", "area", "address");
      order.addProperty("createAt", now);
      int quantity = 0;
      JsonArray orderItems = new JsonArray();
      for (JsonElement l : lines) {
        JsonObject line = l.getAsJsonObject();
        JsonObject orderItem = new JsonObject();
        orderItem.addProperty("orderItemId", orderId + "-" + (orderItems.size() + 1));
        orderItem.addProperty("orderId", orderId);
        for (String f : new String[] {"productAliasId", "productName", "productCover", "skuId", "discountId", "quantity"}) {
          orderItem.add(f, line.get(f));
        }
        orderItem.add("skuAttrsName", line.get("attrsNames"));
        orderItem.add("perPayPrice", line.get("price"));
        orderItem.addProperty("status", 0);
        if (orderItems.size() == 0) { // the first line carries the order's coupons
          orderItem.addProperty("merchantDiscountPrice", shopReduce);
          orderItem.addProperty("platformDiscountPrice", platformReduce);
        }
        quantity += line.get("quantity").getAsInt();
        orderItems.add(orderItem);
      }
      order.addProperty("quantity", quantity);
      order.add("orderItems", orderItems);
      orders.add(order);
      orderIds.add(orderId);
    }
    orders.forEach(table0("orders")::add);
    if (sale != null) {
      stock(sale, number(body.get("quantity")).negate());
    }
    used.addAll(platform);
    for (JsonObject coupon : used) {
      find("receivedCoupons", "id", text(coupon.get("userCouponId"))).add("orderId", orderIds.get(0));
    }
    List<String> cartIds = new ArrayList<>();
    (body.has("cartIds") ? body.getAsJsonArray("cartIds") : new JsonArray()).forEach(id -> cartIds.add(text(id)));
    JsonArray cart = table0("cart");
    for (int i = cart.size() - 1; i >= 0; i--) {
      JsonObject line = cart.get(i).getAsJsonObject();
      if (cartIds.contains(text(line.get("id"))) && text(line.get("uid")).equals(text(user.get("id")))) {
        cart.remove(i);
      }
    }
    JsonObject data = new JsonObject();
    data.addProperty("payId", payId);
    data.add("orderIds", orderIds);
    return envelope(200, "ok", data);
  }

  /**
   * Pays the user's unpaid orders of a payId (the "type" parameter: 0 balance, 1 Alipay, 2 WeChat),
   * or with orderType 4 the recharge order ("recharges") of a membership tier. The balance
   * ("money") pays here when it covers their payPrice (code 10101 when not): the orders become paid
   * (status 1), the points they used are taken and the payment is kept in "walletHistory", the
   * points in "pointHistory". For Alipay and WeChat the answer is the order the payment app is
   * handed; those services are not here, so nothing is paid.
   */
  private JsonObject pay(JsonObject form, JsonObject user) {
    String payId = text(form.get("payId"));
    List<JsonObject> orders = new ArrayList<>();
    BigDecimal total = BigDecimal.ZERO;
    BigDecimal points = BigDecimal.ZERO;
    for (JsonElement e : table0(text(form.get("orderType")).equals("4") ? "recharges" : "orders")) {
      JsonObject order = e.getAsJsonObject();
      if (text(order.get("payId")).equals(payId) && text(order.get("buyerId")).equals(text(user.get("id")))
          && text(order.get("status")).equals("0")) {
        orders.add(order);
        total = total.add(number(order.get("payPrice")));
        points = points.add(number(order.get("pointPrice")));
      }
    }
    if (orders.isEmpty()) {
      return envelope(400, "订单不存在或已支付", JsonNull.INSTANCE);
    }
    long now = System.currentTimeMillis();
    switch (text(form.get("type"))) {
      case "0":
        BigDecimal money = number(user.get("money"));
        if (money.compareTo(total) < 0) {
          return envelope(10101, "购物卡余额不足，请先充值", JsonNull.INSTANCE);
        }
        user.addProperty("money", money.subtract(total));
        user.addProperty("point", number(user.get("point")).subtract(points).max(BigDecimal.ZERO));
        for (JsonObject order : orders) {
          order.addProperty("status", 1);
          order.addProperty("payType", 0);
          order.addProperty("payAt", now);
          if (text(order.get("type")).equals("3")) {
            joinTeam(order, user, now);
          }
        }
        JsonObject record = new JsonObject();
        record.add("userId", user.get("id"));
        record.addProperty("kind", "expenditure");
        record.addProperty("des", "订单支付 " + payId);
        record.addProperty("changeMoney", total.negate());
        record.add("currentMoney", user.get("money"));
        record.addProperty("updateAt", now);
        table0("walletHistory").add(record);
        if (points.signum() > 0) {
          JsonObject spent = new JsonObject();
          spent.add("userId", user.get("id"));
          spent.addProperty("kind", "expenditure");
          spent.add("des", record.get("des"));
          spent.addProperty("changePoint", points.negate());
          spent.add("currentPoint", user.get("point"));
          spent.addProperty("updateAt", now);
          table0("pointHistory").add(spent);
        }
        return envelope(200, "支付成功", JsonNull.INSTANCE);
      case "1":
        return envelope(200, "ok", new JsonPrimitive("app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + payId
            + "&total_amount=" + total.toPlainString() + "&sign=stub"));
      case "2":
        JsonObject wx = new JsonObject();
        wx.addProperty("partnerId", "stub");
        wx.addProperty("prepayId", "wx" + payId);
        wx.addProperty("packageValue", "Sign=WXPay");
        wx.addProperty("nonceStr", UUID.randomUUID().toString().substring(0, 8));
        wx.addProperty("timeStamp", String.valueOf(now / 1000));
        wx.addProperty("sign", "stub");
        return envelope(200, "ok", new JsonPrimitive(wx.toString()));
      default:
        return envelope(400, "暂不支持该支付方式", JsonNull.INSTANCE);
    }
  }

  /** The refundable amount of an item of the user's orders (orderItemId): what its quantity paid. */
  private JsonObject refundable(JsonObject params, JsonObject user) {
    JsonObject[] found = orderItem(text(params.get("orderItemId")));
    if (found == null || !text(found[0].get("buyerId")).equals(text(user.get("id")))) {
      return envelope(400, "订单不存在", JsonNull.INSTANCE);
    }
    JsonObject item = found[1];
    JsonObject data = new JsonObject();
    data.addProperty("refundPrice", number(item.get("perPayPrice")).multiply(number(item.get("quantity"))));
    return envelope(200, "ok", data);
  }

  /** The order that has the item, and the item; null when there is none. */
  private JsonObject[] orderItem(String orderItemId) {
    for (JsonElement o : table0("orders")) {
      for (JsonElement i : o.getAsJsonObject().has("orderItems") ? o.getAsJsonObject().getAsJsonArray("orderItems") : new JsonArray()) {
        if (text(i.getAsJsonObject().get("orderItemId")).equals(orderItemId)) {
          return new JsonObject[] {o.getAsJsonObject(), i.getAsJsonObject()};
        }
      }
    }
    return null;
  }

  /**
   * A refund (refunds/{id}) or exchange (exchanges/{id}) of the user's "afterSales"; a refund
   * under review tells the time left of the merchant's seven days to review it (refundReviewTime).
   */
  private JsonObject afterSaleDetail(String path, String id, JsonObject user) {
    JsonObject r = find("afterSales", "id", id);
    if (r == null || !text(r.get("buyerId")).equals(text(user.get("id"))) || text(r.get("type")).equals("1") != path.contains("exchanges")) {
      return null;
    }
    JsonObject data = r.deepCopy();
    data.addProperty("refundReviewTime", Math.max(0, r.get("createAt").getAsLong() + REVIEW_TIME - System.currentTimeMillis()));
    return envelope(200, "ok", data);
  }

  /**
   * The buyer's side of the refunds and exchanges of order items ("afterSales", one numbering for
   * both; type 0 a refund, with refundId, 1 an exchange, with exchangeId): an application for an
   * item of the user's order (a refund before the order is sent, status 1 or 20, gives the money
   * back only; after it the goods go back too), its edit, its undo (20), the goods sent back (2),
   * the replacement received (10), and the rating (10 becomes 11). Each is kept in the history.
   */
  private JsonObject afterSale(String path, JsonObject form, JsonObject user) {
    boolean exchange = path.contains("exchanges");
    String action = path.replaceAll(".*/", "");
    JsonObject r;
    if (action.equals("refunds") || action.equals("exchanges")) {
      JsonObject[] found = orderItem(text(form.get("orderItemId")));
      if (found == null || !text(found[0].get("buyerId")).equals(text(user.get("id")))) {
        return envelope(400, "订单不存在", JsonNull.INSTANCE);
      }
      JsonObject order = found[0];
      JsonObject item = found[1];
      r = new JsonObject();
      r.addProperty("id", nextId(table0("afterSales"), "id"));
      r.add(exchange ? "exchangeId" : "refundId", r.get("id"));
      r.addProperty("type", exchange ? 1 : 0);
      r.add("buyerId", user.get("id"));
      String status = text(order.get("status"));
      r.addProperty("onlyRefund", !exchange && (status.equals("1") || status.equals("20")));
      for (String f : new String[] {"orderId", "payId", "merchantId", "merchantName"}) {
        r.add(f, order.get(f));
      }
      for (String f : new String[] {"orderItemId", "productAliasId", "productName", "productCover", "skuId", "quantity"}) {
        r.add(f, item.get(f));
      }
      r.addProperty("skuAttrsName", text(item.get("skuAttrsName")));
      copy(r, "merchant", find("merchants", "id", text(order.get("merchantId"))), "phone", "province", "city", "area", "address");
      r.addProperty("createAt", System.currentTimeMillis());
      table0("afterSales").add(r);
    } else {
      r = find("afterSales", "id", text(form.get(exchange ? "exchangeId" : "refundId")));
      if (r == null || !text(r.get("buyerId")).equals(text(user.get("id")))) {
        return envelope(400, "售后申请不存在", JsonNull.INSTANCE);
      }
    }
    int status = r.has("status") ? r.get("status").getAsInt() : 0;
    switch (action) {
      case "cancel":
        moved(r, 20, 0, "买家撤销了申请");
        break;
      case "add-logistics":
        r.add(exchange ? "buyerLogisticsCompany" : "logisticsCompany", form.get("logisticsCompany"));
        r.add(exchange ? "buyerLogisticsNumber" : "logisticsNumber", form.get("logisticsNumber"));
        r.add("logisticsNumber", form.get("logisticsNumber"));
        moved(r, 2, 0, "买家已寄回商品：" + text(form.get("logisticsCompany")) + " " + text(form.get("logisticsNumber")));
        break;
      case "confirm":
        moved(r, 10, 0, "买家确认收到换货商品");
        break;
      case "review":
        r.add("reviewScore", form.get("skuScore"));
        r.add("reviewDes", form.get("des"));
        moved(r, status == 10 ? 11 : status, 0, "买家评价了服务：" + text(form.get("des")));
        break;
      default: // an application or its edit
        for (String f : new String[] {"reason", "buyerMessage", "productRemark", "quantity", "receiveAddressId", "receiveName",
            "receivePhone", "receiveProvince", "receiveCity", "receiveArea", "receiveAddress"}) {
          if (form.has(f)) {
            r.add(f, form.get(f));
          }
        }
        if (form.has("refundedPrice")) {
          r.addProperty("refundedPrice", number(form.get("refundedPrice")));
        }
        StringBuilder imgs = new StringBuilder(); // kept as the app reads them, one text
        (form.has("imgs") ? form.getAsJsonArray("imgs") : new JsonArray()).forEach(i -> imgs.append(imgs.length() > 0 ? "," : "").append(text(i)));
        r.addProperty("imgs", imgs.toString());
        String what = exchange ? "换货" : text(r.get("onlyRefund")).equals("true") ? "退款" : "退货退款";
        moved(r, status, 0, (action.equals("update") ? "买家修改了" : "买家申请") + what + "，原因：" + text(r.get("reason"))
            + (exchange ? "" : "，金额：￥" + text(r.get("refundedPrice"))));
    }
    return envelope(200, "ok", action.equals("refunds") || action.equals("exchanges") ? r : JsonNull.INSTANCE);
  }

  /**
   * The merchant's side of a request of "afterSales", which this app has no screen for (a test or a
   * run plays it): the request moves to the status, 1 agreed (the goods to come back), 3 agreed to a
   * refund or the goods received, 5 the replacement sent (the note ends with its carrier and number), 10
   * refunded, 100 refused or 101 the goods refused (the note gives why); the note goes in its history.
   */
  public static void merchant(int id, int status, String note) {
    synchronized (running) {
      JsonObject r = running.find("afterSales", "id", String.valueOf(id));
      if (status == 5) {
        String[] words = note.split("[ ：]");
        r.addProperty("merchantLogisticsCompany", words[words.length - 2]);
        r.addProperty("merchantLogisticsNumber", words[words.length - 1]);
      }
      if (status >= 100) {
        r.addProperty(status == 101 ? "refuseProductReason" : "refuseReason", note);
      }
      running.moved(r, status, 1, note);
    }
  }

  /**
   * A request moved to a status by its buyer or (from status 1 on, or a refusal) its merchant: the
   * time of a new status is added to its lineStatus and the event to its history (the buyer's source
   * 0, the merchant's 1); the item's afterSaleStatus follows: 0 to 2 a refund, return or exchange
   * going on, 3 to 5 done, 6 to 8 refused, none when undone.
   */
  private void moved(JsonObject r, int status, int source, String des) {
    long now = System.currentTimeMillis();
    if (!r.has("status") || r.get("status").getAsInt() != status) {
      r.addProperty("lineStatus", (r.has("lineStatus") ? text(r.get("lineStatus")) + "," : "") + now);
    }
    r.addProperty("status", status);
    r.addProperty("updateAt", now);
    int kind = text(r.get("type")).equals("1") ? 2 : text(r.get("onlyRefund")).equals("true") ? 0 : 1;
    orderItem(text(r.get("orderItemId")))[1].addProperty("afterSaleStatus",
        status == 20 ? -1 : status >= 100 ? kind + 6 : status >= 10 ? kind + 3 : kind);
    JsonObject event = new JsonObject();
    event.addProperty("id", nextId(table0("afterSaleHistory"), "id"));
    event.add("refundId", r.get("id"));
    event.addProperty("source", source);
    event.add("avatar", source == 0 ? find("users", "id", text(r.get("buyerId"))).get("avatar")
        : find("merchants", "id", text(r.get("merchantId"))).get("logoUrl"));
    event.addProperty("des", des);
    event.addProperty("createAt", now);
    event.addProperty("updateAt", now);
    table0("afterSaleHistory").add(event);
  }

  /**
   * A paid group order's member joins the team it names (groupUserJoinId) or, starting a group,
   * leads a new team of the group's needNumber that ends after the group's limitTime. The order
   * waits for the team (status 20); once the team has its number it has succeeded (status 1) and
   * so have its members' orders.
   */
  private void joinTeam(JsonObject order, JsonObject user, long now) {
    JsonObject item = order.getAsJsonArray("orderItems").get(0).getAsJsonObject();
    JsonObject sku = find("discountSkus", "id", text(item.get("discountId")));
    JsonObject group = find("groups", "id", text(sku.get("groupId")));
    JsonObject team = find("groupUserJoins", "id", text(order.get("groupUserJoinId")));
    JsonObject member = new JsonObject();
    member.add("userId", user.get("id"));
    member.add("nickname", user.get("nickname"));
    member.add("avatar", user.get("avatar"));
    boolean leads = team == null;
    if (leads) {
      team = member.deepCopy(); // its leader's
      team.addProperty("id", nextId(table0("groupUserJoins"), "id"));
      team.add("groupSpuId", group.get("id"));
      team.add("requiredNumber", group.get("needNumber"));
      team.add("restrictedQuantity", group.get("buyLimitNum"));
      team.add("groupPrice", group.get("groupPrice"));
      team.addProperty("startTime", now);
      team.addProperty("endTime", now + number(group.get("limitTime")).longValue());
      team.addProperty("status", 0);
      table0("groupUserJoins").add(team);
    }
    member.addProperty("role", leads ? 1 : 0);
    member.addProperty("id", nextId(table0("groupRecords"), "id"));
    member.add("groupUserJoinId", team.get("id"));
    member.add("groupSpuId", group.get("id"));
    member.add("groupSkuId", sku.get("id"));
    member.add("orderId", order.get("orderId"));
    member.addProperty("createAt", now);
    table0("groupRecords").add(member);
    group.addProperty("soldNumber", number(group.get("soldNumber")).add(number(order.get("quantity"))));
    item.add("groupUserJoinId", team.get("id"));
    item.add("groupEndTime", team.get("endTime"));
    order.addProperty("status", 20);
    List<String> orderIds = new ArrayList<>();
    for (JsonElement e : table0("groupRecords")) {
      if (text(e.getAsJsonObject().get("groupUserJoinId")).equals(text(team.get("id")))) {
        orderIds.add(text(e.getAsJsonObject().get("orderId")));
      }
    }
    if (orderIds.size() >= team.get("requiredNumber").getAsInt()) {
      team.addProperty("status", 1);
      for (JsonElement e : table0("orders")) {
        if (orderIds.contains(text(e.getAsJsonObject().get("orderId")))) {
          e.getAsJsonObject().addProperty("status", 1);
        }
      }
    }
  }

  /**
   * Cancels the user's unpaid flash-sale order (orderId): it is closed (status 100) and its
   * quantity goes back to the sale's stock.
   */
  private JsonObject cancelSale(JsonObject form, JsonObject user) {
    JsonObject order = find("orders", "orderId", text(form.get("orderId")));
    if (order == null || !text(order.get("buyerId")).equals(text(user.get("id")))
        || !text(order.get("status")).equals("0")) {
      return envelope(400, "订单不存在或已支付", JsonNull.INSTANCE);
    }
    order.addProperty("status", 100);
    order.addProperty("closeAt", System.currentTimeMillis());
    for (JsonElement e : order.getAsJsonArray("orderItems")) {
      JsonObject discount = find("discountSkus", "id", text(e.getAsJsonObject().get("discountId")));
      JsonObject sale = discount == null ? null : find("flashSales", "id", text(discount.get("flashSaleId")));
      if (sale != null) {
        stock(sale, number(e.getAsJsonObject().get("quantity")));
      }
    }
    return envelope(200, "取消成功", JsonNull.INSTANCE);
  }

  /** Puts n back into the flash sale's stock (a sale takes it out: n below 0), and the rest into its sold count. */
  private static void stock(JsonObject sale, BigDecimal n) {
    sale.addProperty("flashSaleStockNum", number(sale.get("flashSaleStockNum")).add(n));
    sale.addProperty("flashSaleStockSoldNum", number(sale.get("flashSaleStockSoldNum")).subtract(n));
  }

  /**
   * Each flash sale's status from the clock and its stock (0 on sale, 1 sold out, 2 not started, 4
   * over) and the time left to its start or end (countdownTime).
   */
  private void saleStatus() {
    long now = System.currentTimeMillis();
    for (JsonElement e : table0("flashSales")) {
      JsonObject sale = e.getAsJsonObject();
      long start = sale.get("startTime").getAsLong();
      long end = sale.get("endTime").getAsLong();
      int status = now >= end ? 4 : now < start ? 2 : number(sale.get("flashSaleStockNum")).signum() > 0 ? 0 : 1;
      sale.addProperty("status", status);
      sale.addProperty("countdownTime", Math.max(0, (status == 2 ? start : end) - now));
    }
  }

  /**
   * A bargain the user starts on a bargain SKU ("bargainSkus", discountId) and a quantity: a join
   * at the SKU's price, which its bargain's needBargainTime helps cut to the SKU's floor
   * (bargainTargetPrice) within the bargain's limitTime hours. Refused when the bargain has ended
   * or its stock is gone. The answer is the join as the app reads it.
   */
  private JsonObject startBargain(JsonObject form, JsonObject user) {
    JsonObject sku = find("bargainSkus", "discountId", text(form.get("discountId")));
    JsonObject bargain = sku == null ? null : find("bargains", "id", text(sku.get("bargainProductId")));
    long now = System.currentTimeMillis();
    if (bargain == null) {
      return envelope(400, "该商品SKU不存在", JsonNull.INSTANCE);
    }
    if (bargain.get("endTime").getAsLong() <= now) {
      return envelope(400, "该砍价已结束", JsonNull.INSTANCE);
    }
    if (number(bargain.get("bargainStockNum")).signum() <= 0) {
      return envelope(400, "该商品已被抢光", JsonNull.INSTANCE);
    }
    JsonObject join = new JsonObject();
    join.addProperty("id", nextId(table0("bargainJoins"), "id"));
    join.add("userId", user.get("id"));
    join.add("bargainProductId", bargain.get("id"));
    join.add("bargainProductSkuId", sku.get("discountId"));
    join.add("skuId", sku.get("id"));
    join.add("productAliasId", bargain.get("productAliasId"));
    join.add("quantity", form.get("quantity"));
    join.add("bargainedOriginPrice", sku.get("price"));
    join.add("bargainedPrice", sku.get("price"));
    join.add("bargainTargetPrice", sku.get("bargainTargetPrice"));
    join.addProperty("bargainedNum", 0);
    join.add("bargainTargetNum", bargain.get("needBargainTime"));
    join.addProperty("joinTime", now);
    join.addProperty("startTime", now);
    join.addProperty("endTime", Math.min(now + bargain.get("limitTime").getAsLong() * 3600000, bargain.get("endTime").getAsLong()));
    table0("bargainJoins").add(join);
    return bargainJoin(join.get("id"));
  }

  /**
   * A friend's help on a bargain (bargainUserJoinId): it cuts an even share of what is left above
   * the floor, over the helps still to come, so the last one reaches it; the helper and the cut
   * are kept in "bargainRecords", newest first. Refused for a bargain at its floor, a second help
   * or a bargain that has ended.
   */
  private JsonObject helpBargain(JsonObject form, JsonObject user) {
    JsonObject join = find("bargainJoins", "id", text(form.get("bargainUserJoinId")));
    if (join == null) {
      return envelope(400, "砍价不存在", JsonNull.INSTANCE);
    }
    BigDecimal price = number(join.get("bargainedPrice"));
    BigDecimal floor = number(join.get("bargainTargetPrice"));
    int left = join.get("bargainTargetNum").getAsInt() - join.get("bargainedNum").getAsInt();
    if (price.compareTo(floor) <= 0 || left <= 0) {
      return envelope(400, "来晚了~,砍单已完成", JsonNull.INSTANCE);
    }
    for (JsonElement e : table0("bargainRecords")) {
      JsonObject r = e.getAsJsonObject();
      if (text(r.get("userJoinId")).equals(text(join.get("id"))) && text(r.get("bargainUserId")).equals(text(user.get("id")))) {
        return envelope(400, "您已经帮好友砍过了", JsonNull.INSTANCE);
      }
    }
    long now = System.currentTimeMillis();
    if (join.get("endTime").getAsLong() <= now) {
      return envelope(400, "该砍价已结束", JsonNull.INSTANCE);
    }
    BigDecimal cut = price.subtract(floor).divide(BigDecimal.valueOf(left), 2, RoundingMode.HALF_UP);
    join.addProperty("bargainedPrice", price.subtract(cut));
    join.addProperty("bargainedNum", join.get("bargainedNum").getAsInt() + 1);
    JsonObject record = new JsonObject();
    record.addProperty("id", nextId(table0("bargainRecords"), "id"));
    record.add("userJoinId", join.get("id"));
    record.add("bargainUserId", user.get("id"));
    record.add("bargainUserNickname", user.get("nickname"));
    record.add("bargainUserAvatar", user.get("avatar"));
    record.addProperty("bargainedPrice", cut);
    record.addProperty("createAt", now);
    JsonArray records = single(record);
    records.addAll(table0("bargainRecords"));
    seed.getAsJsonObject("tables").add("bargainRecords", records);
    return bargainJoin(join.get("id"));
  }

  /** A bargain join as its route answers it: with its bargain, its user and its helpers. */
  private JsonObject bargainJoin(JsonElement id) {
    JsonObject params = new JsonObject();
    params.add("bargainUserJoinId", id);
    return operate(seed.getAsJsonObject("routes").get("GET /capp/v1/bargain/userJoin/{bargainUserJoinId}"),
        params, params, null, true);
  }

  /** The user's order of the orderId parameter, or else the orders of the payId. */
  private List<JsonObject> orders(JsonObject params, JsonObject user) {
    String key = text(params.get("orderId")).matches("|null") ? "payId" : "orderId";
    List<JsonObject> list = new ArrayList<>();
    for (JsonElement e : table0("orders")) {
      JsonObject order = e.getAsJsonObject();
      if (text(order.get(key)).equals(text(params.get(key)))
          && text(order.get("buyerId")).equals(text(user.get("id")))) {
        list.add(order);
      }
    }
    return list;
  }

  /**
   * An order's detail: the order (or the orders of a payId) under "orders", each item with the
   * coupons it took (couponDto), beside the first order's own fields; a time not reached is 0.
   */
  private JsonObject orderDetail(JsonObject params, JsonObject user) {
    JsonArray orders = new JsonArray();
    for (JsonObject o : orders(params, user)) {
      JsonObject order = o.deepCopy();
      for (String at : new String[] {"payAt", "consignAt", "signAt"}) {
        order.addProperty(at, number(order.get(at)));
      }
      for (JsonElement i : order.getAsJsonArray("orderItems")) {
        JsonObject coupon = new JsonObject();
        for (String f : new String[] {"platformDiscountPrice", "merchantDiscountPrice"}) {
          coupon.addProperty(f, number(i.getAsJsonObject().get(f)));
        }
        i.getAsJsonObject().add("couponDto", coupon);
      }
      orders.add(order);
    }
    if (orders.size() == 0) {
      return null;
    }
    JsonObject data = orders.get(0).getAsJsonObject().deepCopy();
    data.add("orders", orders);
    return envelope(200, "ok", data);
  }

  /**
   * Moves the user's orders (orders()) from the status "from" to "to" and keeps the time in the
   * field "at": a cancel closes unpaid orders (100), a reminder to ship is kept on a paid one, a
   * confirmed receipt leaves the order to be reviewed (10). Refused when none is in "from".
   */
  private JsonObject move(JsonObject params, JsonObject user, int from, int to, String at) {
    List<JsonObject> orders = orders(params, user);
    orders.removeIf(o -> o.get("status").getAsInt() != from);
    if (orders.isEmpty()) {
      return envelope(400, "订单状态已变更", JsonNull.INSTANCE);
    }
    for (JsonObject order : orders) {
      order.addProperty("status", to);
      order.addProperty(at, System.currentTimeMillis());
    }
    return envelope(200, "ok", JsonNull.INSTANCE);
  }

  /**
   * Keeps the reviews of a received order's items (status 10) as posted: stars, text, pictures
   * (kept as one comma-separated text) and anonymity; the order is then reviewed (11).
   */
  private JsonObject review(JsonElement posted, JsonObject user) {
    List<JsonObject> orders = new ArrayList<>();
    for (JsonElement e : posted.isJsonArray() ? posted.getAsJsonArray() : new JsonArray()) {
      JsonObject order = find("orders", "orderId", text(e.getAsJsonObject().get("orderId")));
      if (order == null || !text(order.get("buyerId")).equals(text(user.get("id")))
          || order.get("status").getAsInt() != 10) {
        return envelope(400, "该订单不能评价", JsonNull.INSTANCE);
      }
      orders.add(order);
    }
    if (orders.isEmpty()) {
      return envelope(400, "请填写评价", JsonNull.INSTANCE);
    }
    long now = System.currentTimeMillis();
    for (JsonElement e : posted.getAsJsonArray()) {
      JsonObject review = e.getAsJsonObject().deepCopy();
      List<String> pictures = new ArrayList<>();
      JsonElement urls = review.get("imgUrl");
      (urls instanceof JsonArray ? urls.getAsJsonArray() : new JsonArray()).forEach(u -> pictures.add(text(u)));
      review.addProperty("imgUrl", String.join(",", pictures));
      review.addProperty("id", nextId(table0("reviews"), "id"));
      review.add("uid", user.get("id"));
      review.addProperty("logisticsScore", 5);
      review.addProperty("createAt", now);
      table0("reviews").add(review);
      describe(review, user, now);
    }
    orders.forEach(o -> o.addProperty("status", 11));
    return envelope(200, "ok", JsonNull.INSTANCE);
  }

  /** The user's change to a review of theirs: its stars (skuScore) or its anonymity. */
  private JsonObject editReview(String id, JsonObject form, JsonObject user) {
    JsonObject review = find("reviews", "id", id);
    if (review == null || !text(review.get("uid")).equals(text(user.get("id")))) {
      return envelope(400, "评价不存在", JsonNull.INSTANCE);
    }
    for (String field : new String[] {"skuScore", "anonymous"}) {
      if (form.has(field)) {
        review.add(field, form.get(field));
      }
    }
    describe(review, user, System.currentTimeMillis());
    return envelope(200, "ok", JsonNull.INSTANCE);
  }

  /**
   * A review's name and picture (the user's, or "匿名用户" when anonymous), its time and the lists
   * that the product's reviews filter by (types): all 0, new 1 (kept), good 2 (4 stars or more),
   * middling 3 (2 or 3), bad 4 (1) and with pictures 5.
   */
  private static void describe(JsonObject review, JsonObject user, long now) {
    boolean anonymous = text(review.get("anonymous")).equals("true");
    review.addProperty("uname", anonymous ? "匿名用户" : text(user.get("nickname")));
    review.add("uavater", anonymous ? JsonNull.INSTANCE : user.get("avatar"));
    review.addProperty("updateAt", now);
    int score = number(review.get("skuScore")).intValue();
    JsonArray types = new JsonArray();
    types.add(0);
    if (!review.has("types") || review.getAsJsonArray("types").contains(new JsonPrimitive(1))) {
      types.add(1);
    }
    types.add(score >= 4 ? 2 : score >= 2 ? 3 : 4);
    if (!text(review.get("imgUrl")).isEmpty()) {
      types.add(5);
    }
    review.add("types", types);
  }

  /** Signs the account in: a copy without its password, with a new token. */
  private JsonObject session(JsonObject account) {
    JsonObject user = account.deepCopy();
    user.remove("password");
    String token = UUID.randomUUID().toString();
    user.addProperty("token", token);
    tokens.put(token, account);
    return user;
  }

  /** An account without its password; null when there is none. */
  private JsonObject account(int id) {
    for (JsonElement element : table0("users")) {
      if (element.getAsJsonObject().get("id").getAsInt() == id) {
        JsonObject user = element.getAsJsonObject().deepCopy();
        user.remove("password");
        return envelope(200, "ok", user);
      }
    }
    return null;
  }

  /** The first record of the table whose field has this value; null when there is none. */
  private JsonObject find(String table, String field, String value) {
    for (JsonElement e : table0(table)) {
      if (text(e.getAsJsonObject().get(field)).equals(value)) {
        return e.getAsJsonObject();
      }
    }
    return null;
  }

  private JsonArray table0(String name) {
    JsonObject tables = seed.getAsJsonObject("tables");
    if (!tables.has(name)) {
      tables.add(name, new JsonArray());
    }
    return tables.getAsJsonArray(name);
  }

  /** Adds the "$set" fields, their texts filled from the record and the user. */
  private static void set(JsonObject record, JsonObject fields, JsonObject user) {
    if (fields != null) {
      fields.entrySet().forEach(e -> record.add(e.getKey(), fill(e.getValue().deepCopy(), record, user)));
    }
  }

  /** Fills the {placeholders} of the texts in value; a text that is one placeholder takes its value. */
  private static JsonElement fill(JsonElement value, JsonObject record, JsonObject user) {
    if (value.isJsonObject()) {
      value.getAsJsonObject().entrySet().forEach(e -> e.setValue(fill(e.getValue(), record, user)));
      return value;
    }
    if (value.isJsonArray()) {
      JsonArray array = value.getAsJsonArray();
      for (int i = 0; i < array.size(); i++) {
        array.set(i, fill(array.get(i), record, user));
      }
      return array;
    }
    if (!value.isJsonPrimitive() || !value.getAsJsonPrimitive().isString()) {
      return value;
    }
    String text = value.getAsString();
    Matcher m = PLACEHOLDER.matcher(text);
    StringBuffer out = new StringBuffer();
    while (m.find()) {
      JsonElement v = lookup(m.group(1), record, user);
      if (m.start() == 0 && m.end() == text.length()) {
        return v;
      }
      m.appendReplacement(out, Matcher.quoteReplacement(text(v)));
    }
    m.appendTail(out);
    return new JsonPrimitive(out.toString());
  }

  private static JsonElement lookup(String name, JsonObject record, JsonObject user) {
    if (name.equals("now")) {
      return new JsonPrimitive(System.currentTimeMillis());
    }
    if (name.equals("code") && !record.has("code")) {
      return new JsonPrimitive(UUID.randomUUID().toString().substring(0, 8).toUpperCase());
    }
    if (name.equals("record")) {
      JsonObject copy = record.deepCopy();
      copy.remove("password");
      return copy;
    }
    JsonObject from = name.startsWith("user.") ? user : record;
    JsonElement v = from == null ? null : from.get(name.replace("user.", ""));
    return v == null ? JsonNull.INSTANCE : v;
  }

  private static boolean sameKey(JsonObject a, JsonObject b, JsonArray key, String own) {
    for (JsonElement k : key) {
      if (!text(a.get(k.getAsString())).equals(text(b.get(k.getAsString())))) {
        return false;
      }
    }
    return own == null || text(a.get(own)).equals(text(b.get(own)));
  }

  private static int indexOf(JsonArray table, JsonObject record) {
    for (int i = 0; i < table.size(); i++) {
      if (table.get(i) == record) {
        return i;
      }
    }
    return -1;
  }

  private static int nextId(JsonArray table, String field) {
    int max = 0;
    for (JsonElement e : table) {
      JsonElement id = e.getAsJsonObject().get(field);
      if (id != null && id.isJsonPrimitive() && id.getAsJsonPrimitive().isNumber()) {
        max = Math.max(max, id.getAsInt());
      }
    }
    return max + 1;
  }

  private static JsonArray single(JsonElement e) {
    JsonArray a = new JsonArray();
    a.add(e);
    return a;
  }

  private static String string(JsonObject o, String name) {
    return o.get(name).getAsString();
  }

  /** A value as text: "" for null, a string's own text, otherwise its JSON. */
  private static String text(JsonElement e) {
    if (e == null || e.isJsonNull()) {
      return "";
    }
    if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) {
      return e.getAsBigDecimal().stripTrailingZeros().toPlainString();
    }
    return e.isJsonPrimitive() ? e.getAsString() : e.toString();
  }

  private static BigDecimal number(JsonElement e) {
    try {
      return new BigDecimal(text(e));
    } catch (NumberFormatException ex) {
      return BigDecimal.ZERO;
    }
  }

  /**
   * The key ("METHOD /path") that matches the request, the one with the fewest "{x}" segments
   * first; those match any value, which goes into params under x.
   */
  private static String match(Iterable<String> keys, String method, String path, JsonObject params) {
    String[] parts = path.split("/");
    List<String> sorted = new ArrayList<>();
    keys.forEach(sorted::add);
    sorted.sort(Comparator.comparing(key -> key.replaceAll("[^{]", "").length()));
    for (String key : sorted) {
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
        for (int i = 0; i < kp.length; i++) {
          if (kp[i].startsWith("{")) { // a number stays a number, as the records hold ids
            String name = kp[i].substring(1, kp[i].length() - 1);
            if (parts[i].matches("[1-9]\\d{0,8}")) {
              params.addProperty(name, Integer.parseInt(parts[i]));
            } else {
              params.addProperty(name, parts[i]);
            }
          }
        }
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
    o.addProperty("success", code == 200);
    return o;
  }

  /** An HTTP error with the body that the app's HttpErrorHelper reads. */
  private static void error(HttpExchange exchange, int status, String message) throws IOException {
    JsonObject o = new JsonObject();
    o.addProperty("returnCode", status);
    o.addProperty("message", message);
    o.add("resultData", new JsonObject());
    o.addProperty("time", System.currentTimeMillis());
    send(exchange, status, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
  }

  /** Query or form pairs; a name given more than once gives a list. */
  private static JsonObject query(String raw) throws IOException {
    JsonObject map = new JsonObject();
    if (raw != null && !raw.isEmpty()) {
      for (String pair : raw.split("&")) {
        String[] kv = pair.split("=", 2);
        String name = URLDecoder.decode(kv[0], "UTF-8");
        JsonPrimitive value = new JsonPrimitive(kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        if (map.has(name)) {
          JsonArray list = map.get(name).isJsonArray() ? map.getAsJsonArray(name) : single(map.get(name));
          list.add(value);
          map.add(name, list);
        } else {
          map.add(name, value);
        }
      }
    }
    return map;
  }

  private static byte[] read(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[4096];
    for (int n; (n = in.read(buffer)) > 0; ) {
      out.write(buffer, 0, n);
    }
    return out.toByteArray();
  }

  private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }
}
