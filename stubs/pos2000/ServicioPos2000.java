// Stand-in for the card-terminal service, which drives the real card terminals and is not rebuilt
// here. It speaks the wire that OpusToPos2000Java uses (one serialized request and one serialized
// answer per connection) and answers purchase queries from a script of codes:
//   java pos2000.ServicioPos2000 PORT CODE...
// Each query of a transaction id takes that transaction's next code, and the last one repeats. A
// code may carry the POS answer after a slash ("0/00"); "x" closes the connection without an
// answer. Cancel and reverse requests are answered 0.
package pos2000;

import java.io.Closeable;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

import org.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest.CancelPurchaseRequest;
import org.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest.PurchaseQueryRequest;
import org.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest.Request;
import org.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.CancelPurchaseResponse;
import org.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.PurchaseQueryResponse;
import org.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.ReverseResponse;

public class ServicioPos2000 extends Thread implements Closeable {

    private final ServerSocket servidor;
    private final String[] codigos;
    private final Map<Long, Integer> pasos = new HashMap<>();
    /** The stand-in never closes a batch, so every approval falls in batch 1. */
    private static final int LOTE = 1;
    private int tickets;

    /** Listens on the port (0 takes a free one) and starts answering. */
    public ServicioPos2000(int puerto, String... codigos) throws IOException {
        servidor = new ServerSocket(puerto);
        this.codigos = codigos;
        start();
    }

    public static void main(String[] args) throws IOException {
        String[] codigos = java.util.Arrays.copyOfRange(args, 1, args.length);
        System.out.println("escuchando en " + new ServicioPos2000(Integer.parseInt(args[0]), codigos).getPuerto());
    }

    public int getPuerto() {
        return servidor.getLocalPort();
    }

    @Override
    public void run() {
        while (!servidor.isClosed()) {
            try (Socket socket = servidor.accept()) {
                Request req = (Request) new ObjectInputStream(socket.getInputStream()).readObject();
                Object respuesta = respondo(req);
                System.out.println(req.getClass().getSimpleName() + " trx " + req.getTransacctionId() + " pos " + req.getPosID() + " -> " + describo(respuesta));
                if (respuesta != null) {
                    ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
                    out.writeObject(respuesta);
                    out.flush();
                }
            } catch (IOException | ClassNotFoundException ex) {
                if (!servidor.isClosed()) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /** The answer to a request, or null to close the connection without one. */
    private Object respondo(Request req) {
        if (!(req instanceof PurchaseQueryRequest)) {
            return req instanceof CancelPurchaseRequest ? new CancelPurchaseResponse() : new ReverseResponse();
        }
        int paso = pasos.merge(req.getTransacctionId(), 1, Integer::sum) - 1;
        String[] codigo = codigos[Math.min(paso, codigos.length - 1)].split("/");
        if (codigo[0].equals("x")) {
            return null;
        }
        PurchaseQueryResponse res = new PurchaseQueryResponse();
        res.setResponseCode(Integer.parseInt(codigo[0]));
        if (codigo.length > 1) {
            res.setPosResponseCode(codigo[1]);
        }
        if (res.getResponseCode() == 0) {
            tickets++;
            res.setAuthorizationCode(req.getPosID() + "-" + tickets);
            res.setBatch(String.valueOf(LOTE));
            res.setTicket(String.valueOf(tickets));
        }
        return res;
    }

    private static String describo(Object respuesta) {
        if (respuesta instanceof PurchaseQueryResponse) {
            PurchaseQueryResponse res = (PurchaseQueryResponse) respuesta;
            return res.getResponseCode() + "/" + res.getPosResponseCode() + " autorizacion " + res.getAuthorizationCode() + " lote " + res.getBatch() + " ticket " + res.getTicket();
        }
        return respuesta == null ? "conexion cerrada sin respuesta" : "0";
    }

    @Override
    public void close() throws IOException {
        servidor.close();
    }
}
