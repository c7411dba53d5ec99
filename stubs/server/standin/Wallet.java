package standin;

/**
 * The stand-in server's endpoints for the wallet and account screens: deposits, withdrawals, transfers, histories, payment details, password.
 */
public class Wallet {

    private final StandInServer server;

    Wallet(StandInServer server) {
        this.server = server;
    }
}
