/*
 * Identifies a document by number, movement code and description, seller, terminal and date.
 */
package opus.domain.invoicing;

import java.util.Date;

public class OpusDocumentHeader {

    /**
     * CreoSqlTest shows number, codMovId and terminal copied into cabDocumentos and into every
     * viasDocumentos row.
     */
    private String number, codMovId, codMovDesc, sellerId, sellerDsc, terminal;
    private Date date;

    public OpusDocumentHeader(String number, String codMovId, String codMovDesc, String sellerId, String sellerDsc, String terminal, Date date) {
        this.number = number;
        this.codMovId = codMovId;
        this.codMovDesc = codMovDesc;
        this.sellerId = sellerId;
        this.sellerDsc = sellerDsc;
        this.terminal = terminal;
        this.date = date;
    }

    public String getNumber() {
        return number;
    }

    public String getCodMovId() {
        return codMovId;
    }

    public String getCodMovDesc() {
        return codMovDesc;
    }

    public String getSellerId() {
        return sellerId;
    }

    public String getSellerDsc() {
        return sellerDsc;
    }

    public String getTerminal() {
        return terminal;
    }

    public Date getDate() {
        return date;
    }
}
