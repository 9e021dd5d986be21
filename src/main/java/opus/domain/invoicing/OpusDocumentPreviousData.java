/*
 * Points to an earlier document by number, type and code; CreoSqlTest shows one stored as
 * 1001/RE/02 in docPrevio.
 */
package opus.domain.invoicing;

public class OpusDocumentPreviousData {

    private String prevNumDoc, prevTT, prevCM;

    public OpusDocumentPreviousData(String prevNumDoc, String prevTT, String prevCM) {
        this.prevNumDoc = prevNumDoc;
        this.prevTT = prevTT;
        this.prevCM = prevCM;
    }

    public String getPrevNumDoc() {
        return prevNumDoc;
    }

    public String getPrevTT() {
        return prevTT;
    }

    public String getPrevCM() {
        return prevCM;
    }
}
