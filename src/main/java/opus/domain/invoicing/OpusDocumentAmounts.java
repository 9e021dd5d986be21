/*
 * Total, net and IVA as doubles; nothing checks that net plus IVA equals total, e.g. 1011.89 +
 * 222.61 = 1234.50 in CreoSqlTest.
 */
package opus.domain.invoicing;

public class OpusDocumentAmounts {

    private double totalAmount, netAmount, ivaAmount;

    public OpusDocumentAmounts(double totalAmount, double netAmount, double ivaAmount) {
        this.totalAmount = totalAmount;
        this.netAmount = netAmount;
        this.ivaAmount = ivaAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getNetAmount() {
        return netAmount;
    }

    public double getIvaAmount() {
        return ivaAmount;
    }
}
