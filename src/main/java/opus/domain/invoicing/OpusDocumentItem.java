/*
 * One invoice line with its product, amounts and serial ids.
 */
package opus.domain.invoicing;

import java.util.List;

public class OpusDocumentItem {

    private String id, productId, productDescription;
    /**
     * The three amounts are independent: total is not computed from quantity × price. In Ejemplo,
     * 2 × 150 = 300 is supplied by the caller.
     */
    private double quantity, price, total;
    /**
     * Shown callers pass an empty list when a line has no series rather than null; CreoSqlTest
     * shows the ids written two per row.
     */
    private List<OpusDocumentSerie> listSeries;

    public OpusDocumentItem(String id, String productId, String productDescription, double quantity, double price, double total, List<OpusDocumentSerie> listSeries) {
        this.id = id;
        this.productId = productId;
        this.productDescription = productDescription;
        this.quantity = quantity;
        this.price = price;
        this.total = total;
        this.listSeries = listSeries;
    }

    public String getId() {
        return id;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public double getQuantity() {
        return quantity;
    }

    public double getPrice() {
        return price;
    }

    public double getTotal() {
        return total;
    }

    public List<OpusDocumentSerie> getListSeries() {
        return listSeries;
    }
}
