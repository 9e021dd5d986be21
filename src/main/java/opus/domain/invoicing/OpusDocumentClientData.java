/*
 * Six client strings stored as passed, with no parsing or validation.
 */
package opus.domain.invoicing;

public class OpusDocumentClientData {

    /**
     * Numeric-looking values such as clientRut stay text, so leading zeros and formatting are kept
     * exactly as given.
     */
    private String clientRut, clientId, clientDesc, clientAddress, clientTelephone, clientLocality;

    public OpusDocumentClientData(String clientRut, String clientId, String clientDesc, String clientAddress, String clientTelephone, String clientLocality) {
        this.clientRut = clientRut;
        this.clientId = clientId;
        this.clientDesc = clientDesc;
        this.clientAddress = clientAddress;
        this.clientTelephone = clientTelephone;
        this.clientLocality = clientLocality;
    }

    public String getClientRut() {
        return clientRut;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientDesc() {
        return clientDesc;
    }

    public String getClientAddress() {
        return clientAddress;
    }

    public String getClientTelephone() {
        return clientTelephone;
    }

    public String getClientLocality() {
        return clientLocality;
    }
}
