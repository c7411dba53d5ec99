package standin;

/**
 * The stand-in server's endpoints for market betting: game tabs, bets of each type, open game, jantari, charts.
 */
public class Betting {

    private final StandInServer server;

    Betting(StandInServer server) {
        this.server = server;
    }
}
