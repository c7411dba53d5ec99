package standin;

/**
 * The stand-in server's endpoints for signing in: login, registration with OTP, forgotten password and passcode, passcode login.
 */
public class Accounts {

    private final StandInServer server;

    Accounts(StandInServer server) {
        this.server = server;
    }
}
