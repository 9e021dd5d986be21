package opus.pos2000.itd;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

import org.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest.CancelPurchaseRequest;
import org.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest.PurchaseQueryRequest;
import org.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest.ReverseRequest;
import org.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.CancelPurchaseResponse;
import org.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.PurchaseQueryResponse;
import org.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.ReverseResponse;

/**
 * Client of the card-terminal service at "host:port". Each call opens one connection, sends the
 * request as one serialized object and reads the answer back the same way. A failed connect or a
 * connection closed without an answer is thrown to the caller.
 */
public class OpusToPos2000Java {

    private String host;
    private int port;

    public OpusToPos2000Java(String ipPuerto) {
        int dosPuntos = ipPuerto.lastIndexOf(':');
        host = ipPuerto.substring(0, dosPuntos);
        port = Integer.parseInt(ipPuerto.substring(dosPuntos + 1));
    }

    public PurchaseQueryResponse processFinancialPurchaseQuery(PurchaseQueryRequest req) throws IOException, ClassNotFoundException {
        // An answer of another class fails here with ClassCastException.
        return (PurchaseQueryResponse) envio(req);
    }

    public CancelPurchaseResponse cancelFinancialPurchase(CancelPurchaseRequest req) throws IOException, ClassNotFoundException {
        return (CancelPurchaseResponse) envio(req);
    }

    public ReverseResponse processFinancialReverse(ReverseRequest req) throws IOException, ClassNotFoundException {
        return (ReverseResponse) envio(req);
    }

    /**
     * One socket per request, closed on return or on any exception.
     */
    private Object envio(Object req) throws IOException, ClassNotFoundException {
        try (Socket socket = new Socket(host, port)) {
            // The output stream is made and flushed before the input stream is opened. The
            // ObjectInputStream constructor blocks until the peer's stream header arrives, and the
            // peer's header can only follow once it has read ours.
            ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
            out.writeObject(req);
            out.flush();
            return new ObjectInputStream(socket.getInputStream()).readObject();
        }
    }
}
