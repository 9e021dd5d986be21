/*
 * Groups one invoice's conditions, header, client, amounts, earlier documents and items, stored
 * exactly as passed and handed back by getters. CreoSql reads it to fill its tables; CreoSqlTest
 * shows previos joined into the header's docPrevio and the items' series written to
 * insumosDocumentos.
 */
package opus.domain.invoicing;

import java.util.List;

public class OpusDocument {

    private OpusDocumentConditions conditions;
    private OpusDocumentHeader header;
    private OpusDocumentClientData clientData;
    private OpusDocumentAmounts amounts;
    /**
     * An empty list leaves docPrevio empty, as sinDocumentoPrevioQuedaVacio checks.
     */
    private List<OpusDocumentPreviousData> previos;
    private List<OpusDocumentItem> items;

    public OpusDocument(OpusDocumentConditions conditions, OpusDocumentHeader header, OpusDocumentClientData clientData,
            OpusDocumentAmounts amounts, List<OpusDocumentPreviousData> previos, List<OpusDocumentItem> items) {
        this.conditions = conditions;
        this.header = header;
        this.clientData = clientData;
        this.amounts = amounts;
        this.previos = previos;
        this.items = items;
    }

    public OpusDocumentConditions getConditions() {
        return conditions;
    }

    public OpusDocumentHeader getHeader() {
        return header;
    }

    public OpusDocumentClientData getClientData() {
        return clientData;
    }

    public OpusDocumentAmounts getAmounts() {
        return amounts;
    }

    public List<OpusDocumentPreviousData> getPrevios() {
        return previos;
    }

    public List<OpusDocumentItem> getItems() {
        return items;
    }
}
