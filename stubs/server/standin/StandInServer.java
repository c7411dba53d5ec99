package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the club's server, which can't be had here: an HTTP server on 127.0.0.1 that
 * answers the app's api/*.php calls from the state it keeps in memory. Every
 * reply is computed from what it was sent and what it holds: the members it was started with or
 * that registered, the admin details, the markets, games and number lists it was started with,
 * and what members did since. It sends no SMS: an OTP it issues is printed and kept for the test
 * or the start to ask for. The endpoints of each part of the app are in Accounts, Home, Wallet,
 * Betting and Games.
 */
public class StandInServer {

    /** A member of the club as the server keeps it. */
    public static class Member {
        public String id, name, mobile, password, passcode, email = "";
        public String status = "Active", transferStatus = "Active", bettingStatus = "Active";
        public int balance;
        public String paytm = "", phonePe = "", googlePay = "";
        public String accountHolder = "", accountNo = "", ifsc = "", bankName = "", branch = "";

        JsonObject profile() {
            JsonObject o = payment();
            o.addProperty("member_name", name);
            o.addProperty("member_mobile", mobile);
            o.addProperty("member_wallet_balance", String.valueOf(balance));
            o.addProperty("member_status", status);
            o.addProperty("member_transferstatus", transferStatus);
            o.addProperty("member_bettingstatus", bettingStatus);
            return o;
        }

        JsonObject payment() {
            JsonObject o = new JsonObject();
            o.addProperty("paytm_no", paytm);
            o.addProperty("phone_pay_no", phonePe);
            o.addProperty("google_pay_no", googlePay);
            o.addProperty("ac_holder_name", accountHolder);
            o.addProperty("account_no", accountNo);
            o.addProperty("ifsc_code", ifsc);
            o.addProperty("bank_name", bankName);
            o.addProperty("branch_name", branch);
            return o;
        }
    }

    /** Computes one endpoint's reply from the form it was sent. */
    public interface Endpoint {
        JsonObject reply(Map<String, String> form);
    }

    public final Map<String, Member> members = new LinkedHashMap<>();
    /** The admin details, by the keys of "admin Details". */
    public final Map<String, String> admin = new LinkedHashMap<>();
    /** Rows by their JSON keys: markets (marketList), star line markets, banners, refer details. */
    public final List<Map<String, String>> markets = new ArrayList<>();
    public final List<Map<String, String>> starLineMarkets = new ArrayList<>();
    public final List<Map<String, String>> banners = new ArrayList<>();
    public final List<Map<String, String>> referDetails = new ArrayList<>();
    /**
     * What each member did, by member id, oldest first: rows with the keys of
     * TransectionHistoryModel (transaction_id, transaction_update_date as yyyy-MM-dd,
     * transaction_amount, transaction_title, transaction_type Add/Sub, market_name, game_name,
     * bat_number, ...) plus "kind", which history endpoint shows the row (bid, winning, wallet,
     * delhiBid, delhiWinning, starLine, roulette).
     */
    public final Map<String, List<Map<String, String>>> ledger = new HashMap<>();
    /** Chat messages by member id, oldest first. */
    public final Map<String, List<Map<String, String>>> messages = new HashMap<>();
    public String delhiRate = "90";

    public final Accounts accounts;
    public final Home home;
    public final Wallet wallet;
    public final Betting betting;
    public final Games games;

    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private HttpServer http;
    private int nextMemberId = 1;

