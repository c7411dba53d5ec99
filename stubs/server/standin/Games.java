package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the club's server: the endpoints for Gali Deshawar, star line and
 * roulette. Gali Deshawar bets are placed on markets of type "delhi" through the market betting
 * endpoints (Betting), which record them under "delhiBid"; their winnings are "delhiWinning".
 * Star line bids are recorded under "starLine", roulette bets under "roulette". A star line
 * market or a roulette game whose status isn't active refuses bets.
 */
public class Games {

    private final StandInServer server;
    /** Star line rates, by the keys of starLineRateList: gameName, gameRate. */
    public final List<Map<String, String>> starLineRates = new ArrayList<>();
    /** Star line results, a row a day, by the keys of star_line_winning_date: BatDate, digitN, panaN. */
    public final List<Map<String, String>> starLineChart = new ArrayList<>();
    /** Roulette games, by the keys of routtetGameList: gameid, gameOpenTime, gameCloseTime, gameActiveStatus, Duration. */
    public final List<Map<String, String>> rouletteGames = new ArrayList<>();
    /** Roulette winning numbers, by the keys of winningNumber: winning_number, winning_time, winning_date. */
    public final List<Map<String, String>> rouletteWinners = new ArrayList<>();

    Games(StandInServer server) {
        this.server = server;
        rate("Single Digit", "9.5");
        rate("Single Pana", "140");
        rate("Double Pana", "280");
        rate("Triple Pana", "700");

        server.on("getdelhiBidHistory.php", form -> history(form, "delhiBid"));
        server.on("getDelhiWinningHistory.php", form -> history(form, "delhiWinning"));

        server.on("starLineRate.php", form -> StandInServer.list("starLineRateList", starLineRates));
        server.on("startLineChart.php", form -> StandInServer.list("star_line_winning_date", starLineChart));
        server.on("startLineBid.php", form -> starLineBid(JsonParser.parseString(form.get("star_line_bid")).getAsJsonObject()));
        server.on("starLineTrasectionHistory.php", form -> server.members.containsKey(form.get("member_id"))
                ? StandInServer.list("starLineTransectionHistory", server.rows(form.get("member_id"), "starLine", "", ""))
                : StandInServer.status("failure"));

        server.on("rouletteGameList.php", form -> StandInServer.list("routtetGameList", rouletteGames));
        server.on("rouletteBat.php", this::rouletteBet);
        server.on("rouletteTrasectionHistory.php", form -> server.members.containsKey(form.get("member_id"))
                ? StandInServer.list("rouletteTransectionHistory", server.rows(form.get("member_id"), "roulette", "", ""))
                : StandInServer.status("failure"));
        server.on("roulettewinnumber.php", form -> StandInServer.list("winningNumber", rouletteWinners));
    }

    private void rate(String game, String rate) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("gameName", game);
        row.put("gameRate", rate);
        starLineRates.add(row);
    }

    /** Adds a star line market row with the keys of StarLineMarketModel; status is active or close. */
    public Map<String, String> addStarLineMarket(String time, String status, String winningNumber) {
        Map<String, String> market = new LinkedHashMap<>();
        market.put("market_date", java.time.LocalDate.now().toString());
        market.put("active_status", status);
        market.put("market_time", time);
        market.put("winningNumberStarLine", winningNumber);
        market.put("Duration", "60");
        server.starLineMarkets.add(market);
        return market;
    }

    /** Adds a roulette game; status is Active, Close or Removed. */
    public Map<String, String> addRouletteGame(String openTime, String closeTime, String status, String duration) {
        Map<String, String> game = new LinkedHashMap<>();
        game.put("gameid", String.valueOf(rouletteGames.size() + 1));
        game.put("gameOpenTime", openTime);
        game.put("gameCloseTime", closeTime);
        game.put("gameActiveStatus", status);
        game.put("Duration", duration);
        rouletteGames.add(game);
        return game;
    }

    private JsonObject history(Map<String, String> form, String kind) {
        if (!server.members.containsKey(form.get("member_id"))) return StandInServer.status("failure");
        return StandInServer.list("TransectionHistoryList", server.rows(form.get("member_id"), kind, form.get("date_from"), form.get("date_to")));
    }

    /**
     * A star line bid: openGame[{number, amount}] on the market whose time is star_line_bat_time,
     * for MemberId; the total is the sum of the amounts, and each number is a row of the history.
     */
    private JsonObject starLineBid(JsonObject bid) {
        StandInServer.Member m = server.members.get(bid.get("MemberId").getAsString());
        if (m == null) return StandInServer.status("failure");
        Map<String, String> market = null;
        for (Map<String, String> row : server.starLineMarkets) {
            if (bid.has("star_line_bat_time") && row.get("market_time").equals(bid.get("star_line_bat_time").getAsString())) market = row;
        }
        if (market == null || !"active".equalsIgnoreCase(market.get("active_status"))) return StandInServer.status("closed");
        int total = 0;
        for (JsonElement number : bid.getAsJsonArray("openGame")) {
            total += Integer.parseInt(number.getAsJsonObject().get("amount").getAsString());
        }
        if (total <= 0) return StandInServer.status("No Bet");
        if (total > m.balance) return StandInServer.status("Low Wallet Balance");
        String game = bid.get("GameName").getAsString();
        for (JsonElement element : bid.getAsJsonArray("openGame")) {
            JsonObject number = element.getAsJsonObject();
            Map<String, String> row = server.record(m, "starLine", "Star Line " + game,
                    Integer.parseInt(number.get("amount").getAsString()), "Sub");
            row.put("member_id", m.id);
            row.put("game_name", game);
            row.put("bat_number", number.get("number").getAsString());
            row.put("bat_date", row.get("transaction_update_date") + " " + market.get("market_time"));
        }
        return StandInServer.status("success");
    }

    private JsonObject rouletteBet(Map<String, String> form) {
        StandInServer.Member m = server.members.get(form.get("member_id"));
        if (m == null) return StandInServer.status("failure");
        Map<String, String> game = null;
        for (Map<String, String> row : rouletteGames) {
            if (row.get("gameid").equals(form.get("gameid"))) game = row;
        }
        if (game == null || !"Active".equalsIgnoreCase(game.get("gameActiveStatus"))) return StandInServer.status("closed");
        int amount = Integer.parseInt(form.get("bat_amount"));
        if (amount <= 0) return StandInServer.status("failure");
        if (amount > m.balance) return StandInServer.status("LowWalletBalence");
        Map<String, String> row = server.record(m, "roulette", "Roulette Game", amount, "Sub");
        row.put("member_id", m.id);
        row.put("game_name", "Roulette Game");
        row.put("bat_number", form.get("bat_number"));
        row.put("roulette_open_time", game.get("gameOpenTime"));
        row.put("roulette_close_time", game.get("gameCloseTime"));
        row.put("roulette_betting_date", row.get("transaction_update_date"));
        return StandInServer.status("success");
    }
}
