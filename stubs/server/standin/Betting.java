package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Part of the stand-in for the club's server: the endpoints for market betting (game tabs, bets
 * of each type, open game, jantari, charts). A bet it accepts takes its amount from the member's
 * balance and goes into the ledger as kind "bid" (on a Gali Deshawar market, market_type "delhi":
 * "delhiBid"), a row a number (a sangam's two numbers joined by "-"), with the market, game,
 * session and game choice it was sent. It takes bets on a market whose marketActiveStatus is "Active", and on
 * one that is "Close" (only the close session left) only close-session bets; any other bet answers
 * "closed". A balance below the bet's total answers "Failure" with a Message.
 */
public class Betting {

    private final StandInServer server;
    /** The game tabs of api/selectGame.php by market id, rows {market_game_id, game_name}; a market without its own gets all four. */
    public final Map<String, List<Map<String, String>>> tabs = new HashMap<>();
    /** Each market's results by market id, by date. */
    private final Map<String, TreeMap<LocalDate, String[]>> results = new HashMap<>();

    Betting(StandInServer server) {
        this.server = server;
        server.on("selectGame.php", form -> market(form.get("market_id")) == null ? StandInServer.status("failure")
                : StandInServer.list("tab_game_list", tabs.getOrDefault(form.get("market_id"), Arrays.asList(
                        tab("1", "Games"), tab("2", "Open Game"), tab("3", "Jantari"), tab("4", "Jodi Bat")))));
        server.on("openGame.php", form -> {
            JsonObject bet = JsonParser.parseString(form.get("openGame_bet_datails")).getAsJsonObject();
            return bets(bet, "MemberId", bet.getAsJsonArray("openGame"), "number", "amount");
        });
        server.on("jantari_betting.php", form -> {
            JsonObject bet = JsonParser.parseString(form.get("jantari_bet_details")).getAsJsonObject();
            return bets(bet, "Memberid", bet.getAsJsonArray("Lottries"), "LottryNumber", "Lottryamount");
        });
        server.on("sangamBat.php", form -> {
            JsonObject bet = new JsonObject();
            bet.addProperty("MemberId", form.get("member_id"));
            bet.addProperty("MarketId", form.get("market_id"));
            bet.addProperty("MarketName", form.get("market_name"));
            bet.addProperty("GameName", form.get("game_name"));
            bet.addProperty("GamechoiceId", form.get("choice_id"));
            bet.addProperty("BetType", form.get("bet_type"));
            JsonObject number = new JsonObject();
            number.addProperty("number", form.get("bat_number_sangam_one") + "-" + form.get("bat_number_sangam_second"));
            number.addProperty("amount", form.get("bat_amount"));
            JsonArray numbers = new JsonArray();
            numbers.add(number);
            return bets(bet, "MemberId", numbers, "number", "amount");
        });
        server.on("getMarketChartList.php", form -> {
            List<List<Map<String, String>>> weeks = new ArrayList<>();
            LocalDate week = null;
            for (Map.Entry<LocalDate, String[]> day : results.getOrDefault(form.get("market_id"), new TreeMap<>()).entrySet()) {
                LocalDate monday = day.getKey().with(DayOfWeek.MONDAY);
                if (!monday.equals(week)) weeks.add(new ArrayList<>());
                week = monday;
                Map<String, String> row = new LinkedHashMap<>();
                row.put("panelfirst", day.getValue()[0]);
                row.put("panelsecond", day.getValue()[1]);
                row.put("panelthird", day.getValue()[2]);
                row.put("Date", day.getKey().toString());
                weeks.get(weeks.size() - 1).add(row);
            }
            JsonArray chart = new JsonArray();
            for (List<Map<String, String>> days : weeks) {
                JsonArray a = new JsonArray();
                for (Map<String, String> day : days) a.add(StandInServer.object(day));
                chart.add(a);
            }
            JsonObject reply = StandInServer.status("success");
            reply.add("MarketChartList", chart);
            return reply;
        });
    }

    /** Records a market's result of a day: open pana, jodi, close pana. */
    public synchronized void addResult(String marketId, LocalDate date, String openPana, String jodi, String closePana) {
        results.computeIfAbsent(marketId, id -> new TreeMap<>()).put(date, new String[]{openPana, jodi, closePana});
    }

    private static Map<String, String> tab(String id, String name) {
        Map<String, String> tab = new LinkedHashMap<>();
        tab.put("market_game_id", id);
        tab.put("game_name", name);
        return tab;
    }

    private Map<String, String> market(String id) {
        for (Map<String, String> market : server.markets) {
            if (market.get("marketId").equals(id)) return market;
        }
        return null;
    }

    /** Takes the bets on numbers[i][numberKey] of numbers[i][amountKey] each, if the market and the balance allow. */
    private JsonObject bets(JsonObject bet, String memberKey, JsonArray numbers, String numberKey, String amountKey) {
        StandInServer.Member m = server.members.get(text(bet, memberKey));
        Map<String, String> market = market(text(bet, "MarketId"));
        if (m == null || market == null || numbers == null || numbers.size() == 0) return StandInServer.status("failure");
        String status = market.get("marketActiveStatus");
        if (!status.equalsIgnoreCase("Active") && !(status.equalsIgnoreCase("Close") && "Close".equalsIgnoreCase(text(bet, "BetType")))) {
            return StandInServer.status("closed");
        }
        int total = 0;
        for (JsonElement number : numbers) total += Integer.parseInt(text(number.getAsJsonObject(), amountKey));
        if (total > m.balance) {
            JsonObject reply = StandInServer.status("Failure");
            reply.addProperty("Message", "Insufficient Wallet Balance");
            return reply;
        }
        for (JsonElement element : numbers) {
            JsonObject number = element.getAsJsonObject();
            String kind = "delhi".equalsIgnoreCase(market.get("market_type")) ? "delhiBid" : "bid";
            Map<String, String> row = server.record(m, kind, text(bet, "MarketName") + " " + text(bet, "GameName"),
                    Integer.parseInt(text(number, amountKey)), "Sub");
            row.put("market_name", text(bet, "MarketName"));
            row.put("game_name", text(bet, "GameName"));
            row.put("bat_number", text(number, numberKey));
            row.put("bet_type", text(bet, "BetType"));
            row.put("choice_id", text(bet, "GamechoiceId"));
        }
        JsonObject reply = StandInServer.status("success");
        reply.addProperty("Message", "Bet placed");
        return reply;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
