package standin;

/**
 * The stand-in server's endpoints for Gali Deshawar, star line and roulette.
 */
public class Games {

    private final StandInServer server;

    Games(StandInServer server) {
        this.server = server;
    }
}
