// Stand-in for the card-terminal service's generated response classes: the answer code that all
// its responses carry.
package org.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse;

import java.io.Serializable;

public abstract class Response implements Serializable {

    private int responseCode;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }
}
