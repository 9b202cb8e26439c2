// A plain stand-in for the game's server (not the real one), for the start command and the tests.
// It listens on the loopback address only, under /RestSimulator, and answers what the app's
// RestHttpClientUsage sends (GET ?Operation=<op>&... and the JSON backup POST) with the JSON fields
// the app reads. Its state lives in memory, starting from a small seed file: stubs/gameserver/seed.json
// relative to the working directory, or the path in the system property gameserver.seed.
package gameserver;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonArray;
import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class GameServer {
    static final long VOTING_MS = 1000 * 5000L;          // the app's Resolution.RESOLUTIONS_VOTING_TIME
    static final long WAR_MS = 3 * 24 * 3600_000L;       // a war started by a passed resolution lasts 3 days
    static final long MONEY_PER_POINT = 50_000_000L;     // war donation: a patriotism point per $50M (the app's minimum)
    static final int MAX_MEMBERS = 20, REFERRAL_GIFT = 5, CHAT_PAGE = 50;
    static final String[] RESOURCES = {"salt", "iron", "aluminum", "copper", "silver", "oil", "gold", "diamonds", "gems"};
    static final String[] BUSINESSES = {"mall", "clothes_shop", "supermarket", "fast_food", "pub", "dance_club", "coffe_shop",
            "restaurant", "movie_theater", "living_building", "office_building", "tank", "fighter_plane", "espionage_satellite",
            "communication_satellite", "defence_robot", "Industrial_Bots", "balistic_missiles", "KTZ9000", "ZTZ9600"};
    static final String[] CATEGORIES = {"legal", "physical", "cyber"};
    // Army capability (as updateArmy names it) -> attack legal, physical, cyber, then defence legal,
    // physical, cyber per level: the powers the app gives each capability in Army.setDefualtArmy.
    static final Map<String, int[]> POWER = Map.of(
            "corporate_lawyers", new int[]{10, 0, 0, 10, 0, 0},
            "cyber_experts", new int[]{0, 3, 10, 0, 2, 5},
            "espionage_agents", new int[]{0, 5, 10, 0, 2, 3},
            "persuading_submissive_detectives", new int[]{0, 12, 0, 0, 5, 3},
            "satellite_control", new int[]{0, 5, 10, 0, 0, 5},
            "business_intelligence", new int[]{5, 5, 0, 5, 5, 0},
            "international_negotiators", new int[]{10, 5, 0, 10, 0, 0},
            "data_security_firewalls_anti_virus", new int[]{0, 0, 0, 0, 10, 10},
            "corporate_disciplines", new int[]{0, 0, 0, 8, 7, 5},
            "alert_system", new int[]{0, 0, 0, 0, 10, 10});

    static final class Company {
        int id, level = 1, offensiveLevel = 1, giftCoins, newsSeen;
        String name = "", country = "", referralCode = "";
        double lat, lng;
        long money, netWorth, patriotism;
        boolean goldArmour, referred;
        final Map<String, Long> holdings = new HashMap<>();   // reported businesses and resources, lower-case keys
        final Map<String, Integer> army = new HashMap<>();    // capability levels from updateArmy
        final List<JsonObject> attacks = new ArrayList<>();   // attacks on it, until getUpdates hands them over
    }

    static final class Alliance {
        int id, creatorId, sameCountry;
        String name, slogan, country, pass;
        final List<Integer> members = new ArrayList<>();
        final List<JsonObject> wall = new ArrayList<>();      // newest first
    }

    static final class Contract {
        int id, rewardAmount, winners;
        String issuer, desc, unit;
        long minBid, marketValue, end;
        final Map<Integer, Long> bids = new HashMap<>();      // company id -> its latest bid
    }

    static final class War {
        int id, attackingPoints, attackedPoints;
        String attacking, attacked;
        long end;
        boolean settled;
        final Set<Integer> attackers = new HashSet<>(), defenders = new HashSet<>();
    }

    static final class Resolution {
        int id, initId, type, votesFor, votesAgainst, status;  // status 0 voting, 1 failed, 2 passed
        String initName, country, target;
        long end;
    }

    final Map<Integer, Company> companies = new LinkedHashMap<>();
    final Map<Integer, Alliance> alliances = new LinkedHashMap<>();
    final Map<Integer, Contract> contracts = new LinkedHashMap<>();
    final Map<Integer, War> wars = new LinkedHashMap<>();
    final Map<Integer, Resolution> resolutions = new LinkedHashMap<>();
    final List<JsonObject> messages = new ArrayList<>(), chat = new ArrayList<>(), countryChat = new ArrayList<>(),
            news = new ArrayList<>(), payments = new ArrayList<>();
    final Map<String, JsonObject> backups = new HashMap<>();  // by e-mail, or "#<company id>" without one
    final Map<String, Integer> coupons = new HashMap<>();
    final Set<String> usedCoupons = new HashSet<>();
    final Map<String, Integer> lastIds = new HashMap<>();
    JsonObject resourcePrices, trends, productPrices, productSites;
    HttpServer server;

    // ---------------------------------------------------------------- start, stop

    public static GameServer start(int port) {
        GameServer g = new GameServer();
        try {
            g.load(Path.of(System.getProperty("gameserver.seed", "stubs/gameserver/seed.json")));
            g.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        g.server.createContext("/RestSimulator", g::handle);
        g.server.start();
        return g;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        GameServer g = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Game server stand-in at http://127.0.0.1:" + g.port() + "/RestSimulator");
    }

    // ---------------------------------------------------------------- seed

    void load(Path seedFile) throws IOException {
        JsonObject s = Json.parse(Files.readString(seedFile)).asObject();
        // the seed's end times count from the real time, so a clock moved forward comes to them
        long now = System.currentTimeMillis();
        resourcePrices = s.get("resource_prices").asObject();
        trends = s.get("concessions_trends").asObject();
        productPrices = s.get("product_prices").asObject();
        productSites = s.get("product_sites").asObject();
        for (JsonObject.Member m : s.get("coupons").asObject()) coupons.put(m.getName(), m.getValue().asInt());
        for (JsonValue v : s.get("companies").asArray()) {
            JsonObject o = v.asObject();
            Company c = new Company();
            c.id = o.getInt("id", 0);
            c.name = o.getString("name", "");
            c.country = o.getString("country", "");
            c.level = o.getInt("level", 1);
            c.offensiveLevel = o.getInt("offensive_level", 1);
            c.lat = o.getDouble("latitude", 0);
            c.lng = o.getDouble("longtitude", 0);
            c.money = o.getLong("money", 0);
            c.netWorth = o.getLong("net_worth", 0);
            c.referralCode = "REF" + c.id;
            for (JsonObject.Member m : o.get("holdings").asObject()) c.holdings.put(m.getName().toLowerCase(), m.getValue().asLong());
            for (JsonObject.Member m : o.get("army").asObject()) c.army.put(m.getName(), m.getValue().asInt());
            companies.put(c.id, c);
        }
        for (JsonValue v : s.get("alliances").asArray()) {
            JsonObject o = v.asObject();
            Alliance a = new Alliance();
            a.id = o.getInt("id", 0);
            a.creatorId = o.getInt("creator_id", 0);
            a.name = o.getString("name", "");
            a.slogan = o.getString("slogan", "");
            a.country = o.getString("country", "");
            a.pass = o.getString("pass", "");
            a.sameCountry = o.getInt("same_country_only", 0);
            for (JsonValue m : o.get("members").asArray()) a.members.add(m.asInt());
            for (JsonValue m : o.get("wall").asArray()) a.wall.add(m.asObject());
            alliances.put(a.id, a);
        }
        for (JsonValue v : s.get("contracts").asArray()) {
            JsonObject o = v.asObject();
            Contract c = new Contract();
            c.id = o.getInt("id", 0);
            c.issuer = o.getString("issuer", "");
            c.desc = o.getString("desc", "");
            c.rewardAmount = o.getInt("reward_amount", 0);
            c.unit = o.getString("reward_unit_name", "");
            c.winners = o.getInt("winners_amount", 1);
            c.minBid = o.getLong("min_bid", 0);
            c.marketValue = o.getLong("market_value", 0);
            c.end = now + o.getLong("minutes_left", 0) * 60_000;
            for (JsonObject.Member m : o.get("bids").asObject()) c.bids.put(Integer.parseInt(m.getName()), m.getValue().asLong());
            contracts.put(c.id, c);
        }
        for (JsonValue v : s.get("wars").asArray()) {
            JsonObject o = v.asObject();
            War w = new War();
            w.id = o.getInt("id", 0);
            w.attacking = o.getString("attacking_country", "");
            w.attacked = o.getString("attacked_country", "");
            w.attackingPoints = o.getInt("attacking_points", 0);
            w.attackedPoints = o.getInt("attacked_points", 0);
            w.end = now + o.getLong("minutes_left", 0) * 60_000;
            for (JsonValue m : o.get("attackers").asArray()) w.attackers.add(m.asInt());
            for (JsonValue m : o.get("defenders").asArray()) w.defenders.add(m.asInt());
            wars.put(w.id, w);
        }
        for (JsonValue v : s.get("resolutions").asArray()) {
            JsonObject o = v.asObject();
            Resolution r = new Resolution();
            r.id = o.getInt("id", 0);
            r.country = o.getString("country", "");
            r.target = o.getString("country_to_attack", "");
            r.type = o.getInt("resolution_type", 0);
            r.initId = o.getInt("init_company_id", 0);
            r.initName = o.getString("init_company_name", "");
            r.votesFor = o.getInt("vote_for", 0);
            r.votesAgainst = o.getInt("vote_against", 0);
            r.end = now + o.getLong("minutes_left", 0) * 60_000;
            resolutions.put(r.id, r);
        }
        for (JsonValue v : s.get("chat").asArray()) chat.add(v.asObject());
        for (JsonValue v : s.get("country_chat").asArray()) countryChat.add(v.asObject());
        lastIds.put("company", companies.keySet().stream().max(Integer::compare).orElse(0));
        lastIds.put("alliance", alliances.keySet().stream().max(Integer::compare).orElse(0));
        lastIds.put("war", wars.keySet().stream().max(Integer::compare).orElse(0));
        lastIds.put("resolution", resolutions.keySet().stream().max(Integer::compare).orElse(0));
        lastIds.put("chat", chat.stream().mapToInt(o -> o.getInt("id", 0)).max().orElse(0));
        lastIds.put("country_chat", countryChat.stream().mapToInt(o -> o.getInt("id", 0)).max().orElse(0));
    }

    int nextId(String kind) {
        return lastIds.merge(kind, 1, Integer::sum);
    }

    // ---------------------------------------------------------------- HTTP

    void handle(HttpExchange ex) throws IOException {
        int code = 200;
        JsonObject answer;
        try {
            Map<String, String> p = params(ex.getRequestURI().getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (body.startsWith("{") && !p.containsKey("Operation")) {
                answer = backup(Json.parse(body).asObject());
            } else {
                if (!body.isEmpty()) params(body).forEach(p::putIfAbsent);
                answer = answer(p.getOrDefault("Operation", ""), p);
                if (answer == null) {
                    code = 404;
                    answer = new JsonObject().add("result", "failed").add("status", "unknown operation");
                }
            }
        } catch (RuntimeException e) {
            code = 400;
            answer = new JsonObject().add("result", "failed").add("status", "bad request: " + e);
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> params(String raw) {
        Map<String, String> p = new HashMap<>();
        if (raw == null || raw.isEmpty()) return p;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String key = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            p.putIfAbsent(key, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return p;
    }

    static String str(Map<String, String> p, String key) {
        return p.getOrDefault(key, "");
    }

    static long lng(Map<String, String> p, String key, long fallback) {
        String v = p.get(key);
        if (v == null || v.isBlank()) return fallback;
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return (long) dbl(p, key, fallback);
        }
    }

    static int num(Map<String, String> p, String key, int fallback) {
        return (int) lng(p, key, fallback);
    }

    static double dbl(Map<String, String> p, String key, double fallback) {
        try {
            return Double.parseDouble(p.getOrDefault(key, "").trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // The world's clock: the real one, moved forward by the system property gameserver.clock.skew (ms), to which
    // the harness adds each wait of the app, so that time passes for the app and the server alike.
    static long clock() {
        return System.currentTimeMillis() + Long.getLong("gameserver.clock.skew", 0L);
    }

    static String now() {
        return new SimpleDateFormat("yyyy/MM/dd, HH:mm:ss").format(new Date(clock()));
    }

    static JsonObject result(boolean ok) {
        return new JsonObject().add("result", ok ? "success" : "failed");
    }

    static JsonObject status(String s) {
        return new JsonObject().add("status", s);
    }

    synchronized JsonObject answer(String op, Map<String, String> p) {
        settle();
        Company c = companies.get(num(p, "company_id", 0));
        return switch (op) {
            case "GetResourcesPrices" -> resourcePrices;
            case "getConcessionsTrends" -> trends;
            case "fetchProductsPrices" -> productsPrices();
            case "RegisterUser" -> register(p);
            case "updateUserData" -> updateUserData(p);
            case "getUpdates" -> updates(c, p);
            case "getUserData" -> userData(c);
            case "getCountryData" -> countryData(str(p, "country"));
            case "getRelevantCompanies" -> companyList(c, -1);
            case "getSameLevelCompanies" -> companyList(c, num(p, "level", c == null ? 1 : c.level));
            case "getCompanyByCountryAndLevel" -> companyToAttack(str(p, "country"), num(p, "level", 1));
            case "UpdateUserName" -> {
                if (c != null) c.name = str(p, "company_name");
                yield result(c != null);
            }
            case "UpdateUserLocation" -> {
                if (c != null) {
                    c.lat = dbl(p, "latitude", c.lat);
                    c.lng = dbl(p, "longtitude", c.lng);
                    c.country = p.getOrDefault("country", c.country);
                }
                yield result(c != null);
            }
            case "UpdateIronCurtain" -> {
                if (c != null) c.goldArmour = true;
                yield result(c != null);
            }
            case "UpdateOneSignalUserId" -> result(c != null);
            case "checkForConfigurationUpdate" -> new JsonObject().add("is_changed", "0")
                    .add("server_ip", "127.0.0.1").add("server_port", String.valueOf(port()));
            case "InsertIntoPayments" -> {
                JsonObject pay = new JsonObject();
                p.forEach(pay::add);
                payments.add(pay);
                yield result(true);
            }
            case "InsertRefferal" -> referral(c, p);
            case "CheckGoldCoinsGift" -> {
                JsonObject o = new JsonObject().add("set_money", 0L).add("gold_coins", c == null ? 0 : c.giftCoins);
                if (c != null) c.giftCoins = 0;
                yield o;
            }
            case "CheckCoupon" -> coupon(str(p, "coupon_code"), num(p, "company_id", 0));
            case "GetUserResources" -> {
                if (c == null) yield status("FLD");
                JsonObject o = status("SUC");
                for (String r : RESOURCES) o.add(r, (int) held(c, r));
                yield o;
            }
            case "updateArmy" -> {
                if (c == null) yield status("FLD");
                POWER.keySet().forEach(k -> { if (p.containsKey(k)) c.army.put(k, num(p, k, 0)); });
                yield status("SUC");
            }
            case "getUserArmy" -> {
                if (c == null) yield result(false);
                JsonObject army = new JsonObject();
                c.army.forEach(army::add);
                yield new JsonObject().add("result", "suc").add("army", army);
            }
            case "ArmyAttack" -> attack(c, p);
            case "InsertToMessagesTable" -> {
                if (c == null) yield result(false);
                messages.add(message(c, str(p, "company_name"), str(p, "sending_company_id"),
                        str(p, "sending_company_name"), str(p, "message_text"), p.getOrDefault("date_time", now())));
                yield result(true);
            }
            case "insertToChatMessages" -> {
                chat.add(chatMessage("chat", p));
                yield result(true);
            }
            case "fetcChatMessages" -> new JsonObject().add("messages", after(chat, num(p, "chat_message_id", 0), null));
            case "insertToCountryChatMessages" -> {
                JsonObject m = chatMessage("country_chat", p).add("country", str(p, "country"));
                countryChat.add(m);
                yield result(true).add("id", m.getInt("id", 0));
            }
            case "fetcCountryChatMessages" -> new JsonObject().add("messages",
                    after(countryChat, num(p, "chat_message_id", 0), str(p, "country")));
            case "createAlliance" -> createAlliance(p);
            case "updateAlliance" -> {
                Alliance a = alliances.get(num(p, "alliance_id", 0));
                if (a == null) yield status("FLD");
                a.name = str(p, "alliance_name");
                a.slogan = str(p, "alliance_slogan");
                a.country = str(p, "alliance_country");
                a.sameCountry = num(p, "same_country", 0);
                a.pass = str(p, "pass");
                yield status("SUC");
            }
            case "InviteToAlliance" -> {
                Alliance a = alliances.get(num(p, "alliance_id", 0));
                Company to = companies.get(num(p, "invited_user_id", 0));
                if (a == null || to == null) yield status("FLD");
                String text = "You are invited to join the alliance " + a.name + " (#" + a.id + ")"
                        + (str(p, "pass").isEmpty() ? "" : ", password: " + str(p, "pass"));
                messages.add(message(to, to.name, str(p, "inviting_user_id"), str(p, "inviting_user_name"), text, now()));
                yield status("SUC");
            }
            case "leaveAlliance" -> leaveAlliance(alliances.get(num(p, "alliance_id", 0)), num(p, "company_id", 0));
            case "joinAlliance" -> joinAlliance(alliances.get(num(p, "alliance_id", 0)), num(p, "alliance_joined_id", 0));
            case "sendMessageToAlliance" -> {
                Alliance a = alliances.get(num(p, "alliance_id", 0));
                if (a == null) yield status("FLD");
                a.wall.add(0, new JsonObject().add("sender_id", str(p, "message_sender_id")).add("sender_name", str(p, "message_sender_name"))
                        .add("message_text", str(p, "message_text")).add("date_time", now()));
                yield status("SUC");
            }
            case "getAllianceMessages" -> {
                Alliance a = alliances.get(num(p, "alliance_id", 0));
                JsonArray list = new JsonArray();
                if (a != null) a.wall.forEach(list::add);
                yield new JsonObject().add("messages", list);
            }
            case "getAllianceDetails" -> allianceDetails(alliances.get(num(p, "alliance_id", 0)));
            case "getAlliancesRankings" -> alliancesList(null);
            case "getAlliancesByCountry" -> alliancesList(str(p, "alliance_country"));
            case "getRunningContracts" -> {
                JsonArray list = new JsonArray();
                long now = clock();
                for (Contract k : contracts.values())
                    if (k.id > num(p, "contract_id", 0) && k.end > now) list.add(contractJson(k));
                yield new JsonObject().add("contracts", list);
            }
            case "getContractsStatus" -> {
                JsonArray list = new JsonArray();
                for (String id : str(p, "contract_ids").split(",")) {
                    Contract k = id.isBlank() ? null : contracts.get(Integer.parseInt(id.trim()));
                    if (k != null) list.add(new JsonObject().add("id", k.id).add("time_to_end", left(k.end)).add("status", k.end > clock() ? 0 : 1));
                }
                yield new JsonObject().add("contracts", list);
            }
            case "getBidRanking" -> bid(contracts.get(num(p, "contract_id", 0)), lng(p, "bid", 0), 0);
            case "postBid" -> bid(contracts.get(num(p, "contract_id", 0)), lng(p, "bid", 0), num(p, "company_id", 0));
            case "getWarsByCountry" -> {
                JsonArray list = new JsonArray();
                for (War w : wars.values())
                    if (w.attacking.equals(str(p, "country")) || w.attacked.equals(str(p, "country"))) list.add(warJson(w));
                yield new JsonObject().add("wars", list);
            }
            case "postDonation" -> donation(c, p);
            case "getActiveResolutions" -> {
                JsonArray list = new JsonArray();
                for (Resolution r : resolutions.values()) if (r.country.equals(str(p, "country"))) list.add(resolutionJson(r));
                yield new JsonObject().add("resolutions", list);
            }
            case "voteOnResolution" -> {
                Resolution r = resolutions.get(num(p, "resolution_id", 0));
                if (r == null) yield status("FLD_NO_SUCH_RES");
                if (r.status != 0) yield status("FLD_VOTE_ENDED");
                if (num(p, "resolution_vote", 0) == 1) r.votesFor++; else r.votesAgainst++;
                yield status("SUC").add("vote_for", r.votesFor).add("vote_against", r.votesAgainst);
            }
            case "postResolution" -> postResolution(p);
            case "checkForBackup" -> {
                JsonObject b = backups.get(str(p, "email").isEmpty() ? "#" + num(p, "company_id", 0) : str(p, "email"));
                yield b == null ? new JsonObject().add("result", "no_backup") : new JsonObject(b).add("result", "success");
            }
            default -> null;
        };
    }

    // ---------------------------------------------------------------- companies and rankings

    List<Company> ranked() {
        List<Company> list = new ArrayList<>(companies.values());
        list.sort(Comparator.comparingLong((Company k) -> -k.netWorth).thenComparingInt(k -> k.id));
        return list;
    }

    int rank(Company c) {
        return ranked().indexOf(c) + 1;
    }

    static long held(Company c, String unit) {
        return c.holdings.getOrDefault(unit.toLowerCase(), 0L);
    }

    JsonObject companyJson(Company c) {
        return new JsonObject().add("Name", c.name).add("id", c.id).add("latitude", Math.round(c.lat))
                .add("longtitude", Math.round(c.lng)).add("ranking", rank(c)).add("level", c.level)
                .add("net_worth", c.netWorth).add("country", c.country);
    }

    JsonObject register(Map<String, String> p) {
        Company c = new Company();
        c.id = nextId("company");
        c.referralCode = "REF" + c.id;
        companies.put(c.id, c);
        report(c, p);
        c.offensiveLevel = num(p, "offensive_level", 1);
        return new JsonObject().add("ranking", rank(c)).add("total_companies", companies.size())
                .add("compnay_id", c.id).add("referral_code", c.referralCode);
    }

    JsonObject updateUserData(Map<String, String> p) {
        int id = num(p, "company_id", 0);
        if (id <= 0) return result(false);
        Company c = companies.computeIfAbsent(id, k -> new Company());  // a company the app knows from an earlier run
        if (c.id == 0) {
            c.id = id;
            c.referralCode = "REF" + id;
            lastIds.merge("company", id, Math::max);
        }
        report(c, p);
        c.offensiveLevel = num(p, "offensive_rank", c.offensiveLevel);
        return result(true);
    }

    void report(Company c, Map<String, String> p) {
        c.name = p.getOrDefault("company_name", c.name);
        c.country = p.getOrDefault("country", c.country);
        c.money = lng(p, "money", c.money);
        c.netWorth = lng(p, "net_worth", c.netWorth);
        c.level = num(p, "level", c.level);
        c.lat = dbl(p, "latitude", c.lat);
        c.lng = dbl(p, "longtitude", c.lng);
        List<String> units = new ArrayList<>(List.of(RESOURCES));
        units.addAll(List.of(BUSINESSES));
        units.add("smart_bombs");
        for (String u : units)
            p.forEach((k, v) -> { if (k.equalsIgnoreCase(u)) c.holdings.put(u.toLowerCase(), lng(p, k, 0)); });
    }

    JsonObject updates(Company me, Map<String, String> p) {
        if (me != null) {
            me.level = num(p, "level", me.level);
            me.netWorth = lng(p, "net_worth", me.netWorth);
        }
        long worth = lng(p, "net_worth", 0);
        JsonObject o = new JsonObject()
                .add("ranking", me != null ? rank(me) : 1 + (int) companies.values().stream().filter(k -> k.netWorth > worth).count())
                .add("total_companies", companies.size())
                .add("patriotism_points", me == null ? 0 : (int) me.patriotism);
        JsonArray list = new JsonArray();
        for (Company k : ranked()) if (k != me) list.add(companyJson(k));
        o.add("companies", list);
        JsonArray inbox = new JsonArray(), attacks = new JsonArray(), newsList = new JsonArray();
        for (JsonObject m : messages) {
            if (me != null && m.getInt("company_id", 0) == me.id) {
                inbox.add(new JsonObject(m));
                m.set("is_read", true);
            }
        }
        if (me != null) {
            me.attacks.forEach(attacks::add);
            me.attacks.clear();
            for (JsonObject n : news) {
                if (n.getInt("id", 0) > me.newsSeen && n.getString("country", "").equals(me.country)) newsList.add(n);
            }
            me.newsSeen = news.size();
        }
        o.add("messages", inbox).add("attacks", attacks).add("news", newsList);
        Alliance a = me == null ? null : allianceOf(me.id);
        o.add("is_in_alliance", a == null ? "no" : "yes");
        if (a != null) o.add("alliance", allianceJson(a)).add("alliance_members", membersJson(a));
        return o;
    }

    JsonObject userData(Company c) {
        if (c == null) return result(false);
        Alliance a = allianceOf(c.id);
        return result(true).add("company_name", c.name).add("country", c.country).add("world_rank", rank(c))
                .add("level", c.level).add("offensive_level", c.offensiveLevel).add("net_worth", c.netWorth)
                .add("alliance_id", a == null ? 0 : a.id);
    }

    JsonObject countryData(String country) {
        JsonArray list = new JsonArray();
        for (Company k : ranked()) {
            if (k.country.equals(country))
                list.add(new JsonObject().add("name", k.name).add("company_id", k.id).add("Rank", rank(k)).add("net_worth", k.netWorth));
        }
        return new JsonObject().add("companies", list).add("number_of_companies", list.size());
    }

    // level -1: every other company; else those at that level or the next, as the app's same-level list
    JsonObject companyList(Company me, int level) {
        JsonArray list = new JsonArray();
        for (Company k : ranked()) {
            if (k != me && (level < 0 || k.level == level || k.level == level + 1)) list.add(companyJson(k));
        }
        return status("SUC").add("companies", list);
    }

    JsonObject companyToAttack(String country, int level) {
        for (Company k : ranked()) {
            if (k.country.equals(country) && (k.level == level || k.level == level + 1))
                return status("SUC").add("company_name", k.name).add("company_id", k.id);
        }
        return status("FLD_NO_COMPANY_FOUND");
    }

    JsonObject message(Company to, String toName, String fromId, String fromName, String text, String date) {
        return new JsonObject().add("company_id", to.id).add("company_name", toName).add("Sending_company_id", fromId)
                .add("Sending_company_name", fromName).add("message_text", text).add("is_read", false).add("date_time", date);
    }

    JsonObject referral(Company me, Map<String, String> p) {
        Company referrer = companies.get(num(p, "refferingCompanyID", 0));
        if (me != null && me.referred) return result(false).set("result", "already_reffered");
        if (me == null || referrer == null || referrer == me || !referrer.referralCode.equalsIgnoreCase(str(p, "referral_code").trim()))
            return result(false).set("result", "faliure_validation");
        me.referred = true;
        referrer.giftCoins += REFERRAL_GIFT;   // collected by the referrer's CheckGoldCoinsGift
        return result(true);
    }

    JsonObject coupon(String code, int companyId) {
        Integer gift = coupons.get(code.trim());
        if (gift == null) return status("Invalid coupon code");
        if (!usedCoupons.add(code.trim() + "#" + companyId)) return status("Coupon already used");
        return status("SUC").add("gift", String.valueOf(gift));
    }

    // ---------------------------------------------------------------- attacks

    static int category(int attackType) {
        return switch (attackType) {
            case 9, 13 -> 0;
            case 2, 4, 5, 15 -> 2;
            default -> 1;
        };
    }

    static long power(Company c, int category, boolean defence) {
        long sum = 0;
        for (Map.Entry<String, Integer> e : c.army.entrySet()) {
            int[] pw = POWER.get(e.getKey());
            if (pw != null) sum += (long) pw[category + (defence ? 3 : 0)] * e.getValue();
        }
        return sum;
    }

    // Succeeds when the strength beats the target's stored defence in the attack's category: minor,
    // medium or major as it beats it, more than twice, more than four times over; the effect is
    // that many percent (rounded up). Gold armour stops any attack (result 4, nothing taken).
    JsonObject attack(Company from, Map<String, String> p) {
        Company to = companies.get(num(p, "attacked_company_id", 0));
        int type = num(p, "attack_type", 0), level = num(p, "level", 1);
        if (to == null) return new JsonObject().add("result", 5);
        if (to.level != level && to.level != level + 1) return new JsonObject().add("result", 6);
        long strength = lng(p, "attack_strength", 0), defence = power(to, category(type), true);
        int result = to.goldArmour ? 4 : strength > 4 * defence ? 3 : strength > 2 * defence ? 2 : strength > defence ? 1
                : strength * 2 > defence ? 0 : 7;
        JsonObject o = new JsonObject().add("result", result);
        if (result == 0 || result == 7) {
            recordAttack(to, from, p, type, result, o);
            return o;
        }
        int pct = result == 4 ? 0 : result;
        switch (type) {
            case 2 -> o.add("money", pct == 0 ? 0 : to.money).add("net_worth", pct == 0 ? 0 : to.netWorth);
            case 4, 10 -> {
                for (String b : BUSINESSES) o.add(b, type == 4 ? (pct == 0 ? 0 : held(to, b)) : take(to, b, pct));
                if (type == 10) o.add("smart_bombs", take(to, "smart_bombs", pct));
            }
            case 5 -> { for (String r : RESOURCES) o.add(r, pct == 0 ? 0 : held(to, r)); }
            case 8, 11 -> {
                for (String r : RESOURCES) {
                    long n = take(to, r, pct);
                    o.add(r, n);
                    if (type == 8 && from != null) from.holdings.merge(r, n, Long::sum);
                }
            }
            case 7, 9 -> {
                long n = to.money * pct / 100;
                to.money -= n;
                o.add(type == 7 ? "money_stolen" : "money_damage", n);
                if (type == 7 && from != null) from.money += n;
            }
            case 13, 14, 15 -> o.add("category", CATEGORIES[category(type)])
                    .add("attack", pct == 0 ? 0 : (int) power(to, category(type), false))
                    .add("defence", pct == 0 ? 0 : (int) defence);
            default -> { }
        }
        recordAttack(to, from, p, type, result, o);
        return o;
    }

    static long take(Company c, String unit, int pct) {
        long have = held(c, unit), n = (have * pct + 99) / 100;
        c.holdings.put(unit.toLowerCase(), have - n);
        return n;
    }

    static void recordAttack(Company to, Company from, Map<String, String> p, int type, int result, JsonObject outcome) {
        JsonObject rec = new JsonObject().add("attack_type", type).add("attack_result", result)
                .add("attacking_company_id", from == null ? num(p, "company_id", 0) : from.id)
                .add("attacking_company_name", str(p, "company_name")).add("date_time", p.getOrDefault("date_time", now()));
        for (JsonObject.Member m : outcome) if (!m.getName().equals("result")) rec.add(m.getName(), m.getValue());
        to.attacks.add(rec);
    }

    // ---------------------------------------------------------------- chat

    JsonObject chatMessage(String kind, Map<String, String> p) {
        return new JsonObject().add("id", nextId(kind)).add("message_text", str(p, "message_text"))
                .add("company_id", num(p, "company_id", 0)).add("company_name", str(p, "company_name"))
                .add("chat_type", num(p, "chat_type", 0)).add("date_time", now());
    }

    static JsonArray after(List<JsonObject> list, int lastId, String country) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : list) {
            if (m.getInt("id", 0) > lastId && (country == null || country.equals(m.getString("country", "")))) found.add(m);
        }
        JsonArray out = new JsonArray();
        found.subList(Math.max(0, found.size() - CHAT_PAGE), found.size()).forEach(out::add);
        return out;
    }

    // ---------------------------------------------------------------- alliances

    Alliance allianceOf(int companyId) {
        for (Alliance a : alliances.values()) if (a.members.contains(companyId)) return a;
        return null;
    }

    // score: the members' net worth in millions
    int score(Alliance a) {
        long sum = 0;
        for (int id : a.members) sum += companies.containsKey(id) ? companies.get(id).netWorth / 1_000_000 : 0;
        return (int) Math.min(sum, Integer.MAX_VALUE);
    }

    List<Alliance> rankedAlliances() {
        List<Alliance> list = new ArrayList<>(alliances.values());
        list.sort(Comparator.comparingInt((Alliance a) -> -score(a)).thenComparingInt(a -> a.id));
        return list;
    }

    JsonObject allianceJson(Alliance a) {
        return new JsonObject().add("alliance_id", a.id).add("creator_id", a.creatorId).add("alliance_name", a.name)
                .add("country", a.country).add("slogan", a.slogan).add("score", (long) score(a))
                .add("ranking", rankedAlliances().indexOf(a) + 1).add("pass", a.pass).add("same_country_only", a.sameCountry);
    }

    JsonObject membersJson(Alliance a) {
        JsonArray list = new JsonArray();
        for (int id : a.members) {
            Company k = companies.get(id);
            if (k != null) list.add(new JsonObject().add("company_name", k.name).add("company_id", k.id)
                    .add("world_rank", rank(k)).add("country", k.country));
        }
        return new JsonObject().add("members", list);
    }

    JsonObject createAlliance(Map<String, String> p) {
        int creator = num(p, "alliance_creator_id", 0);
        if (allianceOf(creator) != null) return status("FLD_ALREADY_IN_ALLIANCE");
        Alliance a = new Alliance();
        a.id = nextId("alliance");
        a.creatorId = creator;
        a.name = str(p, "alliance_name");
        a.slogan = str(p, "alliance_slogan");
        a.country = str(p, "country");
        a.sameCountry = num(p, "same_country", 0);
        a.pass = str(p, "pass");
        a.members.add(creator);
        alliances.put(a.id, a);
        return status("SUC").add("new_alliance_id", String.valueOf(a.id));
    }

    JsonObject joinAlliance(Alliance a, int companyId) {
        if (a == null) return status("FLD");
        if (allianceOf(companyId) != null) return status("FLD_ALREADY_IN_ALLIANCE");
        if (a.members.size() >= MAX_MEMBERS) return status("MAX_MEMBERS");
        a.members.add(companyId);
        return status("SUC").add("alliance", allianceJson(a)).add("alliance_members", membersJson(a));
    }

    JsonObject leaveAlliance(Alliance a, int companyId) {
        if (a == null || !a.members.remove(Integer.valueOf(companyId))) return status("FLD");
        if (a.members.isEmpty()) alliances.remove(a.id);
        else if (a.creatorId == companyId) a.creatorId = a.members.get(0);
        return status("SUC");
    }

    JsonObject allianceDetails(Alliance a) {
        if (a == null) return status("FLD_NO_SUCH_ALLIANCE");
        return new JsonObject().add("alliance_name", a.name).add("slogan", a.slogan).add("country", a.country)
                .add("alliance_id", String.valueOf(a.id)).add("members_num", a.members.size()).add("score", score(a))
                .add("ranking", String.valueOf(rankedAlliances().indexOf(a) + 1)).add("same_country_only", a.sameCountry)
                .add("pass", a.pass);
    }

    JsonObject alliancesList(String country) {
        JsonArray list = new JsonArray();
        int place = 0;
        for (Alliance a : rankedAlliances()) {
            place++;
            if (country == null || country.equals(a.country))
                list.add(new JsonObject().add("alliance_id", a.id).add("alliance_name", a.name).add("country", a.country)
                        .add("score", score(a)).add("ranking", place).add("members_num", a.members.size())
                        .add("same_country_only", a.sameCountry).add("pass", a.pass));
        }
        return new JsonObject().add("alliances", list);
    }

    // ---------------------------------------------------------------- contracts

    static long left(long end) {
        return Math.max(0, end - clock());
    }

    static JsonObject contractJson(Contract k) {
        return new JsonObject().add("id", k.id).add("issuer", k.issuer).add("desc", k.desc).add("reward_amount", k.rewardAmount)
                .add("reward_unit_name", k.unit).add("time_to_end", left(k.end)).add("winners_amount", k.winners)
                .add("status", left(k.end) > 0 ? 0 : 1).add("min_bid", k.minBid).add("market_value", k.marketValue);
    }

    // The highest bids win: a bid's rank is 1 + the stored bids above it. companyId > 0 posts the bid.
    JsonObject bid(Contract k, long bid, int companyId) {
        String ok = companyId > 0 ? "success" : "SUC";
        if (k == null) return new JsonObject().add("result", "FLD").add("status", "contract dont exist");
        boolean running = left(k.end) > 0;
        if (companyId > 0) {
            if (!running) return new JsonObject().add("result", "FLD").add("status", "contract finised");
            k.bids.put(companyId, bid);
        }
        int rank = 1 + (int) k.bids.values().stream().filter(b -> b > bid).count();
        return new JsonObject().add("result", ok).add("rank", rank)
                .add("status", running ? "contract not finised" : "contract finised").add("time_to_end", left(k.end));
    }

    // ---------------------------------------------------------------- congress: wars and resolutions

    JsonObject warJson(War w) {
        return new JsonObject().add("id", w.id).add("attacking_cou", w.attacking).add("attacked_country", w.attacked)
                .add("status", left(w.end) > 0 ? 0 : 1).add("end_time_millis", left(w.end))
                .add("attacking_points", w.attackingPoints).add("attacked_points", w.attackedPoints)
                .add("participating_companies_attacker", w.attackers.size())
                .add("participating_companies_attacked", w.defenders.size());
    }

    // Points: one per $50M for money, one per coin for coins, as sent for attacks; never above the
    // daily points the app says are still available. They go to the donor country's side.
    JsonObject donation(Company c, Map<String, String> p) {
        War w = wars.get(num(p, "war_id", 0));
        String country = str(p, "country");
        if (w == null || !(country.equals(w.attacking) || country.equals(w.attacked))) return status("FLD_NO_SUCH_WAR");
        if (left(w.end) == 0) return status("FLD_WAR_ENDED");
        long sum = lng(p, "donation_sum", 0);
        long points = num(p, "donation_type", 0) == 0 ? sum / MONEY_PER_POINT : sum;
        if (p.containsKey("available_patriotism")) points = Math.max(0, Math.min(points, lng(p, "available_patriotism", 0)));
        int id = num(p, "company_id", 0);
        if (country.equals(w.attacking)) {
            w.attackingPoints += (int) points;
            w.attackers.add(id);
        } else {
            w.attackedPoints += (int) points;
            w.defenders.add(id);
        }
        if (c != null) c.patriotism += points;
        return status("SUC").add("patriotisam_points", points);
    }

    JsonObject resolutionJson(Resolution r) {
        return new JsonObject().add("id", r.id).add("init_company_name", r.initName).add("init_company_id", r.initId)
                .add("resolution_type", r.type).add("country_name", r.country).add("country_to_attack", r.target)
                .add("vote_for", r.votesFor).add("vote_against", r.votesAgainst).add("end_time", left(r.end)).add("status", r.status);
    }

    War ongoingWar(String a, String b) {
        for (War w : wars.values()) {
            if (left(w.end) > 0 && (w.attacking.equals(a) && w.attacked.equals(b) || w.attacking.equals(b) && w.attacked.equals(a))) return w;
        }
        return null;
    }

    JsonObject postResolution(Map<String, String> p) {
        String country = str(p, "country"), target = str(p, "country_to_attack");
        int type = num(p, "res_type", 0);
        for (Resolution r : resolutions.values()) {
            if (r.status == 0 && r.type == type && r.country.equals(country) && r.target.equals(target)) return status("FLD_RES_EXI");
        }
        if (type == 0 && ongoingWar(country, target) != null) return status("FLD_ON_GOI_WAR");
        if (type == 0 && companies.values().stream().noneMatch(k -> k.country.equals(target))) return status("FLD_NOT_ENO_COMP");
        Resolution r = new Resolution();
        r.id = nextId("resolution");
        r.country = country;
        r.target = target;
        r.type = type;
        r.initId = num(p, "company_id", 0);
        r.initName = str(p, "company_name");
        r.end = clock() + VOTING_MS;
        resolutions.put(r.id, r);
        return status("SUC").add("voting_len", VOTING_MS).add("id", r.id);
    }

    // Closes what has run out: a resolution passes with more votes for than against (a passed war
    // resolution starts a war); a war is won by the side with more points. Each makes a news item.
    void settle() {
        long now = clock();
        for (Resolution r : new ArrayList<>(resolutions.values())) {
            if (r.status != 0 || r.end > now) continue;
            boolean passed = r.votesFor > r.votesAgainst;
            r.status = passed ? 2 : 1;
            String what = r.type == 0 ? "war on " + r.target : "financial support for " + r.target;
            addNews(r.country, "Congress", "Resolution " + (passed ? "passed" : "failed"),
                    "The resolution for " + what + " by " + r.initName, r.votesFor + " for, " + r.votesAgainst + " against",
                    passed && r.type == 0 ? "War declared" : "");
            if (passed && r.type == 0 && ongoingWar(r.country, r.target) == null) {
                War w = new War();
                w.id = nextId("war");
                w.attacking = r.country;
                w.attacked = r.target;
                w.end = now + WAR_MS;
                wars.put(w.id, w);
                addNews(r.target, "War", r.country + " declared war", r.country + " declared war on " + r.target, "", "War started");
            }
        }
        for (War w : wars.values()) {
            if (w.settled || w.end > now) continue;
            w.settled = true;
            String winner = w.attackingPoints > w.attackedPoints ? w.attacking : w.attacked;
            for (String country : new String[]{w.attacking, w.attacked}) {
                addNews(country, "War", "War ended", w.attacking + " against " + w.attacked, winner + " won",
                        w.attackingPoints + " : " + w.attackedPoints);
            }
        }
    }

    void addNews(String country, String type, String title, String description, String result, String effect) {
        news.add(new JsonObject().add("id", news.size() + 1).add("country", country).add("type", type).add("title", title)
                .add("description", description).add("result", result).add("effect", effect).add("date_time", now()));
    }

    // ---------------------------------------------------------------- market, backups

    // Each product site sells at the seed's base prices times its own percentage.
    JsonObject productsPrices() {
        JsonArray list = new JsonArray();
        for (JsonObject.Member site : productSites) {
            JsonObject o = new JsonObject().add("site_id", Integer.parseInt(site.getName()));
            for (JsonObject.Member m : productPrices) o.add(m.getName(), m.getValue().asInt() * site.getValue().asInt() / 100);
            list.add(o);
        }
        return new JsonObject().add("products", list);
    }

    synchronized JsonObject backup(JsonObject body) {
        JsonValue data = body.get("data");
        int companyId = body.getInt("company_id", 0);
        String email = body.getString("email", "");
        backups.put(email.isEmpty() ? "#" + companyId : email, new JsonObject()
                .add("backup_str", data == null ? "" : data.isString() ? data.asString() : data.toString())
                .add("company_id", companyId).add("date", now()));
        return result(true);
    }
}
