package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the club's server: the endpoints for the wallet and account screens
 * (deposits, withdrawals, transfers, histories, payment details, password).
 */
public class Wallet {

    private final StandInServer server;
    /** The transaction ids transectionId.php issued, by member id, until addMoney.php uses them. */
    private final Map<String, List<String>> issuedIds = new HashMap<>();
    /** The rates of api/gameRate.php (gameName, gameAmount: the win for 10 points). */
    public final List<Map<String, String>> gameRates = new ArrayList<>();
    private int nextTransactionId = 1000;

    Wallet(StandInServer server) {
        this.server = server;
        rate("Single Digit", "95");
        rate("Jodi Digit", "950");
        rate("Single Pana", "1500");
        rate("Double Pana", "3000");
        rate("Triple Pana", "7000");
        rate("Half Sangam", "10000");
        rate("Full Sangam", "100000");

        server.on("gameRate.php", form -> StandInServer.list("gameRateList", gameRates));

        // A deposit: the member gets a transaction id, pays it by UPI, then addMoney.php records
        // the request. The app tells the member the request was sent ("Add Money Request has been
        // successfully send"), so the balance is not credited here: the admin approves it outside
        // the app, and the wallet history shows it as pending.
        server.on("transectionId.php", form -> {
            StandInServer.Member m = server.members.get(form.get("member_id"));
            if (m == null) return StandInServer.status("failure");
            String id = "TXN" + nextTransactionId++;
            issuedIds.computeIfAbsent(m.id, k -> new ArrayList<>()).add(id);
            JsonObject reply = StandInServer.status("success");
            reply.addProperty("transection_id", id);
            return reply;
        });
        server.on("addMoney.php", form -> {
            StandInServer.Member m = server.members.get(form.get("member_id"));
            int amount = amount(form.get("amount"));
            String id = form.get("transection_id");
            if (m == null || !issuedIds.getOrDefault(m.id, Collections.emptyList()).remove(id)) {
                return message("failure", "Unknown transaction id");
            }
            if (amount <= 0) return message("failure", "Invalid amount");
            // Recorded as an Add row for the history, but nothing is credited before approval.
            Map<String, String> row = server.record(m, "wallet", "Add Money Request (pending)", amount, "Add");
            m.balance -= amount;
            row.put("bat_number", id);
            row.put("game_name", form.get("PaymentType"));
            return message("success", "Add Money Request has been sent");
        });

        // A withdrawal takes the points from the balance at once (the admin pays them out).
        server.on("withdrawalrequest.php", form -> {
            StandInServer.Member m = server.members.get(form.get("member_id"));
            int amount = amount(form.get("amount"));
            if (m == null || amount <= 0) return StandInServer.status("failure");
            if (amount > m.balance) return StandInServer.status("Low Wallet Balance");
            server.record(m, "wallet", "Withdrawal Request", amount, "Sub");
            return newBalance("Processing", m);
        });

        // A transfer moves points from the member to the member with that mobile number. Every
        // status but success is shown to the member as it stands.
        server.on("moneytransfer.php", form -> {
            StandInServer.Member m = server.members.get(form.get("member_id"));
            StandInServer.Member to = server.memberByMobile(String.valueOf(form.get("mobile")));
            int amount = amount(form.get("amount"));
            if (m == null || amount <= 0) return StandInServer.status("failure");
            if (!"Active".equalsIgnoreCase(m.transferStatus)) return StandInServer.status("Transfer Deactivated");
            if (to == null || to == m) return StandInServer.status("Invalid Mobile Number");
            if (amount > m.balance) return StandInServer.status("Low Wallet Balance");
            Map<String, String> sent = server.record(m, "wallet", "Transfer to " + to.name + " (" + to.mobile + ")", amount, "Sub");
            Map<String, String> received = server.record(to, "wallet", "Transfer from " + m.name + " (" + m.mobile + ")", amount, "Add");
            sent.put("SenderName", m.name);
            sent.put("ReciverName", to.name);
            received.put("SenderName", m.name);
            received.put("ReciverName", to.name);
            return newBalance("success", m);
        });

        // The histories, newest first, each from its kind of ledger rows:
        // GetWalletTransactionHistory.php (wallet page and TransectionHistory): deposits,
        // withdrawals and transfers, kind "wallet".
        server.on("GetWalletTransactionHistory.php", form -> history(form, "wallet"));
        // transectionHistory.php (BidHistoryFragment, with a date range): bets, kind "bid".
        server.on("transectionHistory.php", form -> history(form, "bid"));
        // GetWinningTransactionDetails.php (WinningHistoryFrgment, with a date range): wins,
        // kind "winning".
        server.on("GetWinningTransactionDetails.php", form -> history(form, "winning"));

        // Bank details and the three UPI numbers, each kind with its own field and status word.
        server.on("updateMemberPaymentDetails.php", form -> {
            StandInServer.Member m = server.members.get(form.get("member_id"));
            String kind = String.valueOf(form.get("status"));
            if (m == null) return StandInServer.status("failure");
            if (kind.equals("bank") && filled(form, "ac_holder_name", "account_no", "ifsc_code", "bank_name", "branch_name")) {
                m.accountHolder = form.get("ac_holder_name");
                m.accountNo = form.get("account_no");
                m.ifsc = form.get("ifsc_code");
                m.bankName = form.get("bank_name");
                m.branch = form.get("branch_name");
                return StandInServer.status("Banksuccess");
            } else if (kind.equals("paytmNo") && filled(form, "mobileno")) {
                m.paytm = form.get("mobileno");
                return message("Paytmsuccess", "Paytm number updated");
            } else if (kind.equals("phonepeNo") && filled(form, "phone_pay_no")) {
                m.phonePe = form.get("phone_pay_no");
                return message("Phonepesuccess", "PhonePe number updated");
            } else if (kind.equals("googlePay") && filled(form, "google_pay_no")) {
                m.googlePay = form.get("google_pay_no");
                return message("GooglePaysuccess", "Google Pay number updated");
            }
            return message("failure", "Details not updated");
        });

        server.on("change_password.php", form -> {
            StandInServer.Member m = server.members.get(form.get("member_id"));
            if (m == null) return StandInServer.status("failure");
            if (!m.password.equals(form.get("member_password_old"))) return StandInServer.status("Old Password Is Wrong");
            if (!filled(form, "new_password")) return StandInServer.status("Enter New Password");
            m.password = form.get("new_password");
            return StandInServer.status("success");
        });
    }

