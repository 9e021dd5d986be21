package opus.domain.invoicing;

/**
 * Holds one serial id; CreoSqlTest shows ids stored two per row.
 */
public class OpusDocumentSerie {

    private String serieId;

    public OpusDocumentSerie(String serieId) {
        this.serieId = serieId;
    }

    public String getSerieId() {
        return serieId;
    }
}
