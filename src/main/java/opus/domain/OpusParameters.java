/*
 * Carries a user and terminal pair, fixed at construction and read through getters.
 */
package opus.domain;

public class OpusParameters {

    private String user, terminal;

    public OpusParameters(String user, String terminal) {
        this.user = user;
        this.terminal = terminal;
    }

    public String getUser() {
        return user;
    }

    public String getTerminal() {
        return terminal;
    }
}
