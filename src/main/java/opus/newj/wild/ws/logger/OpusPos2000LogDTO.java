/*
 * Holds eighteen values that LoggerController binds, in constructor order, to the eighteen columns
 * of pos2000Log. There are no setters, so a record is fixed once built. Field4, field7, field10
 * and field13 are named by their position in that order: they are the 4th, 7th, 10th and 13th
 * values of the constructor and of the insert.
 */
package opus.newj.wild.ws.logger;

import java.util.GregorianCalendar;

/**
 * One exchange with the card-terminal service, as it is logged. The fields named by position are
 * passed by the dialog without a meaning of their own.
 */
public class OpusPos2000LogDTO {

    /**
     * The terminal value must fit the varchar(2) column it is written to, as "01" does.
     */
    private String authorizationCode, responseCode, field4, issuer, field7, posResponseCode, branch, cardNumber, terminal;
    /**
     * Must be non-null: savePos200Log calls getTimeInMillis on it to build the timestamp.
     */
    private GregorianCalendar date;
    /**
     * Batch and ticket are ints here and in the table, while PosManualDto keeps them as typed
     * text.
     */
    private int batch, ticket, field13, transactionNumber;
    /**
     * The only boxed number, so it may be null; LoggerController binds it with setObject rather
     * than a typed setter.
     */
    private Long transactionId;
    private boolean field10;
    private long posId;
    /**
     * A short to match the smallint logType column; int literals need a cast when passed.
     */
    private short type;

    /**
     * Parameters follow the same order as the insert's placeholders, so adding a field means
     * changing both places in step.
     */
    public OpusPos2000LogDTO(String authorizationCode, String responseCode, GregorianCalendar date, String field4, String issuer,
            int batch, String field7, int ticket, Long transactionId, boolean field10, long posId, String posResponseCode,
            int field13, String branch, String cardNumber, String terminal, short type, int transactionNumber) {
        this.authorizationCode = authorizationCode;
        this.responseCode = responseCode;
        this.date = date;
        this.field4 = field4;
        this.issuer = issuer;
        this.batch = batch;
        this.field7 = field7;
        this.ticket = ticket;
        this.transactionId = transactionId;
        this.field10 = field10;
        this.posId = posId;
        this.posResponseCode = posResponseCode;
        this.field13 = field13;
        this.branch = branch;
        this.cardNumber = cardNumber;
        this.terminal = terminal;
        this.type = type;
        this.transactionNumber = transactionNumber;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public GregorianCalendar getDate() {
        return date;
    }

    public String getField4() {
        return field4;
    }

    public String getIssuer() {
        return issuer;
    }

    public int getBatch() {
        return batch;
    }

    public String getField7() {
        return field7;
    }

    public int getTicket() {
        return ticket;
    }

    public Long getTransactionId() {
        return transactionId;
    }

    public boolean isField10() {
        return field10;
    }

    public long getPosId() {
        return posId;
    }

    public String getPosResponseCode() {
        return posResponseCode;
    }

    public int getField13() {
        return field13;
    }

    public String getBranch() {
        return branch;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getTerminal() {
        return terminal;
    }

    public short getType() {
        return type;
    }

    public int getTransactionNumber() {
        return transactionNumber;
    }
}
