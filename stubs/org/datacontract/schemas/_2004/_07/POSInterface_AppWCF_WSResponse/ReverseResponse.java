// Stand-in for the card-terminal service's generated response class: the answer to a purchase reverse.
package org.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse;

public class ReverseResponse extends Response {
}
