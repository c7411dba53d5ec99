package standin;

/**
 * The stand-in server's endpoints for the home screen's extras, notifications and chat.
 */
public class Home {

    private final StandInServer server;

    Home(StandInServer server) {
        this.server = server;
    }
}