    public StandInServer() {
        admin.put("name", "Club Admin");
        admin.put("mobile", "9000000001");
        admin.put("whatsapp_number", "9000000002");
        admin.put("telegram_id", "clubadmin");
        admin.put("upi_id", "club@upi");
        admin.put("min_deposit_rate", "100");
        admin.put("max_deposite_rate", "10000");
        admin.put("min_withdreal_rate", "500");
        admin.put("max_withdrawal_rate", "10000");
        admin.put("minimum_transfer", "100");
        admin.put("maximum_transfer", "5000");
        admin.put("min_betting_rate", "10");
        admin.put("maximum_bid_amount", "5000");
        admin.put("welcome_title", "Welcome");
        admin.put("welcome_description", "Good luck with your games");
        admin.put("home_title_message1", "Results every day");
        admin.put("home_title_message2", "Play responsibly");
        admin.put("pending_account_message", "Your account is waiting for approval");
        admin.put("iswithdrwaltenable", "true");
        admin.put("contact_email", "help@club.example");
        admin.put("app_url", "https://club.example/app");
        admin.put("app_content", "Play the club's markets on your phone");
        admin.put("marchant_code", "5816");
        admin.put("WithdrwalOpenTime", "10:00 AM");
        admin.put("WithdrwalCloseTime", "06:00 PM");
        admin.put("withdrawal_message", "Withdrawals reach your account the same day");
        admin.put("txt_withdrawalnoticemsg", "Withdrawals are paid on working days");
        admin.put("txt_addfundmsg", "Pay by UPI and your points are added");
        admin.put("paytm_upiid", "club@paytm");
        admin.put("phonpe_upiid", "club@ybl");
        admin.put("googlepay_upiid", "club@okaxis");
        admin.put("otherupi_id", "club@upi");
        admin.put("paytm_upinote", "Paytm UPI");
        admin.put("phonepe_upinote", "PhonePe UPI");
        admin.put("google_paynote", "Google Pay UPI");
        admin.put("other_paynote", "Any UPI app");

        on("membeProfileDetails.php", form -> {
            Member m = members.get(form.get("member_id"));
            if (m == null) return status("failure");
            JsonObject reply = status("success");
            reply.add("profile_details", array(m.profile()));
            reply.add("MemberDetailList", array(m.profile()));
            return reply;
        });
        on("fetchMemberPaymentDetails.php", form -> {
            Member m = members.get(form.get("member_id"));
            if (m == null) return status("failure");
            JsonObject reply = status("success");
            reply.add("member_payment_details", array(m.payment()));
            return reply;
        });
        on("admin_details.php", form -> list("admin Details", java.util.Collections.singletonList(admin)));
        on("getMarketDetails.php", form -> list("marketList", markets));
        on("getDelhiMarket.php", form -> {
            List<Map<String, String>> delhi = new ArrayList<>();
            for (Map<String, String> market : markets) {
                if ("delhi".equalsIgnoreCase(market.get("market_type"))) delhi.add(market);
            }
            JsonObject reply = list("marketList", delhi);
            reply.addProperty("DelhiRate", delhiRate);
            return reply;
        });
        on("starLineMarketList.php", form -> list("starLineMarketList", starLineMarkets));
        on("offerTable.php", form -> list("Alloffercode", banners));
        on("getReferEarnDetail.php", form -> members.containsKey(form.get("memberId"))
                ? list("ReferDetailList", referDetails) : status("failure"));
        on("getMessages.php", form -> members.containsKey(form.get("memberid"))
                ? list("MessageList", messagesOf(form.get("memberid"))) : status("failure"));
        on("bat_number_game.php", form -> numberLists());
        accounts = new Accounts(this);
        home = new Home(this);
        wallet = new Wallet(this);
        betting = new Betting(this);
        games = new Games(this);
    }

    /** Adds or replaces the endpoint at api/{path}. */
    public void on(String path, Endpoint endpoint) {
        endpoints.put("/api/" + path, endpoint);
    }

    public synchronized Member addMember(String name, String mobile, String password, String passcode, int balance) {
        Member m = new Member();
        m.id = String.valueOf(nextMemberId++);
        m.name = name;
        m.mobile = mobile;
        m.password = password;
        m.passcode = passcode;
        m.balance = balance;
        members.put(m.id, m);
        return m;
    }

    public synchronized Member memberByMobile(String mobile) {
        for (Member m : members.values()) {
            if (m.mobile.equals(mobile)) return m;
        }
        return null;
    }

    /** Adds a market row with the keys of "marketList"; type is "delhi" for Gali Deshawar. */
    public synchronized Map<String, String> addMarket(String name, String openTime, String closeTime, String status, String type) {
        Map<String, String> market = new LinkedHashMap<>();
        market.put("marketId", String.valueOf(markets.size() + 1));
        market.put("marketName", name);
        market.put("marketOpenTime", openTime);
        market.put("marketCloseTime", closeTime);
        market.put("marketActiveStatus", status);
        market.put("marketTodayOpenNumber", "***-**-***");
        market.put("Duration", "60");
        market.put("market_type", type);
        market.put("delhiNumber", "**");
        markets.add(market);
        return market;
    }

