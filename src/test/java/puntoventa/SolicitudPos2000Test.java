package puntoventa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.IOException;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import opus.domain.OpusParameters;
import opus.domain.invoicing.RespuestaPosItd;
import opus.domain.invoicing.RespuestaPosPOS;
import opus.ws.persistence.log.LoggerController;

import org.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.PurchaseQueryResponse;
import org.junit.After;
import org.junit.Test;

import pos2000.ServicioPos2000;

public class SolicitudPos2000Test {

    /**
     * Static so the database name stays unique across tests: JUnit makes a new instance per test,
     * and a named mem database with the same name would be shared within the JVM.
     */
    private static int bases;
    private final List<Closeable> abiertos = new ArrayList<>();
    /**
     * Replaced by each pago call, so tipos reads only the log of the most recent call.
     */
    private Connection log;

    /** Runs llamador against the stand-in on a free port, scripted with the given codes. */
    private PurchaseQueryResponse pago(Contestador cajero, String... codigos) throws Exception {
        ServicioPos2000 servicio = new ServicioPos2000(0, codigos);
        abiertos.add(servicio);
        abiertos.add(cajero);
        // A fresh database per call keeps earlier calls' rows out of tipos, which is why
        // errorDelTerminalCancelaOReversa can expect "7 7 6" after "7 7 8".
        log = DriverManager.getConnection("jdbc:hsqldb:mem:log" + (++bases));
        RespuestaPos respuestas = new RespuestaPos(
                Arrays.asList(new RespuestaPosPOS("00", "Aprobada", "A"), new RespuestaPosPOS("05", "Denegada", "R")),
                Arrays.asList(new RespuestaPosItd("5", "Terminal ocupada")));
        DatosGenerales datos = new DatosGenerales("localhost:" + servicio.getPuerto(), "1", "EMP", "10", "3");
        return new SolicitudPos2000(null, true, new OpusParameters("cajero", "01"), 77L, null, new VariablesGlobales(new InicioVentas(respuestas, datos)),
                "1", new LoggerController(log), "V", new BufferedWriter(new StringWriter())).llamador();
    }

    private String tipos() throws Exception {
        StringBuilder sb = new StringBuilder();
        ResultSet rs = log.createStatement().executeQuery("SELECT logType FROM pos2000Log");
        while (rs.next()) {
            // Joins the codes with single spaces, e.g. rows 7, 7, 8 give "7 7 8".
            sb.append(sb.length() > 0 ? " " : "").append(rs.getShort(1));
        }
        return sb.toString();
    }

    @After
    public void cierro() throws IOException {
        // Closing the server socket ends ServicioPos2000's accept loop.
        for (Closeable c : abiertos) {
            c.close();
        }
    }

    @Test
    public void aprobada() throws Exception {
        Contestador cajero = new Contestador(null, null);
        PurchaseQueryResponse res = pago(cajero, "10", "0/00");
        assertEquals("1-1", res.getAuthorizationCode());
        assertEquals("00", res.getPosResponseCode());
        assertEquals(Arrays.asList("Solicitud aprobada\nAprobada"), cajero.textos);
        // One 7 for each of the two answered queries.
        assertEquals("7 7", tipos());
    }

    @Test
    public void codigoCeroSinAprobacion() throws Exception {
        Contestador cajero = new Contestador(null, null);
        assertNull(pago(cajero, "0/05"));
        // The same cajero is reused, so textos holds both calls' messages: 05 maps to Denegada,
        // while 99 has no mapping and falls to the generic error.
        assertNull(pago(cajero, "0/99"));
        assertEquals(Arrays.asList("Solicitud rechazada\nDenegada", "Error al procesar solicitud\n Contacte con un administrador"), cajero.textos);
    }

    @Test
    public void errorDelTerminalCancelaOReversa() throws Exception {
        Contestador cajero = new Contestador(null, null);
        assertNull(pago(cajero, "10", "5"));
        // After code 10 the failure ends in an 8, the same entry the cashier's cancel writes
        // below; after code 12 it ends in a 6.
        assertEquals("7 7 8", tipos());
        assertNull(pago(cajero, "12", "5"));
        assertEquals("7 7 6", tipos());
        assertEquals(Arrays.asList("Error al procesar solicitud\n Terminal ocupada", "Error al procesar solicitud\n Terminal ocupada"), cajero.textos);
    }

    @Test
    public void elCajeroCancela() throws Exception {
        Contestador cajero = new Contestador(null, "Cancelar");
        assertNull(pago(cajero, "10", "0/00"));
        assertEquals("7 8", tipos());
        // The query the worker had begun is answered after the cancel: it is logged, and not announced.
        Thread.sleep(1500);
        assertEquals("7 8 7", tipos());
        assertEquals(Collections.emptyList(), cajero.textos);
    }

    @Test
    public void conexionPerdidaTrasDoce() throws Exception {
        // The answers are used in order: manual entry, confirm, then authorization, batch, ticket
        // and 19210.
        Contestador cajero = new Contestador("Ingresar manual", "Aceptar", "AUT9", "4", "56", "19210");
        PurchaseQueryResponse res = pago(cajero, "12", "x");
        assertEquals(Arrays.asList("Existe un problema de conexión para registrar la transacción"), cajero.textos);
        // The entered 19210 comes back prefixed as "1#19210".
        assertEquals(Arrays.asList("AUT9", "4", "56", "1#19210"), Arrays.asList(res.getAuthorizationCode(), res.getBatch(), res.getTicket(), res.getTaxRefund()));

        cajero.close();
        // "Reintentar" sends a third query, which the script answers 0/00.
        res = pago(new Contestador("Reintentar", null), "12", "x", "0/00");
        assertEquals(0, res.getResponseCode());
        // Only two 7s: the query dropped with "x" left no 7 in the log.
        assertEquals("7 7", tipos());
    }

    @Test
    public void conexionPerdidaAntesDeDoce() throws Exception {
        Contestador cajero = new Contestador(null, null);
        assertNull(pago(cajero, "10", "x"));
        assertEquals(1, cajero.textos.size());
        // Losing the connection after code 10 offers no manual entry; the exception text is shown
        // instead.
        assertTrue(cajero.textos.get(0).startsWith("java.io.EOFException"));
    }
}
