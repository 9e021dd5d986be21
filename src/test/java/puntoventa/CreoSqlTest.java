/*
 * Checks what CreoSql writes to its tables for a fixed document from documento. Each consulta call
 * builds and closes its own CreoSql and flattens the rows into one string with filas, so an
 * expected value spells out every row.
 */
package puntoventa;

import static org.junit.Assert.assertEquals;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import opus.domain.invoicing.OpusDocument;
import opus.domain.invoicing.OpusDocumentAmounts;
import opus.domain.invoicing.OpusDocumentClientData;
import opus.domain.invoicing.OpusDocumentConditions;
import opus.domain.invoicing.OpusDocumentHeader;
import opus.domain.invoicing.OpusDocumentItem;
import opus.domain.invoicing.OpusDocumentPreviousData;
import opus.domain.invoicing.OpusDocumentSerie;

import org.junit.BeforeClass;
import org.junit.Test;

public class CreoSqlTest {

    @BeforeClass
    public static void formatoFijo() {
        // The expected strings rely on US formatting, such as 1,234.50 with a comma for grouping
        // and a dot for decimals.
        Locale.setDefault(Locale.US);
    }

    /**
     * series sets how many serial ids item 1 gets, named by consecutive letters from 'a': 3 gives
     * a, b, c and 12 runs to l. Only item 1 has a non-zero total.
     */
    private static OpusDocument documento(List<OpusDocumentPreviousData> previos, int series) {
        List<OpusDocumentSerie> lista = new ArrayList<>();
        for (int i = 0; i < series; i++) {
            // Character arithmetic: i = 2 gives 'a' + 2, which is 'c'.
            lista.add(new OpusDocumentSerie(String.valueOf((char) ('a' + i))));
        }
        List<OpusDocumentSerie> ninguna = Collections.emptyList();
        return new OpusDocument(new OpusDocumentConditions("Contado", "$"),
                new OpusDocumentHeader("1024", "FC", "Factura", "7", "Ana", "01", new GregorianCalendar(2024, 2, 5).getTime()),
                new OpusDocumentClientData("2100", "345", "Juan", "Rivera 1", "2900", "Montevideo"),
                new OpusDocumentAmounts(1234.5, 1011.89, 222.61), previos,
                Arrays.asList(new OpusDocumentItem("1", "A10", "Taladro", 1, 1234.5, 1234.5, lista),
                        new OpusDocumentItem("2", "B20", "Mechas", 2, 0, 0, ninguna),
                        new OpusDocumentItem("3", "C30", "Guantes", 3, 0, 0, ninguna)));
    }

    private static String filas(ResultSet rs) throws Exception {
        StringBuilder sb = new StringBuilder();
        while (rs.next()) {
            for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                // Columns are joined by "|" and each row ends with ";". An empty string adds
                // nothing there, while a null would add the text "null".
                sb.append(rs.getString(i)).append(i < rs.getMetaData().getColumnCount() ? "|" : ";");
            }
        }
        return sb.toString();
    }

    private static String consulta(OpusDocument odoc, String sql) throws Exception {
        try (CreoSql creo = new CreoSql(odoc, sql)) {
            return filas(creo.obtengoResultSet());
        }
    }

    @Test
    public void cargaElDocumentoEnLasCuatroTablas() throws Exception {
        OpusDocument odoc = documento(Collections.singletonList(new OpusDocumentPreviousData("1001", "RE", "02")), 3);
        // docPrevio joins number, type and code with "/", and the amounts are written with two
        // decimals and grouping.
        assertEquals("Contado|1024|FC|1,234.50|1,011.89|222.61|$|1001/RE/02|05/03/2024|01;",
                consulta(odoc, "SELECT desFormaPago, nroDocumento, codMovimiento, totalGral, totalNeto, totalIva, simboloMoneda, docPrevio, fecha, terminal FROM cabDocumentos"));
        // Three series give two rows for item 1: "a b", then "c", i.e. two ids per row joined by a
        // space.
        assertEquals("1|a b;1|c;", consulta(odoc, "SELECT item, descripcion FROM insumosDocumentos"));
        // Real lines show two-decimal amounts, and rows 6 and 7 have an empty description and 0.0.
        // Numbers 4 and 5 are absent here, and every row carries the document number 1024.
        assertEquals("1|Taladro|1.00|1,234.50|1024;2|Mechas|2.00|0.00|1024;3|Guantes|3.00|0.00|1024;6||0.0|0.0|1024;7||0.0|0.0|1024;",
                consulta(odoc, "SELECT item, desArticulo, cantidad, totalLinea, nroDocumento FROM itemsDocumentos ORDER BY item"));
        // Two via rows, each repeating the number, movement code and terminal.
        assertEquals("1|1024|FC|01;2|1024|FC|01;", consulta(odoc, "SELECT * FROM viasDocumentos ORDER BY via"));
    }

    @Test
    public void seriesQueDesbordanSoloRellenanItems() throws Exception {
        // With twelve series, the rows with an empty description are 4 through 7, against only 6
        // and 7 for three series.
        assertEquals("4;5;6;7;", consulta(documento(new ArrayList<OpusDocumentPreviousData>(), 12),
                "SELECT item FROM itemsDocumentos WHERE desArticulo = '' ORDER BY item"));
    }

    @Test
    public void sinDocumentoPrevioQuedaVacio() throws Exception {
        // One header row whose docPrevio is the empty string flattens to a bare ";".
        assertEquals(";", consulta(documento(new ArrayList<OpusDocumentPreviousData>(), 0), "SELECT docPrevio FROM cabDocumentos"));
    }
}
