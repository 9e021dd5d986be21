/*
 * Holds what the cashier typed into PosManualUI: four raw text values and the IVA-return tick.
 * Nothing trims or parses them, so an empty field arrives as an empty string and not as null.
 */
package puntoventa;

public class PosManualDto {

    private String autCode, batch, ticket, ley;
    private boolean devuelveIva;

    public PosManualDto(String autCode, String batch, String ticket, String ley, boolean devuelveIva) {
        this.autCode = autCode;
        this.batch = batch;
        this.ticket = ticket;
        this.ley = ley;
        this.devuelveIva = devuelveIva;
    }

    public String getAutCode() {
        return autCode;
    }

    public String getBatch() {
        return batch;
    }

    public String getTicket() {
        return ticket;
    }

    public String getLey() {
        return ley;
    }

    public boolean isDevuelveIva() {
        return devuelveIva;
    }
}
