package standin;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in for the club's server: the endpoints for signing in (login, registration
 * with OTP, forgotten password and passcode, passcode login).
 * An OTP is four digits, a fresh one for each send request; it is printed instead of sent by SMS,
 * and {@link #otpFor} tells it. A number whose OTP was verified may register (if new) or set a
 * new password (if a member's), once.
 */
public class Accounts {

    private final StandInServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> otps = new HashMap<>();
    private final Set<String> verified = new HashSet<>();
    /** The referid each registered member was sent with, by member id. */
    public final Map<String, String> referredBy = new HashMap<>();

    Accounts(StandInServer server) {
        this.server = server;
        server.on("userLogin.php", form -> {
            StandInServer.Member m = server.memberByMobile(form.get("mobileNum"));
            if (m == null || !m.password.equals(form.get("password"))) return StandInServer.status("invalid");
            if (m.status.equalsIgnoreCase("suspended")) return StandInServer.status("suspended");
            JsonObject reply = StandInServer.status("success");
            reply.addProperty("member_id", m.id);
            reply.addProperty("name", m.name);
            reply.addProperty("mobile", m.mobile);
            return reply;
        });
        server.on("otpVerificationRegistration.php", form -> {
            String mobile = form.get("mobileNum");
            if ("1".equals(form.get("status"))) return verify(mobile, form.get("otp"));
            return server.memberByMobile(mobile) != null ? StandInServer.status("allReadyExist") : issue(mobile);
        });
        server.on("userRegistration.php", form -> {
            String mobile = form.get("mobileNum");
            if (!verified.remove(mobile) || server.memberByMobile(mobile) != null) return StandInServer.status("failure");
            StandInServer.Member m = server.addMember(form.get("name"), mobile, form.get("password"), form.get("member_passcode"), 0);
            m.email = form.getOrDefault("email", "");
            m.status = "pending";
            referredBy.put(m.id, form.getOrDefault("referid", ""));
            JsonObject reply = StandInServer.status("success");
            reply.addProperty("member_id", m.id);
            reply.addProperty("MemberStatus", m.status);
            return reply;
        });
        server.on("otpVerificationForgatePass.php", form -> {
            String mobile = form.get("mobileNum");
            if ("1".equals(form.get("status"))) return verify(mobile, form.get("otp"));
            return server.memberByMobile(mobile) == null ? StandInServer.status("Mobile number not registered") : issue(mobile);
        });
        server.on("forgatePassword.php", form -> {
            StandInServer.Member m = server.memberByMobile(form.get("mobileNum"));
            if (m == null || !verified.remove(m.mobile)) return StandInServer.status("failure");
            m.password = form.get("password");
            return StandInServer.status("success");
        });
        server.on("forgatePasscode.php", form -> {
            StandInServer.Member m = server.members.get(form.get("member_id"));
            if (m == null || !m.password.equals(form.get("memberPassword"))) return StandInServer.status("invalidPassword");
            m.passcode = form.get("member_passcode");
            return StandInServer.status("success");
        });
        server.on("passcode.php", form -> {
            StandInServer.Member m = server.members.get(form.get("memberId"));
            return StandInServer.status(m != null && m.passcode.equals(form.get("passcode")) ? "success" : "invalid");
        });
    }

    /** The OTP last issued to the number, or null. */
    public String otpFor(String mobile) {
        synchronized (server) {
            return otps.get(mobile);
        }
    }

    private JsonObject issue(String mobile) {
        String otp = String.format("%04d", random.nextInt(10000));
        otps.put(mobile, otp);
        verified.remove(mobile);
        System.out.println("Stand-in server: OTP for " + mobile + " is " + otp);
        return StandInServer.status("success");
    }

    private JsonObject verify(String mobile, String otp) {
        if (otp == null || !otp.equals(otps.get(mobile))) return StandInServer.status("Incorrect");
        otps.remove(mobile);
        verified.add(mobile);
        return StandInServer.status("success");
    }
}
