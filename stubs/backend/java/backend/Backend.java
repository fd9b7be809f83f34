// Stand-in for the app's server, written from the app's callers (MyApi and the response classes).
// It is not the real server: an in-process HTTP server on 127.0.0.1 whose answers are
// computed from in-memory state seeded from stubs/backend/seed.json, plus the Firebase RTDB node `data`, a
// service-account JSON and a token endpoint. The SMS gateway and the admin are stand-ins inside it.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.Signature;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Backend {
    static final ZoneId IST = ZoneId.of("Asia/Kolkata");
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);
    static final String JSON = "application/json; charset=utf-8";
    // Bet codes: open-session codes and close-session codes, and the name of each code.
    static final Set<Integer> OPEN = Set.of(3, 4, 5, 6, 7, 12, 14), CLOSE = Set.of(8, 9, 10, 11, 13);
    static final Set<Integer> STAR_CODES = Set.of(3, 5, 6, 7), JACKPOT_CODES = Set.of(4);
    static final String[] BET = {"", "", "", "Single Digit", "Jodi", "Single Pana", "Double Pana", "Triple Pana",
            "Single Digit", "Single Pana", "Double Pana", "Triple Pana", "Half Sangam A", "Half Sangam B", "Full Sangam"};

    private record Raw(int code, String type, byte[] body, String location) {}

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Seed s;
    private final HttpServer server;
    private final ExecutorService pool;
    private final KeyPair key;
    private final String keyId;
    private final byte[] apk;
    private ZonedDateTime fixedNow;
    private boolean depositsOpen, noticesShown = true;
    private final Map<String, String> outbox = new HashMap<>(), otps = new HashMap<>(), keys = new HashMap<>();
    private final Set<String> verified = new HashSet<>();
    /** game id (market or slot) -> date -> {open pana, close pana} for markets, {result} for slots. */
    private final Map<String, Map<LocalDate, String[]>> results = new HashMap<>();
    private final List<Seed.Bid> bids = new ArrayList<>();
    private int withdrawSeq;
    private final Map<String, Integer> failures = new HashMap<>();

    private Backend(Seed seed) throws Exception {
        s = seed;
        depositsOpen = seed.depositsOpen;
        for (Seed.Market m : s.markets) load(m.id, m.history, true);
        for (Seed.Slot x : s.starline) load(x.id, x.history, false);
        for (Seed.Slot x : s.jackpot) load(x.id, x.history, false);
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(2048);
        key = g.generateKeyPair();
        keyId = hex(20);
        apk = new byte[6 * 1024];
        random.nextBytes(apk);
        System.arraycopy(new byte[]{'P', 'K', 3, 4}, 0, apk, 0, 4);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    private void load(String id, Seed.History h, boolean market) {
        if (h == null) return;
        LocalDate d = LocalDate.parse(h.from);
        for (String r : h.results) {
            if (!r.isEmpty()) results.computeIfAbsent(id, k -> new HashMap<>())
                    .put(d, market ? r.split("-", 2) : new String[]{r});
            d = d.plusDays(1);
        }
    }

    // ---------------------------------------------------------------- public API for tests and the run command

    public static Backend start() {
        try {
            Seed seed = new Gson().fromJson(Files.readString(Path.of("stubs/backend/seed.json")), Seed.class);
            return new Backend(seed);
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public synchronized void setNow(ZonedDateTime now) {
        fixedNow = now;
    }

    /** The last OTP or key the SMS gateway stand-in sent to that mobile, or null. */
    public synchronized String outbox(String mobile) {
        return outbox.get(mobile);
    }

    /** A key the admin hands out over WhatsApp (device verification with vdev "0", password reset with votp "1"). */
    public synchronized String adminIssueKey(String mobile) {
        String k = digits(6);
        keys.put(mobile, k);
        System.out.println("[backend] admin key for " + mobile + ": " + k);
        return k;
    }

    /** Declares today's open and/or close pana of a market (null leaves that half undeclared) and settles bids. */
    public synchronized void declareMarketResult(String marketId, String openPana, String closePana) {
        if (market(marketId) == null) throw new IllegalArgumentException("unknown market " + marketId);
        String[] r = results.computeIfAbsent(marketId, k -> new HashMap<>()).computeIfAbsent(today(), k -> new String[2]);
        if (openPana != null) r[0] = openPana;
        if (closePana != null) r[1] = closePana;
        settle();
    }

    /** Declares today's result of a slot: a pana for a Starline slot, a two-digit jodi for a Jackpot slot. */
    public synchronized void declareSlotResult(String slotId, String pana) {
        if (slot(s.starline, slotId) == null && slot(s.jackpot, slotId) == null)
            throw new IllegalArgumentException("unknown slot " + slotId);
        results.computeIfAbsent(slotId, k -> new HashMap<>()).put(today(), new String[]{pana});
        settle();
    }

    public synchronized void setAdmin(String key, String value) {
        if (!s.admin.containsKey(key)) throw new IllegalArgumentException("unknown admin setting " + key);
        s.admin.put(key, value);
    }

    public synchronized void setLatestVersion(int code, String apiSts) {
        s.version.code = code;
        s.version.apiSts = apiSts;
    }

    public synchronized double wallet(String mobile) {
        Seed.User u = user(mobile);
        if (u == null) throw new IllegalArgumentException("unknown user " + mobile);
        return u.wallet;
    }

    public synchronized void setDepositsOpen(boolean open) {
        depositsOpen = open;
    }

    /** Takes the seeded notices down (false) or puts them back (true). */
    public synchronized void setNoticesShown(boolean shown) {
        noticesShown = shown;
    }

    public synchronized void setAmounts(List<String> amounts) {
        s.amounts = amounts;
    }

    /** The next call to that path (as MyApi names it, e.g. "TestingDemo/checkUser") answers this HTTP error code. */
    public synchronized void failNext(String path, int code) {
        failures.put("/" + path, code);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            Map<String, String> form = new HashMap<>();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                if (pair.isEmpty()) continue;
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            Object out;
            try {
                synchronized (this) {
                    Integer failure = failures.remove(ex.getRequestURI().getPath());
                    out = failure != null ? new Raw(failure, "text/plain", "Error".getBytes(StandardCharsets.UTF_8), null)
                            : route(ex.getRequestURI().getPath(), form);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                out = new Raw(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), null);
            }
            Raw r = out == null ? new Raw(404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8), null)
                    : out instanceof Raw raw ? raw : new Raw(200, JSON, gson.toJson(out).getBytes(StandardCharsets.UTF_8), null);
            ex.getResponseHeaders().set("Content-Type", r.type);
            if (r.location != null) ex.getResponseHeaders().set("Location", r.location);
            ex.sendResponseHeaders(r.code, r.body.length == 0 ? -1 : r.body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(r.body);
            }
        }
    }

    private Object route(String path, Map<String, String> f) {
        switch (path) {
            // Firebase RTDB node `data`, the service account it points at, and the token endpoint.
            case "/data.json":
                return map("url", baseUrl() + "/", "fcm", baseUrl() + "/service-account.json",
                        "ab", s.firebase.get("ab"), "ks", s.firebase.get("ks"), "link", baseUrl() + "/link");
            case "/service-account.json":
                return map("type", "service_account", "project_id", "seltelix-stand-in", "private_key_id", keyId,
                        "private_key", "-----BEGIN PRIVATE KEY-----\n"
                                + Base64.getMimeEncoder(64, new byte[]{'\n'}).encodeToString(key.getPrivate().getEncoded())
                                + "\n-----END PRIVATE KEY-----\n",
                        "client_email", "firebase-adminsdk@seltelix-stand-in.iam.gserviceaccount.com",
                        "client_id", "1" + digits(20), "token_uri", baseUrl() + "/token");
            case "/token":
                return token(f);
            case "/link":
                return new Raw(302, "text/plain", new byte[0], "https://wa.me/" + s.admin.get("wapp"));
            case "/files/update.apk":
                return new Raw(200, "application/vnd.android.package-archive", apk, null);

            // Auth and registration.
            case "/TestingDemo/tempOTP": {
                String mob = g(f, "mob");
                if (mob.isEmpty()) return msg(false, "Enter mobile number");
                otps.put(mob, send(mob, "OTP"));
                return msg(true, "OTP sent to " + mob);
            }
            case "/TestingDemo/checkUser":
                return user(g(f, "str1")) == null ? msg(true, "Mobile not registered") : msg(false, "Mobile already registered");
            case "/TestingDemo/createKey": {
                String mob = g(f, "mob");
                if (user(mob) == null) return msg(false, "Mobile not registered");
                keys.put(mob, send(mob, "Key"));
                return msg(true, "Key sent to " + mob);
            }
            case "/TestingDemo/dcreateKey": {
                String mob = g(f, "mob");
                if (!g(f, "blk").equals(keys.get(mob))) return msg(false, "Invalid key");
                verified.add(mob);
                return msg(true, "Key verified");
            }
            case "/TestingDemo/changePassword": {
                Seed.User u = user(g(f, "umob"));
                if (u == null) return msg(false, "Mobile not registered");
                if (!g(f, "ukey").equals(keys.get(u.mobile))) return msg(false, "Invalid key");
                u.password = g(f, "upass");
                keys.remove(u.mobile);
                verified.remove(u.mobile);
                return msg(true, "Password changed");
            }
            case "/TestingDemo/deviceUserLogin": {
                Seed.User u = user(g(f, "umob"));
                if (u == null) return msg(false, "Mobile not registered");
                if (!u.password.equals(g(f, "upass"))) return msg(false, "Wrong password");
                if (!u.anyDevice && !u.devices.contains(g(f, "dev_id"))) return msg(false, "RegisterDevice");
                u.session = g(f, "usessid");
                return map("status", "true", "message", "Login successful", "wallet", fmt(u.wallet));
            }
            case "/TestingDemo/registerNewUser":
                if (user(g(f, "umob")) != null) return msg(false, "Mobile already registered");
                if (!g(f, "otp").equals(otps.get(g(f, "umob")))) return msg(false, "Invalid OTP");
                otps.remove(g(f, "umob"));
                return newUser(f);
            case "/TestingDemo/registerUser":
                if (user(g(f, "umob")) != null) return msg(false, "Mobile already registered");
                return newUser(f);
            case "/TestingDemo/registerDiv": {
                Seed.User u = user(g(f, "umob"));
                if (u == null) return msg(false, "Mobile not registered");
                if (!verified.remove(u.mobile)) return msg(false, "Device not verified");
                keys.remove(u.mobile);
                return addDevice(u, g(f, "dev_id"));
            }
            case "/TestingDemo/registerODiv": {
                Seed.User u = user(g(f, "umob"));
                if (u == null) return msg(false, "Mobile not registered");
                if (!g(f, "otp").equals(otps.get(u.mobile))) return msg(false, "Invalid OTP");
                otps.remove(u.mobile);
                return addDevice(u, g(f, "dev_id"));
            }
            case "/TestingDemo/getAdmin": {
                Map<String, Object> m = new LinkedHashMap<>(s.admin);
                m.put("status", "true");
                m.put("message", "");
                return m;
            }

            // Session, wallet, clock, version and texts.
            case "/TestingDemo/userBal": {
                Seed.User u = user(g(f, "str1"));
                return u == null ? msg(false, "Mobile not registered") : map("status", "true", "message", "", "wallet", fmt(u.wallet));
            }
            case "/TestingDemo/userBalUsd": {
                Seed.User u = session(g(f, "str1"), g(f, "str2"));
                return u == null ? msg(false, "Session expired, login again") : map("status", "true", "message", "", "wallet", fmt(u.wallet));
            }
            case "/TestingDemo/timeCheck": {
                String today = today().format(DATE);
                boolean ok = today.equals(g(f, "dateandtime"));
                return map("status", String.valueOf(ok), "message", ok ? "" : "Change Time Zone To +05:30 UTC", "date", today);
            }
            case "/TestingDemo/checkVer": {
                // api_sts "0": the app opens "https://" + api_limit in a browser, so the link goes without a scheme.
                String url = "0".equals(s.version.apiSts) ? baseUrl().substring("http://".length()) : baseUrl();
                return map("status", "true", "message", String.valueOf(s.version.code), "api_sts", s.version.apiSts,
                        "api_limit", url + "/files/update.apk");
            }
            case "/TestingDemo/getShare":
                return s.share == null || s.share.isEmpty() ? msg(false, "Nothing to share") : msg(true, s.share);
            case "/MarqApi/get_text": {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("status", s.marquee != null && !s.marquee.isEmpty());
                m.put("data", s.marquee == null ? "" : s.marquee);
                return m;
            }
            case "/TestingDemo/getNotice": {
                List<Object> l = new ArrayList<>();
                if (noticesShown) for (Seed.Notice n : s.notices)
                    l.add(map("id", n.id, "msg", n.msg, "dates", n.dates, "times", n.times, "status", "true", "message", ""));
                return l;
            }

            // Markets and slots.
            case "/TestingDemo/testgetkgGamesUser": {
                List<Object> l = new ArrayList<>();
                for (Seed.Market m : s.markets) {
                    String[] r = result(m.id, today());
                    l.add(map("id", m.id, "gmnm", m.name, "gotym", m.open, "gctym", m.close,
                            "opan", pana(r, 0), "odigi", digit(r, 0), "cdigi", digit(r, 1), "cpan", pana(r, 1),
                            "status", "true", "message", ""));
                }
                return l;
            }
            case "/TestingDemo/timesNowKg": {
                Seed.Market m = market(g(f, "str1"));
                if (m == null) return msg(false, "Unknown game");
                String st = status(m);
                return map("status", "true", "message", switch (st) {
                    case "1" -> "Running";
                    case "2" -> "Running for close";
                    case "3" -> "Declared holiday for today";
                    default -> "Game is closed for today";
                }, "date", st);
            }
            case "/TestingDemo/getKsStaus":
                return map("starstatus", anyOpen(s.starline) ? "1" : "0", "status", "true", "message", "");
            case "/TestingDemo/getJackpotStaus":
                return map("starstatus", anyOpen(s.jackpot) ? "1" : "0", "status", "true", "message", "");
            case "/TestingDemo/getGamesStar":
                return slots(s.starline, true);
            case "/TestingDemo/GetGmnm":
                return slots(s.jackpot, false);

            // Betting and history.
            case "/TestingDemo/playkgGames":
                return play(g(f, "str1"));
            case "/TestingDemo/playAB":
                return playAB(f);
            case "/TestingDemo/getBidHistory": {
                Seed.User u = session(g(f, "umob"), g(f, "usessid"));
                if (u == null) return expired();
                List<Object> l = new ArrayList<>();
                for (Seed.Bid b : bids)
                    if (b.user == u) l.add(b.row);
                return l;
            }
            case "/TestingDemo/getTransactions": {
                Seed.User u = session(g(f, "umob"), g(f, "usessid"));
                return u == null ? expired() : u.trans;
            }
            case "/TestingDemo/doIWon": {
                Seed.User u = session(g(f, "umob"), g(f, "usessid"));
                if (u == null) return expired();
                settle();
                return u.wins;
            }

            // Rates and charts.
            case "/Rate/getkgRates":
                return rates(s.kgRates);
            case "/Rate/getksRates":
                return rates(s.ksRates);
            case "/Rate/getJpRates":
                return rates(s.jpRates);
            case "/StarlineChart/starChart":
                return slotChart(s.starline, true, g(f, "str1"));
            case "/StarlineChart/jackpotChart":
                return slotChart(s.jackpot, false, g(f, "str1"));
            case "/TestingDemo/get_results":
                return marketChart(g(f, "oid"));

            // Profile, bank, deposits and withdrawals.
            case "/TestingDemo/getProfile": {
                Seed.User u = session(g(f, "umob"), g(f, "usessid"));
                return u == null ? msg(false, "Session expired, login again")
                        : map("status", "true", "message", "", "uname", u.name, "umob", u.mobile, "umail", u.email);
            }
            case "/Bank/valBankx": {
                Seed.User u = session(g(f, "str1"), g(f, "str2"));
                if (u == null) return map("status", "false", "message", "Session expired, login again", "bank", "");
                String ifsc = g(f, "str5").trim().toUpperCase(Locale.ROOT);
                String bank = ifsc.length() >= 4 ? s.banks.get(ifsc.substring(0, 4)) : null;
                if (bank == null) return map("status", "false", "message", "Invalid IFSC code", "bank", "");
                u.bank = map("holder", g(f, "str3"), "account", g(f, "str4"), "ifsc", ifsc, "bhim", g(f, "str6"),
                        "gpay", g(f, "str7"), "paytm", g(f, "str8"), "phonepe", g(f, "str9"));
                return map("status", "true", "message", "Bank details saved", "bank", bank);
            }
            case "/TestingDemo/withLimit":
                return map("w_limit", s.withdrawLimit, "status", "true", "message", "");
            case "/Bank/sendwReq": {
                Seed.User u = session(g(f, "str1"), g(f, "str2"));
                if (u == null) return msg(false, "Session expired, login again");
                double amt = number(g(f, "str3"));
                if (Double.isNaN(amt) || amt <= 0) return msg(false, "Enter a valid amount");
                if (amt < Double.parseDouble(s.withdrawLimit)) return msg(false, "Minimum withdraw is " + s.withdrawLimit);
                if (amt > u.wallet) return msg(false, "Insufficient balance");
                transaction(u, "WD" + (++withdrawSeq), amt, -amt, "Withdraw", "Pending");
                return msg(true, "Withdraw request of " + fmt(amt) + " sent (" + g(f, "str4") + ")");
            }
            case "/Bank/get_all_amounts": {
                List<Object> l = new ArrayList<>();
                for (int i = 0; i < s.amounts.size(); i++) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", i + 1);
                    m.put("value", s.amounts.get(i));
                    l.add(m);
                }
                return l;
            }
            case "/TestingDemo/checkMoneyTime":
                return depositsOpen ? msg(true, "Deposits are open") : msg(false, "Deposits are closed now, try later");
            case "/TestingDemo/addUpiIntentMoney": {
                Seed.User u = session(g(f, "umob"), g(f, "usessid"));
                if (u == null) return msg(false, "Session expired, login again");
                String txn = g(f, "txnid");
                double amt = number(g(f, "amount"));
                if (txn.isEmpty() || Double.isNaN(amt) || amt <= 0) return msg(false, "Invalid deposit");
                for (Map<String, Object> t : u.trans)
                    if (txn.equals(t.get("wgmid"))) return msg(false, "Duplicate transaction");
                boolean paid = g(f, "flag").equals("1") || g(f, "flag").equalsIgnoreCase("success");
                transaction(u, txn, amt, paid ? amt : 0, "Deposit", paid ? "Success" : "Failed");
                return paid ? msg(true, fmt(amt) + " added to your wallet") : msg(false, "Payment failed");
            }
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- endpoint helpers

    private Object token(Map<String, String> f) {
        String[] p = g(f, "assertion").split("\\.", -1);
        boolean ok = "urn:ietf:params:oauth:grant-type:jwt-bearer".equals(g(f, "grant_type")) && p.length == 3;
        if (ok) {
            try {
                Base64.Decoder d = Base64.getUrlDecoder();
                JsonObject h = JsonParser.parseString(new String(d.decode(p[0]), StandardCharsets.UTF_8)).getAsJsonObject();
                JsonParser.parseString(new String(d.decode(p[1]), StandardCharsets.UTF_8)).getAsJsonObject();
                Signature sig = Signature.getInstance("SHA256withRSA");
                sig.initVerify(key.getPublic());
                sig.update((p[0] + "." + p[1]).getBytes(StandardCharsets.US_ASCII));
                ok = "RS256".equals(h.get("alg").getAsString()) && sig.verify(d.decode(p[2]));
            } catch (Exception e) {
                ok = false;
            }
        }
        if (!ok) return new Raw(400, JSON, "{\"error\":\"invalid_grant\"}".getBytes(StandardCharsets.UTF_8), null);
        Map<String, Object> m = map("access_token", "ya29.stand-in." + hex(24), "token_type", "Bearer");
        m.put("expires_in", 3600);
        return m;
    }

    private Object newUser(Map<String, String> f) {
        Seed.User u = new Seed.User();
        u.mobile = g(f, "umob");
        u.name = g(f, "uname");
        u.password = g(f, "upass");
        u.email = g(f, "umail");
        u.devices.add(g(f, "dev_id"));
        s.users.add(u);
        return msg(true, "Registration successful");
    }

    private Object addDevice(Seed.User u, String dev) {
        if (!u.devices.contains(dev)) u.devices.add(dev);
        return msg(true, "Device registered");
    }

    private List<Object> slots(List<Seed.Slot> list, boolean star) {
        List<Object> l = new ArrayList<>();
        for (Seed.Slot x : list)
            l.add(map("id", x.id, "gmnm", slotResult(x, today(), star), "gtym", x.time, "oid", x.id,
                    "tymstatus", open(x) ? "1" : "0", "message", ""));
        return l;
    }

    private Object play(String json) {
        List<Seed.Bid> nb = new ArrayList<>();
        Map<Seed.User, Long> total = new HashMap<>();
        try {
            for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                Seed.User u = session(str(o, "str5"), str(o, "str6"));
                if (u == null) return msg(false, "Session expired, login again");
                Seed.Bid b = new Seed.Bid();
                b.user = u;
                b.number = str(o, "str2");
                b.code = Integer.parseInt(str(o, "str3"));
                b.points = Long.parseLong(str(o, "str4"));
                if (b.points <= 0) return msg(false, "Invalid points");
                String err = placeable(b, str(o, "str1"));
                if (err != null) return msg(false, err);
                b.gtype = BET[b.code] + "-" + (CLOSE.contains(b.code) ? "Close" : "Open");
                nb.add(b);
                total.merge(u, b.points, Long::sum);
            }
        } catch (RuntimeException e) {
            return msg(false, "Invalid bid");
        }
        if (nb.isEmpty()) return msg(false, "No bids");
        for (Map.Entry<Seed.User, Long> t : total.entrySet())
            if (t.getValue() > t.getKey().wallet) return msg(false, "Insufficient balance");
        for (Seed.Bid b : nb) record(b);
        return msg(true, "Bid placed successfully: " + nb.size() + " bid(s), " + total.values().stream().mapToLong(Long::longValue).sum() + " points");
    }

    /** Null when the bid may be placed now (and fills kind, game id and name), else the refusal message. */
    private String placeable(Seed.Bid b, String game) {
        String kind = game.length() > 2 ? game.substring(0, 2) : "", id = game.length() > 2 ? game.substring(2) : "";
        b.kind = kind;
        b.gameId = id;
        if (kind.equals("kg") && market(id) != null) {
            Seed.Market m = market(id);
            b.gameName = m.name;
            String st = status(m);
            if (st.equals("3")) return "Declared holiday for today";
            if (st.equals("0")) return "Game is closed for today";
            if (OPEN.contains(b.code)) return st.equals("1") ? null : "Open session is closed";
            return CLOSE.contains(b.code) ? null : "Invalid bet type";
        }
        boolean star = kind.equals("ks");
        Seed.Slot x = star ? slot(s.starline, id) : kind.equals("jp") ? slot(s.jackpot, id) : null;
        if (x == null) return "Unknown game";
        b.gameName = (star ? "Starline " : "Jackpot ") + x.time;
        if (!open(x)) return "Game is closed";
        return (star ? STAR_CODES : JACKPOT_CODES).contains(b.code) ? null : "Invalid bet type";
    }

    private Object playAB(Map<String, String> f) {
        Seed.User u = session(g(f, "umob"), g(f, "usessid"));
        if (u == null) return msg(false, "Session expired, login again");
        Seed.Market m = market(g(f, "strid"));
        if (m == null) return msg(false, "Unknown game");
        String st = status(m), side = g(f, "strselect");
        if (!st.equals("1") && !st.equals("2")) return msg(false, "Game is closed for today");
        if (!side.equals("1") && !side.equals("2")) return msg(false, "Select Andar or Bahar");
        long pts;
        try {
            pts = Long.parseLong(g(f, "uamt"));
        } catch (NumberFormatException e) {
            return msg(false, "Enter points");
        }
        if (pts <= 0 || pts > u.wallet) return msg(false, pts <= 0 ? "Enter points" : "Insufficient balance");
        Seed.Bid b = new Seed.Bid();
        b.user = u;
        b.kind = "ab";
        b.gameId = m.id;
        b.gameName = m.name;
        b.number = side;
        b.points = pts;
        b.gtype = (side.equals("1") ? "Andar" : "Bahar") + "-" + (st.equals("1") ? "Open" : "Close");
        record(b);
        return msg(true, "Bid placed successfully");
    }

    private void record(Seed.Bid b) {
        ZonedDateTime now = now();
        double before = b.user.wallet;
        b.user.wallet -= b.points;
        b.date = now.toLocalDate();
        b.row = map("status", "true", "message", "", "amount", String.valueOf(b.points), "dates", now.format(DATE),
                "gtime", now.format(TIME), "gmid", b.gameName, "gmselect", b.number, "gtype", b.gtype,
                "uwallet", fmt(before), "cwallet", fmt(b.user.wallet));
        bids.add(b);
    }

    /** Settles every open bid whose result is declared; a winning bid pays points x rate into the wallet once. */
    private void settle() {
        ZonedDateTime now = now();
        for (Seed.Bid b : bids) {
            String[] r = b.settled ? null : result(b.gameId, b.date);
            if (r == null) continue;
            String win;
            if (b.kind.equals("kg")) {
                String op = r[0], cp = r[1], od = op == null ? null : sumDigit(op), cd = cp == null ? null : sumDigit(cp);
                win = switch (b.code) {
                    case 3 -> od;
                    case 5, 6, 7 -> op;
                    case 8 -> cd;
                    case 9, 10, 11 -> cp;
                    case 4 -> join(od, "", cd);
                    case 12 -> join(od, "-", cp);
                    case 13 -> join(op, "-", cd);
                    case 14 -> join(op, "-", cp);
                    default -> null;
                };
            } else if (b.kind.equals("ks")) {
                win = b.code == 3 ? sumDigit(r[0]) : r[0];
            } else if (b.kind.equals("jp")) {
                win = r[0];
            } else {
                continue; // Andar/Bahar: no settlement rule
            }
            if (win == null) continue;
            b.settled = true;
            if (!win.equals(b.number)) continue;
            double pay = b.points * rate(b.kind, b.code), before = b.user.wallet;
            b.user.wallet += pay;
            b.user.wins.add(map("status", "true", "message", "", "winamt", fmt(pay), "cbal", fmt(before),
                    "wbal", fmt(b.user.wallet), "wdate", now.format(DATE), "wtime", now.format(TIME),
                    "wgmid", b.gameName, "gmselect", b.number, "gtype", b.gtype));
        }
    }

    private double rate(String kind, int code) {
        for (Seed.Rate r : kind.equals("kg") ? s.kgRates : kind.equals("ks") ? s.ksRates : s.jpRates)
            if (r.codes.contains(code)) return Double.parseDouble(r.rate);
        return 0;
    }

    private void transaction(Seed.User u, String id, double amount, double change, String type, String flag) {
        ZonedDateTime now = now();
        double before = u.wallet;
        u.wallet += change;
        u.trans.add(map("status", "true", "message", "", "winamt", fmt(amount), "cbal", fmt(before),
                "wbal", fmt(u.wallet), "wdate", now.format(DATE), "wtime", now.format(TIME), "wgmid", id,
                "ttype", type, "flag", flag));
    }

    private List<Object> rates(List<Seed.Rate> list) {
        List<Object> l = new ArrayList<>();
        for (Seed.Rate r : list) l.add(map("id", r.id, "gmnm", r.name, "gotym", r.rate, "status", "true", "message", ""));
        return l;
    }

    private List<Object> slotChart(List<Seed.Slot> list, boolean star, String date) {
        List<Object> l = new ArrayList<>();
        LocalDate d;
        try {
            d = LocalDate.parse(date, DateTimeFormatter.ofPattern("d-M-yyyy"));
        } catch (RuntimeException e) {
            return l;
        }
        for (Seed.Slot x : list) l.add(map("id", x.time, "gmnm", slotResult(x, d, star), "status", "true", "message", ""));
        return l;
    }

    private List<Object> marketChart(String id) {
        List<Object> l = new ArrayList<>();
        if (market(id) == null) return l;
        TreeSet<LocalDate> weeks = new TreeSet<>();
        for (LocalDate d : results.getOrDefault(id, Map.of()).keySet()) weeks.add(d.with(DayOfWeek.MONDAY));
        for (LocalDate mon : weeks) {
            List<Object> days = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                LocalDate d = mon.plusDays(i);
                String[] r = result(id, d);
                days.add(map("gmdate", d.format(DATE), "opan", pana(r, 0), "odigi", digit(r, 0), "cdigi", digit(r, 1), "cpan", pana(r, 1)));
            }
            Map<String, Object> row = map("dateRange", mon.format(DATE) + " to " + mon.plusDays(6).format(DATE));
            row.put("weekDays", days);
            l.add(row);
        }
        return l;
    }

    // ---------------------------------------------------------------- state helpers

    private ZonedDateTime now() {
        return fixedNow != null ? fixedNow.withZoneSameInstant(IST) : ZonedDateTime.now(IST);
    }

    private LocalDate today() {
        return now().toLocalDate();
    }

    /** timesNowKg code: "3" holiday, "1" before open, "2" between open and close, "0" after close. */
    private String status(Seed.Market m) {
        ZonedDateTime now = now();
        if (m.offDays.contains(now.getDayOfWeek().name())) return "3";
        LocalTime t = now.toLocalTime();
        if (t.isBefore(LocalTime.parse(m.open, TIME))) return "1";
        return t.isBefore(LocalTime.parse(m.close, TIME)) ? "2" : "0";
    }

    private boolean open(Seed.Slot x) {
        return now().toLocalTime().isBefore(LocalTime.parse(x.time, TIME));
    }

    private boolean anyOpen(List<Seed.Slot> list) {
        for (Seed.Slot x : list) if (open(x)) return true;
        return false;
    }

    private String[] result(String id, LocalDate d) {
        return results.getOrDefault(id, Map.of()).get(d);
    }

    private String slotResult(Seed.Slot x, LocalDate d, boolean star) {
        String[] r = result(x.id, d);
        return r == null ? "***-*" : star ? r[0] + "-" + sumDigit(r[0]) : r[0];
    }

    private Seed.User user(String mob) {
        for (Seed.User u : s.users) if (u.mobile.equals(mob)) return u;
        return null;
    }

    /** The user whose stored login session is usessid, else null. */
    private Seed.User session(String mob, String usessid) {
        Seed.User u = user(mob);
        return u != null && u.session != null && u.session.equals(usessid) ? u : null;
    }

    private Seed.Market market(String id) {
        for (Seed.Market m : s.markets) if (m.id.equals(id)) return m;
        return null;
    }

    private static Seed.Slot slot(List<Seed.Slot> list, String id) {
        for (Seed.Slot x : list) if (x.id.equals(id)) return x;
        return null;
    }

    /** SMS gateway stand-in: a fresh 6-digit code recorded in the outbox and logged. */
    private String send(String mob, String what) {
        String code = digits(6);
        outbox.put(mob, code);
        System.out.println("[backend] SMS to " + mob + ": " + what + " " + code);
        return code;
    }

    // ---------------------------------------------------------------- small utilities

    private static List<Object> expired() {
        return List.of(msg(false, "Session expired, login again"));
    }

    private static Map<String, Object> msg(boolean ok, String message) {
        return map("status", String.valueOf(ok), "message", message);
    }

    private static Map<String, Object> map(String... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    private static String g(Map<String, String> f, String k) {
        return f.getOrDefault(k, "");
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String pana(String[] r, int i) {
        return r == null || r[i] == null ? "***" : r[i];
    }

    private static String digit(String[] r, int i) {
        return r == null || r[i] == null ? "*" : sumDigit(r[i]);
    }

    private static String sumDigit(String pana) {
        int sum = 0;
        for (char c : pana.toCharArray()) sum += c - '0';
        return String.valueOf(sum % 10);
    }

    private static String join(String a, String sep, String b) {
        return a == null || b == null ? null : a + sep + b;
    }

    private static double number(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    static String fmt(double d) {
        return d == Math.rint(d) ? Long.toString((long) d) : Double.toString(d);
    }

    private String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(random.nextInt(10));
        return b.toString();
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
