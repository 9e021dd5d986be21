/*
 * Copies one invoicing document into four in-memory HSQLDB tables and runs a caller-supplied query
 * over them, handing back the open result set. The constructor first creates and empties the
 * header, item, via and supply tables. It then loads a header row, one item row per line, the
 * serial ids in pairs, blank filler item rows and two via rows, each tagged with the document
 * number, movement code and terminal. obtengoResultSet returns the query's rows, which can be read
 * only until close shuts the single connection every statement shares.
 */
package puntoventa;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

import opus.domain.invoicing.OpusDocument;

/**
 * Holds one connection; setConexion creates the prepared inserts that cargoDatos then reuses for
 * every row, so it must run first.
 */
public class CreoSql implements AutoCloseable {

    private Connection connection;
    private Statement st;
    /**
     * One prepared insert per table. JDBC keeps parameter values between executes, so each row
     * sets all of its parameters again before execute.
     */
    private PreparedStatement ptCab, ptItem, ptVia,ptInsu;
    private OpusDocument odoc;
    /**
     * These deletes have no WHERE clause, so they wipe every row in each table, not just the rows
     * of one document.
     */
    private static final String deletecab = "DELETE FROM cabDocumentos";
    private static final String deleteitem = "DELETE FROM itemsDocumentos";
    private static final String deletevias = "DELETE FROM viasDocumentos";
    private static final String deleteinsu = "DELETE FROM insumosDocumentos";
    /**
     * Amounts and the date are stored as already formatted text, so the query gets display-ready
     * strings rather than numbers.
     */
    private static final String sqlCabezal = "CREATE TABLE IF NOT EXISTS cabDocumentos ("
            + "   desFormaPago varchar(30),"
            + "   nroDocumento varchar(6),"
            + "   codMovimiento varchar(2),"
            + "   desMovimiento varchar(30),"
            + "   rut varchar(20),"
            + "   nroCuenta varchar(8),"
            + "   desCuenta varchar(27),"
            + "   direccion varchar(40),"
            + "   telefono varchar(20),"
            + "   totalGral varchar(20),"
            + "   totalNeto varchar(20),"
            + "   totalIva varchar(20),"
            + "   simboloMoneda varchar(5),"
            + "   localidad varchar(20),"
            + "   codPersona varchar(3),"
            + "   desPersona varchar(20),"
            + "   docPrevio varchar(20),"
            + "   fecha varchar(12),"
            + "   terminal varchar(2))";
    private static final String sqlInsertCab = "insert into cabDocumentos (desFormaPago, nroDocumento, codMovimiento, desMovimiento, rut, nroCuenta,"
            + " desCuenta, direccion, telefono, totalGral, totalNeto, totalIva, simboloMoneda, localidad, codPersona, desPersona, docPrevio, fecha, terminal) values"
            + " (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    private static final String sqlItems = "CREATE TABLE IF NOT EXISTS itemsDocumentos ("
            + "   item varchar(3),"
            + "   codArticulo varchar(20),"
            + "   desArticulo varchar(40),"
            + "   cantidad varchar(20),"
            + "   precioUnitario varchar(20),"
            + "   totalLinea varchar(20),"
            + "   nroDocumento varchar(6),"
            + "   codMovimiento varchar(2),"
            + "   terminal varchar(2))";
    private static final String sqlInsertItem = "insert into itemsDocumentos (item, codArticulo, desArticulo, cantidad, precioUnitario, totalLinea, nroDocumento, codMovimiento, terminal) values"
            + " (?,?,?,?,?,?,?,?,?)";
    /**
     * via is the only numeric column among the four tables.
     */
    private static final String sqlVias = "CREATE TABLE IF NOT EXISTS viasDocumentos ("
            + "   via int,"
            + "   nroDocumento varchar(6),"
            + "   codMovimiento varchar(2),"
            + "   terminal varchar(2))";
    private static final String sqlInsertVias = "insert into viasDocumentos (via, nroDocumento, codMovimiento, terminal) values"
            + " (?,?,?,?)";
    
    /**
     * descripcion receives up to two serial ids joined by a space, one row per pair.
     */
    private static final String sqlInsumos = "CREATE TABLE IF NOT EXISTS insumosDocumentos ("
            + "   item varchar(3),"
            + "   descripcion varchar(100),"
            + "   nroDocumento varchar(6),"
            + "   codMovimiento varchar(2),"
            + "   terminal varchar(2))";
    private static final String sqlInsertInsumos = "insert into insumosDocumentos (item, descripcion, nroDocumento, codMovimiento, terminal) values"
            + " (?,?,?,?,?)";
    private ResultSet rset;
    
    /**
     * Order matters: the tables must exist and be loaded before sqlConsulta runs, because the
     * query reads only what this document wrote into them. On failure the connection is closed.
     */
    public CreoSql(OpusDocument odoc,String sqlConsulta) throws ClassNotFoundException, SQLException {
        this.odoc = odoc;
        try {
            setConexion();
            cargoDatos();
            rset =  st.executeQuery(sqlConsulta);
        } catch (SQLException | RuntimeException ex) {
            close();
            throw ex;
        }

        
    }

    private void setConexion() throws ClassNotFoundException, SQLException {
        // Throws ClassNotFoundException if the HSQLDB driver is not on the classpath.
        Class.forName("org.hsqldb.jdbcDriver");
        // A named mem: database lives in JVM memory. Tables are created only if absent and then
        // emptied, so a second instance in the same JVM starts from empty tables instead of
        // failing on existing ones.
        connection = DriverManager.getConnection("jdbc:hsqldb:mem:memoriadb");
        st = connection.createStatement();
        
        st.execute(sqlCabezal);
        st.execute(deletecab);
        ptCab = connection.prepareStatement(sqlInsertCab);
        
        st.execute(sqlItems);        
        st.execute(deleteitem);
        ptItem = connection.prepareStatement(sqlInsertItem);
        
        st.execute(sqlVias);        
        st.execute(deletevias);
        ptVia = connection.prepareStatement(sqlInsertVias);
        
        st.execute(sqlInsumos);        
        st.execute(deleteinsu);
        ptInsu = connection.prepareStatement(sqlInsertInsumos);
                
    }

    private void cargoDatos() throws SQLException {
        SimpleDateFormat formater = new SimpleDateFormat("dd/MM/yyyy");
        // Amount pattern with grouping and two decimals, using the default locale's symbols;
        // 1234.5 becomes "1,234.50" where the locale groups with commas.
        DecimalFormat fn = new DecimalFormat("#,##0.00");
        ptCab.setString(1, odoc.getConditions().getPayWayDsc());
        ptCab.setString(2, odoc.getHeader().getNumber());
        ptCab.setString(3, odoc.getHeader().getCodMovId());
        ptCab.setString(4, odoc.getHeader().getCodMovDesc());
        ptCab.setString(5, odoc.getClientData().getClientRut());
        ptCab.setString(6, odoc.getClientData().getClientId());
        ptCab.setString(7, odoc.getClientData().getClientDesc());
        ptCab.setString(8, odoc.getClientData().getClientAddress());
        ptCab.setString(9, odoc.getClientData().getClientTelephone());
        ptCab.setString(10, fn.format(odoc.getAmounts().getTotalAmount()));
        ptCab.setString(11, fn.format(odoc.getAmounts().getNetAmount()));
        ptCab.setString(12, fn.format(odoc.getAmounts().getIvaAmount()));
        ptCab.setString(13, odoc.getConditions().getCurrencySim());
        ptCab.setString(14, odoc.getClientData().getClientLocality());
        ptCab.setString(15, odoc.getHeader().getSellerId());
        ptCab.setString(16, odoc.getHeader().getSellerDsc());
        // Only the first previous document is recorded, as number/TT/CM; with none, or a null
        // list, the column gets an empty string.
        if (odoc.getPrevios() != null && odoc.getPrevios().size() > 0) {
            ptCab.setString(17, odoc.getPrevios().get(0).getPrevNumDoc() + "/"
                    + odoc.getPrevios().get(0).getPrevTT() + "/"
                    + odoc.getPrevios().get(0).getPrevCM());
        } else {
            ptCab.setString(17, "");
        }
        String fecha = formater.format(odoc.getHeader().getDate());
        ptCab.setString(18, fecha);
        ptCab.setString(19, odoc.getHeader().getTerminal());
        // The header goes in once, before any item rows.
        ptCab.execute();
        // cant counts real item rows and cants counts supply rows; together they decide how many
        // filler lines follow.
        int cant = 0;
        int cants =0;
        
        for (int i = 0; i < odoc.getItems().size(); i++) {
            ptItem.setString(1, odoc.getItems().get(i).getId());
            ptItem.setString(2, odoc.getItems().get(i).getProductId());
            ptItem.setString(3, odoc.getItems().get(i).getProductDescription());
            ptItem.setString(4, fn.format(odoc.getItems().get(i).getQuantity()));
            ptItem.setString(5, fn.format(odoc.getItems().get(i).getPrice()));
            ptItem.setString(6, fn.format(odoc.getItems().get(i).getTotal()));
            ptItem.setString(7, odoc.getHeader().getNumber());
            ptItem.setString(8, odoc.getHeader().getCodMovId());
            ptItem.setString(9, odoc.getHeader().getTerminal());
           
            ptItem.execute();            
            //series
            String laserie="";
            // Even positions start a new pair and odd positions complete and insert it. With five
            // ids A to E this writes "A B" and "C D" in the loop, and E is left over.
            for (int j = 0; j < odoc.getItems().get(i).getListSeries().size(); j++){
                if (j==0 || j%2 == 0)
               {
                    laserie = odoc.getItems().get(i).getListSeries().get(j).getSerieId();
                } 
                else
                {
               
                    laserie = laserie + " " + odoc.getItems().get(i).getListSeries().get(j).getSerieId();
                    ptInsu.setString(1, odoc.getItems().get(i).getId());
                    ptInsu.setString(2, laserie);
                    ptInsu.setString(3, odoc.getHeader().getNumber());
                    ptInsu.setString(4, odoc.getHeader().getCodMovId());
                    ptInsu.setString(5,odoc.getHeader().getTerminal());
                    ptInsu.execute();
                    cants ++;
                    laserie="";                   
                }
               
            }
            // Writes the unpaired last id of an odd-length series list, such as E in the example
            // above.
            if(!laserie.equals("")){
                ptInsu.setString(1, odoc.getItems().get(i).getId());
                ptInsu.setString(2, laserie);
                ptInsu.setString(3, odoc.getHeader().getNumber());
                ptInsu.setString(4, odoc.getHeader().getCodMovId());
                ptInsu.setString(5,odoc.getHeader().getTerminal());
                ptInsu.execute();
                cants ++;
            }
                       
            cant++;
        }  
        // Pads the output to seven lines counting items and supply rows. With 2 items and 3 supply
        // rows, lb is 2, and the fillers are numbered cants+cant+i+1, that is 6 and 7.
        int lb = 7 - (cant+cants);
       
        // When items plus supply rows exceed seven, the supply rows stop counting toward the
        // limit. With 4 items and 5 supply rows, lb becomes 3 and the fillers are numbered 5, 6
        // and 7. With more than seven items, lb stays negative and no filler is written.
        if(lb<0){
            lb = 7 - (cant);
            cants = 0;
        }
      
            // Parameters 7 to 9 tie the filler lines to the same document.
            for (int i = 0; i < lb; i++) {                
                //items vacios
                ptItem.setString(1, String.valueOf(cants + cant + i + 1)); //item
                ptItem.setString(2, ""); //Articulo
                ptItem.setString(3, ""); //desArticulo
                // Filler lines bind numeric zeros to the same columns that real lines fill with
                // formatted strings.
                ptItem.setDouble(4, 0); //Cantidad
                ptItem.setDouble(5, 0); //precioUnitario
                ptItem.setDouble(6, 0); //totalLinea
                ptItem.setString(7, odoc.getHeader().getNumber());
                ptItem.setString(8, odoc.getHeader().getCodMovId());
                ptItem.setString(9, odoc.getHeader().getTerminal());
               
               
                ptItem.execute();
                                               
            }
         
            
        //INSERTO 2 REGISTROS DE VIAS
        ptVia.setInt(1,1);
        // Every via row repeats the document keys. A query that joins viasDocumentos on those
        // three columns therefore sees each header and item row once per via value, that is twice.
        ptVia.setString(2,odoc.getHeader().getNumber());
        ptVia.setString(3,odoc.getHeader().getCodMovId());
        ptVia.setString(4,odoc.getHeader().getTerminal());
        ptVia.execute();
        
        // Reuses the same statement; only the via number changes, but all four parameters are set
        // again.
        ptVia.setInt(1,2);
        ptVia.setString(2,odoc.getHeader().getNumber());
        ptVia.setString(3,odoc.getHeader().getCodMovId());
        ptVia.setString(4,odoc.getHeader().getTerminal());
        
        // Second via row, written last, after the filler lines.
        ptVia.execute();
        
        
                
    }
    
    /**
     * The result set is still tied to the connection opened in setConexion, so it must be read
     * before close.
     */
    public ResultSet obtengoResultSet(){
        return rset;
    }

    /**
     * Closes the connection, and with it its statements and the result set.
     */
    @Override
    public void close() throws SQLException {
        // connection is still null if getConnection failed, so close is safe to call from the
        // constructor's error path.
        if (connection != null) {
            connection.close();
        }
    }
    
    
}
