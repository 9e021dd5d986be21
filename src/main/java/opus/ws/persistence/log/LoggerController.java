/*
 * Each OpusPos2000LogDTO becomes one row. The constructor ensures the table and prepares a single
 * insert, and savePos200Log binds all eighteen parameters and runs that insert. The one
 * PreparedStatement is reused for every call, so the connection must stay open as long as this
 * object is used.
 */
package opus.ws.persistence.log;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

import opus.newj.wild.ws.logger.OpusPos2000LogDTO;

/**
 * Writes the exchanges with the card-terminal service into the table pos2000Log, created on the
 * given connection when it is absent.
 */
public class LoggerController {

    /**
     * IF NOT EXISTS lets a second LoggerController on the same connection reuse the table and its
     * rows instead of failing. The column order mirrors the DTO constructor.
     */
    private static final String sqlLog = "CREATE TABLE IF NOT EXISTS pos2000Log ("
            + "   authorizationCode varchar(20),"
            + "   responseCode varchar(10),"
            + "   logDate timestamp,"
            + "   field4 varchar(50),"
            + "   issuer varchar(30),"
            + "   batch int,"
            + "   field7 varchar(50),"
            + "   ticket int,"
            + "   transactionId bigint,"
            + "   field10 boolean,"
            + "   posId bigint,"
            + "   posResponseCode varchar(10),"
            + "   field13 int,"
            + "   branch varchar(20),"
            + "   cardNumber varchar(30),"
            + "   terminal varchar(2),"
            + "   logType smallint,"
            + "   transactionNumber int)";
    /**
     * Eighteen placeholders in column order; index 3 takes the date as logDate and index 17 takes
     * the type as logType.
     */
    private static final String sqlInsertLog = "insert into pos2000Log (authorizationCode, responseCode, logDate, field4, issuer, batch, field7, ticket,"
            + " transactionId, field10, posId, posResponseCode, field13, branch, cardNumber, terminal, logType, transactionNumber) values"
            + " (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Shared by every call; its parameters are set one by one, so calls must not interleave, hence
     * synchronized below.
     */
    private PreparedStatement ptLog;

    public LoggerController(Connection connection) throws SQLException {
        // Runs before prepareStatement so that the table named by the insert exists when the
        // insert is prepared.
        connection.createStatement().execute(sqlLog);
        ptLog = connection.prepareStatement(sqlInsertLog);
    }

    /**
     * A failed bind or insert throws SQLException to the caller. Committing follows the
     * connection's auto-commit setting, which JDBC turns on by default.
     */
    public synchronized void savePos200Log(OpusPos2000LogDTO log) throws SQLException {
        ptLog.setString(1, log.getAuthorizationCode());
        ptLog.setString(2, log.getResponseCode());
        // Converts the calendar through epoch milliseconds; a null date throws
        // NullPointerException before anything is written.
        ptLog.setTimestamp(3, new Timestamp(log.getDate().getTimeInMillis()));
        ptLog.setString(4, log.getField4());
        ptLog.setString(5, log.getIssuer());
        ptLog.setInt(6, log.getBatch());
        ptLog.setString(7, log.getField7());
        ptLog.setInt(8, log.getTicket());
        // setObject lets a null transactionId be bound, which no primitive setter accepts.
        ptLog.setObject(9, log.getTransactionId());
        ptLog.setBoolean(10, log.isField10());
        ptLog.setLong(11, log.getPosId());
        ptLog.setString(12, log.getPosResponseCode());
        ptLog.setInt(13, log.getField13());
        ptLog.setString(14, log.getBranch());
        ptLog.setString(15, log.getCardNumber());
        ptLog.setString(16, log.getTerminal());
        ptLog.setShort(17, log.getType());
        ptLog.setInt(18, log.getTransactionNumber());
        // The insert's update count is ignored; a constraint or size failure surfaces as
        // SQLException.
        ptLog.execute();
    }
}
