// Stand-in for the card-terminal service's generated request class: a purchase query.
package org.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest;

public class PurchaseQueryRequest extends Request {
}
