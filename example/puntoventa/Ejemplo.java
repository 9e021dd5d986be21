/*
 * Builds a fixed three-line invoice, lists its rows as CreoSql stores them, then runs one
 * card-payment request and prints its outcome and the rows it logged. The invoice part and the
 * payment part share nothing but the process. The payment part wires DatosGenerales and
 * RespuestaPos through InicioVentas and VariablesGlobales into SolicitudPos2000. It also hands
 * SolicitudPos2000 a LoggerController on an in-memory database and a trace file. After llamador
 * returns, the log table is read back over that same connection.
 */
package puntoventa;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import opus.domain.OpusParameters;
import opus.domain.invoicing.OpusDocument;
import opus.domain.invoicing.OpusDocumentAmounts;
import opus.domain.invoicing.OpusDocumentClientData;
import opus.domain.invoicing.OpusDocumentConditions;
import opus.domain.invoicing.OpusDocumentHeader;
import opus.domain.invoicing.OpusDocumentItem;
import opus.domain.invoicing.OpusDocumentPreviousData;
import opus.domain.invoicing.OpusDocumentSerie;
import opus.domain.invoicing.RespuestaPosItd;
import opus.domain.invoicing.RespuestaPosPOS;
import opus.ws.persistence.log.LoggerController;

import org.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.PurchaseQueryResponse;

/**
 * Plays the calling program: prints an invoice through CreoSql, then asks the card-terminal
 * service at the "host:port" given as argument to authorise the purchase.
 */
public class Ejemplo {

    public static void main(String[] args) throws Exception {
        // The amounts are consistent by hand: the line totals 800 + 300 + 100 give the net 1200,
        // and 1200 + 264 gives the total 1464. No code here computes or checks them.
        OpusDocument odoc = new OpusDocument(new OpusDocumentConditions("Contado", "$"),
                new OpusDocumentHeader("1024", "FC", "Factura contado", "7", "Ana", "01", new Date()),
                new OpusDocumentClientData("210000000012", "345", "Juan Pérez", "Rivera 1234", "2900 0000", "Montevideo"),
                new OpusDocumentAmounts(1464, 1200, 264),
                Collections.singletonList(new OpusDocumentPreviousData("1001", "RE", "01")),
                Arrays.asList(new OpusDocumentItem("1", "A10", "Taladro", 1, 800, 800, Arrays.asList(new OpusDocumentSerie("S-1"), new OpusDocumentSerie("S-2"))),
                        new OpusDocumentItem("2", "B20", "Mechas", 2, 150, 300, Collections.<OpusDocumentSerie>emptyList()),
                        new OpusDocumentItem("3", "C30", "Guantes", 4, 25, 100, Collections.<OpusDocumentSerie>emptyList())));
        // Each joined row repeats header columns beside one item, and the subquery adds the number
        // of viasDocumentos rows as the column vias on every row.
        try (CreoSql factura = new CreoSql(odoc, "SELECT c.nroDocumento, c.totalGral, c.docPrevio, c.fecha, i.item, i.desArticulo, i.totalLinea,"
                + " (SELECT COUNT(*) FROM viasDocumentos) vias FROM cabDocumentos c JOIN itemsDocumentos i ON i.nroDocumento = c.nroDocumento ORDER BY i.item")) {
            // The rows are printed inside the try because the try closes the CreoSql as soon as
            // this line ends.
            imprimo(factura.obtengoResultSet());
        }

        // args[0] must be "host:port", and it is split at its last colon; running with no argument
        // fails here with ArrayIndexOutOfBoundsException.
        DatosGenerales datos = new DatosGenerales(args[0], "1", "EMP", "10", "3");
        // Code 00 carries action A, which approves, and 05 carries R; the terminal codes 5 and 11
        // are numbers written as text.
        RespuestaPos respuestas = new RespuestaPos(
                Arrays.asList(new RespuestaPosPOS("00", "Aprobada", "A"), new RespuestaPosPOS("05", "Denegada", "R")),
                Arrays.asList(new RespuestaPosItd("5", "Terminal ocupada"), new RespuestaPosItd("11", "Tarjeta no leída")));
        // The in-memory database belongs to this connection, and the last query reads the log
        // through the same connection.
        Connection log = DriverManager.getConnection("jdbc:hsqldb:mem:ejemplolog");
        // The trace writer is closed, and so flushed, when the payment block ends, whether or not
        // the request succeeded.
        try (BufferedWriter bw = new BufferedWriter(new FileWriter("pos2000-traza.txt"))) {
            // Building the LoggerController here creates pos2000Log at once, so the closing query
            // finds the table even when no exchange was logged.
            SolicitudPos2000 solicitud = new SolicitudPos2000(null, true, new OpusParameters("cajero", "01"), System.currentTimeMillis(), null,
                    new VariablesGlobales(new InicioVentas(respuestas, datos)), "1", new LoggerController(log), "V", bw);
            PurchaseQueryResponse res = solicitud.llamador();
            // A null response counts as not approved; otherwise the authorisation code from the
            // service is shown.
            System.out.println(res == null ? "Pago no aprobado" : "Pago aprobado, autorizacion " + res.getAuthorizationCode());
        }
        imprimo(log.createStatement().executeQuery("SELECT logType, responseCode, posResponseCode, authorizationCode, batch, ticket FROM pos2000Log"));
        // The process ends with status 0 once the log is printed, whatever threads are still
        // running.
        System.exit(0);
    }

    /**
     * Prints each row as label=value pairs separated by two spaces; an empty result prints
     * nothing.
     */
    private static void imprimo(ResultSet rs) throws Exception {
        while (rs.next()) {
            StringBuilder fila = new StringBuilder();
            // JDBC columns are numbered from 1, so the loop runs from 1 to the column count
            // inclusive.
            for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                fila.append(rs.getMetaData().getColumnLabel(i)).append('=').append(rs.getString(i)).append("  ");
            }
            System.out.println(fila);
        }
    }
}
