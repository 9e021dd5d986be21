/*
 * Pairs a payment-way text with a currency symbol; CreoSqlTest finds them in desFormaPago and
 * simboloMoneda.
 */
package opus.domain.invoicing;

public class OpusDocumentConditions {

    private String payWayDsc, currencySim;

    public OpusDocumentConditions(String payWayDsc, String currencySim) {
        this.payWayDsc = payWayDsc;
        this.currencySim = currencySim;
    }

    public String getPayWayDsc() {
        return payWayDsc;
    }

    public String getCurrencySim() {
        return currencySim;
    }
}