    /**
     * Records what a member did, changes the balance by amount (type "Add" adds, "Sub" takes) and
     * returns the row, for the caller to add keys.
     */
    public synchronized Map<String, String> record(Member m, String kind, String title, int amount, String type) {
        m.balance += "Sub".equals(type) ? -amount : amount;
        List<Map<String, String>> rows = ledgerOf(m.id);
        Map<String, String> row = new LinkedHashMap<>();
        row.put("kind", kind);
        row.put("transaction_id", String.valueOf(ledger.values().stream().mapToInt(List::size).sum() + 1));
        row.put("transaction_update_date", java.time.LocalDate.now().toString());
        row.put("transaction_amount", String.valueOf(amount));
        row.put("transaction_title", title);
        row.put("transaction_type", type);
        rows.add(row);
        return row;
    }

    public synchronized List<Map<String, String>> ledgerOf(String memberId) {
        return ledger.computeIfAbsent(memberId, id -> new ArrayList<>());
    }

    /**
     * The member's rows of that kind dated within [from, to], dates as y-M-d (the app's date
     * picker doesn't pad them); an empty bound is open.
     */
    public synchronized List<Map<String, String>> rows(String memberId, String kind, String from, String to) {
        java.time.format.DateTimeFormatter format = java.time.format.DateTimeFormatter.ofPattern("y-M-d");
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> row : ledgerOf(memberId)) {
            java.time.LocalDate date = java.time.LocalDate.parse(row.get("transaction_update_date"));
            if (kind.equals(row.get("kind"))
                    && (from == null || from.isEmpty() || !date.isBefore(java.time.LocalDate.parse(from, format)))
                    && (to == null || to.isEmpty() || !date.isAfter(java.time.LocalDate.parse(to, format)))) {
                found.add(row);
            }
        }
        return found;
    }

    public synchronized List<Map<String, String>> messagesOf(String memberId) {
        return messages.computeIfAbsent(memberId, id -> new ArrayList<>());
    }

    public synchronized StandInServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The base URL the app's AppConfig.BASE_URL is set to. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private void serve(HttpExchange exchange) throws IOException {
        JsonObject reply;
        synchronized (this) {
            Endpoint endpoint = endpoints.get(exchange.getRequestURI().getPath());
            reply = endpoint == null ? null : endpoint.reply(form(exchange));
        }
        byte[] body = (reply == null ? "{\"status\":\"Not Found\"}" : reply.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String text = new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8);
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    public static JsonObject status(String status) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        return o;
    }

    public static JsonArray array(JsonObject... items) {
        JsonArray a = new JsonArray();
        for (JsonObject item : items) a.add(item);
        return a;
    }

    /** A "success" reply carrying the rows under key. */
    public static JsonObject list(String key, Collection<? extends Map<String, ?>> rows) {
        JsonArray a = new JsonArray();
        for (Map<String, ?> row : rows) a.add(object(row));
        JsonObject reply = status("success");
        reply.add(key, a);
        return reply;
    }

    public static JsonObject object(Map<String, ?> row) {
        JsonObject o = new JsonObject();
        row.forEach((k, v) -> o.addProperty(k, String.valueOf(v)));
        return o;
    }

    /**
     * The number lists of api/bat_number_game.php, by the game's rules: single digits 0-9, jodi
     * 00-99, single pana (three different digits), double pana (two alike), triple pana (all
     * alike), each pana's digits in play order (0 counts as 10).
     */
    private static JsonObject numberLists() {
        JsonArray single = new JsonArray(), jodi = new JsonArray();
        JsonArray singlePana = new JsonArray(), doublePana = new JsonArray(), triplePana = new JsonArray();
        for (int i = 0; i < 10; i++) single.add(number(String.valueOf(i)));
        for (int i = 0; i < 100; i++) jodi.add(number(String.format("%02d", i)));
        for (int a = 1; a <= 10; a++) {
            for (int b = a; b <= 10; b++) {
                for (int c = b; c <= 10; c++) {
                    String pana = "" + a % 10 + b % 10 + c % 10;
                    if (a == b && b == c) triplePana.add(number(pana));
                    else if (a == b || b == c) doublePana.add(number(pana));
                    else singlePana.add(number(pana));
                }
            }
        }
        JsonArray all = new JsonArray();
        all.addAll(single);
        all.addAll(singlePana);
        all.addAll(doublePana);
        all.addAll(triplePana);
        JsonObject reply = status("success");
        reply.add("game_number_list", all);
        reply.add("singledigitlist", single);
        reply.add("doubledigitlist", jodi);
        reply.add("singlepanalist", singlePana);
        reply.add("doublepanalist", doublePana);
        reply.add("triplepanalist", triplePana);
        return reply;
    }

    private static JsonObject number(String number) {
        JsonObject o = new JsonObject();
        o.addProperty("number", number);
        o.addProperty("isCheck", false);
        return o;
    }
}