    private JsonObject history(Map<String, String> form, String kind) {
        if (!server.members.containsKey(form.get("member_id"))) return StandInServer.status("failure");
        List<Map<String, String>> rows = server.rows(form.get("member_id"), kind, form.get("date_from"), form.get("date_to"));
        rows.sort(Comparator.comparing((Map<String, String> row) -> row.get("transaction_update_date"))
                .thenComparing(row -> Integer.parseInt(row.get("transaction_id"))).reversed());
        // The screens show "No Any Transactions" for a reply other than success.
        return rows.isEmpty() ? StandInServer.status("No Transactions") : StandInServer.list("TransectionHistoryList", rows);
    }

    private void rate(String game, String amount) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("gameName", game);
        row.put("gameAmount", amount);
        gameRates.add(row);
    }

    private static boolean filled(Map<String, String> form, String... keys) {
        for (String key : keys) {
            if (form.get(key) == null || form.get(key).trim().isEmpty()) return false;
        }
        return true;
    }

    /** A whole number of points, or -1. */
    private static int amount(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static JsonObject message(String status, String message) {
        JsonObject reply = StandInServer.status(status);
        reply.addProperty("Message", message);
        return reply;
    }

    private static JsonObject newBalance(String status, StandInServer.Member m) {
        JsonObject reply = StandInServer.status(status);
        reply.addProperty("newbalance", String.valueOf(m.balance));
        return reply;
    }
}
