// Stand-in for the card-terminal service's generated response class: the answer to a purchase
// query. Its texts start empty.
package org.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse;

public class PurchaseQueryResponse extends Response {

    private String authorizationCode = "", issuer = "", batch = "", ticket = "", posResponseCode = "", cardNumber = "", taxRefund = "";

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public void setAuthorizationCode(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    public String getIssuer() {
        return issuer;
    }

    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getPosResponseCode() {
        return posResponseCode;
    }

    public void setPosResponseCode(String posResponseCode) {
        this.posResponseCode = posResponseCode;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getTaxRefund() {
        return taxRefund;
    }

    public void setTaxRefund(String taxRefund) {
        this.taxRefund = taxRefund;
    }
}
