// Stand-in for the card-terminal service's generated request classes: the fields its three
// requests share, with the members that the dialog and the terminal-service stand-in call.
package org.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest;

import java.io.Serializable;

public abstract class Request implements Serializable {

    /**
     * Of these, only posID, branch and the transaction id have getters in this stub.
     */
    private String posID, systemId, branch, clientAppId, userId, transactionDateTimeyyyyMMddHHmmssSSS;
    private Long transacctionId;

    public String getPosID() {
        return posID;
    }

    public void setPosID(String posID) {
        this.posID = posID;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setClientAppId(String clientAppId) {
        this.clientAppId = clientAppId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTransactionDateTimeyyyyMMddHHmmssSSS(String transactionDateTimeyyyyMMddHHmmssSSS) {
        this.transactionDateTimeyyyyMMddHHmmssSSS = transactionDateTimeyyyyMMddHHmmssSSS;
    }

    public Long getTransacctionId() {
        return transacctionId;
    }

    public void setTransacctionId(Long transacctionId) {
        this.transacctionId = transacctionId;
    }
}
