/*
 * Shows an undecorated dialog that asks for a card swipe. A SwingWorker polls the payment terminal
 * service about once a second with a purchase query for one transaction id, and logs every answer.
 * Code 10 enables the cancel button, and code 12 means authorization is pending. Code 0 is looked
 * up in the configured POS answer table and reported as approved or rejected; any other code is
 * reported and then undone by a cancel, or by a reverse once code 12 was seen. The worker and the
 * cancel button share escucho, finalizada and devol under the object monitor, and llamador returns
 * devol, which is null after a rejection, an error or a cancel.
 */
package puntoventa;

import java.awt.Toolkit;
import java.io.BufferedWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import opus.domain.OpusParameters;
import opus.domain.invoicing.RespuestaPosItd;
import opus.domain.invoicing.RespuestaPosPOS;
import opus.newj.wild.ws.logger.OpusPos2000LogDTO;
import opus.pos2000.itd.OpusToPos2000Java;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.OpusCashController;
import opus.ws.persistence.log.LoggerController;

import org.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest.CancelPurchaseRequest;
import org.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest.PurchaseQueryRequest;
import org.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest.ReverseRequest;
import org.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.CancelPurchaseResponse;
import org.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.PurchaseQueryResponse;
import org.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.ReverseResponse;

public class SolicitudPos2000 extends javax.swing.JDialog {

    private OpusParameters params;
    private Long transaccion;
    private OpusToPos2000Java otp;
    private VariablesGlobales globales;
    private int respuesta = 1000;
    /**
     * Answer handed back by llamador; it is left set only when the terminal approved the purchase
     * or the values were entered by hand.
     */
    private PurchaseQueryResponse devol;
    /**
     * paso12 records that code 12 was seen, which turns any later undo into a reverse instead of a
     * cancel; paso10 decides whether the cancel button undoes anything.
     */
    private boolean paso12 = false, paso10 = true;
    private OpusCashController cashController;
    /**
     * tranid goes through Integer.parseInt for every log row, so it must hold a decimal int.
     */
    private String tranid, modo;
    private LoggerController logController;
    private Worker1 worker;
    /**
     * Keeps the polling loop running; the cancel button clears it through the monitor.
     */
    private boolean escucho = true;
    /** Set under the monitor when the worker takes a final answer, which the cancel button no longer undoes. */
    private boolean finalizada = false;
    /**
     * Trace writer that receives one line per poll and per undo step.
     */
    private BufferedWriter bw;

    /** Creates new form SolicitudPos2000 */
    public SolicitudPos2000(java.awt.Frame parent, boolean modal, OpusParameters params, Long transacion, OpusToPos2000Java otp, VariablesGlobales globales, String tranid, LoggerController logController, String modo, BufferedWriter bw) throws Exception {
        super(parent, modal);
        this.params = params;
        this.transaccion = transacion;
        this.otp = otp;
        this.globales = globales;
        this.tranid = tranid;
        this.logController = logController;
        this.modo = modo;
        this.bw = bw;
        initComponents();
        initComponents2();
    }

    /**
     * Starts the worker before showing the dialog, because when the dialog is modal, setVisible
     * blocks the caller until dispose runs, either from Worker1.done or from the cancel button.
     * devol is therefore read only after the exchange has ended.
     */
    public PurchaseQueryResponse llamador() {

        System.out.println("entre al llamador");
        worker = new Worker1();
        worker.execute();
        muestro();
        return devol;
    }

    private void trabajo() {
        try {
            // The request is built once, so every poll sends the same transaction id and the same
            // timestamp.
            PurchaseQueryRequest req = getRequest();
            boolean prix = false;
            // The flag is read under the monitor because the cancel button clears it from the
            // event thread. The loop only sees the change at its next check, so a query already in
            // progress still finishes, and its answer is only logged.
            while (isEscucho()) {
                try {
                    if (!prix) {
                        // One-second pause between queries; an interrupt is swallowed and the poll
                        // goes ahead at once.
                        Thread.sleep(1000);
                    } else {
                        prix = false;
                    }
                } catch (Exception ex) {
                }
                PurchaseQueryResponse consulta = otp.processFinancialPurchaseQuery(req);

                GregorianCalendar fec = new GregorianCalendar();
                // Empty batch or ticket strings are logged as 0; any other non-numeric text makes
                // parseInt throw, which lands in the catch below. Query rows carry type code 7,
                // and the POS id is parsed as a long.
                OpusPos2000LogDTO dtoLog = new OpusPos2000LogDTO(consulta.getAuthorizationCode(), String.valueOf(consulta.getResponseCode()), fec, "", consulta.getIssuer(),
                        consulta.getBatch().equals("") ? 0 : Integer.parseInt(consulta.getBatch()), "", consulta.getTicket().equals("") ? 0 : Integer.parseInt(consulta.getTicket()),
                        req.getTransacctionId(), true, Long.parseLong(req.getPosID()),
                        consulta.getPosResponseCode(), 0,
                        req.getBranch(), consulta.getCardNumber(),
                        params.getTerminal(), (short) 7, Integer.parseInt(tranid)
                );

                logController.savePos200Log(dtoLog);


                int respuesta = consulta.getResponseCode();
                // A cancel pressed meanwhile has already undone the purchase and keeps devol null.
                synchronized (this) {
                    if (!escucho) {
                        return;
                    }
                    devol = consulta;
                    // Example: code 0 or code 5 sets finalizada, so a later cancel press is
                    // ignored; codes 10 and 12 leave it false, and polling goes on.
                    finalizada = respuesta != 10 && respuesta != 12;
                }
                SwingUtilities.invokeLater(() -> lblRespuesta.setText(String.valueOf(respuesta)));
                System.out.println(String.valueOf(respuesta));
                bw.newLine();
                bw.write("loopeando processFinancialPurchaseQuery con respuesta = " + respuesta + "\n");
                // Code 0 is final: the POS response code string is matched against the configured
                // table, action "A" keeps devol, and any other action or an unknown code clears
                // it.
                if (respuesta == 0) {
                    RespuestaPosPOS accion = evaluoResponseCode(devol.getPosResponseCode());
                    if (accion == null) {
                        JOptionPane.showMessageDialog(null, "Error al procesar solicitud\n Contacte con un administrador");
                        devol = null;
                        bw.newLine();
                        bw.write("accion de respuesta = null\n");
                    } else {
                        if (accion.getAccionRespuesta().equals("A")) {
                            //aprobo el pos la operacion continuo
                            JOptionPane.showMessageDialog(null, "Solicitud aprobada\n" + accion.getDescripcionRespuesta());
                            bw.newLine();
                            bw.write("Solicitud aprobada: " + accion.getAccionRespuesta() + "\n");
                        } else {
                            //rechazo el pos
                            JOptionPane.showMessageDialog(null, "Solicitud rechazada\n" + accion.getDescripcionRespuesta());
                            devol = null;
                            bw.newLine();
                            bw.write("Solicitud rechazada: " + accion.getAccionRespuesta() + " - " + accion.getDescripcionRespuesta() + "\n");
                        }
                    }
                    return;
                } else if (respuesta == 10) {
                    paso10 = true;
                    SwingUtilities.invokeLater(() -> btnCancelar.setEnabled(true));
                    bw.newLine();
                    bw.write("respuesta 10\n");

                } else if (respuesta == 12) {
                    SwingUtilities.invokeLater(() -> {
                        lblProcesando.setText("Esperando autorización");
                        btnCancelar.setVisible(false);
                    });
                    paso12 = true;
                    bw.newLine();
                    bw.write("respuesta 12\n");
                } else {
                    // Any other code is final: the integer code is looked up in the ITD table only
                    // to choose the message, and the purchase is always undone afterwards.
                    RespuestaPosItd accion = evaluoResponseItd(devol.getResponseCode());
                    if (accion == null) {
                        JOptionPane.showMessageDialog(null, "Error al procesar solicitud\n Contacte con un administrador");
                        bw.newLine();
                        bw.write("rechazada con accion null\n");
                    } else {
                        //rechazo el pos
                        JOptionPane.showMessageDialog(null, "Error al procesar solicitud\n " + accion.getDescripcionRespuesta());
                        bw.newLine();
                        bw.write("rechazada con accion " + accion.getCodigoRespuesta() + " - " + accion.getDescripcionRespuesta() + "\n");
                    }
                    String mm = "C";
                    if (paso12) {
                        mm = "R";
                    }
                    System.out.println("Vamo a rollbackear");
                    rollback(mm);
                    devol = null;
                    return;
                }
            }

        } catch (Exception ex) {
            if (paso12) {
                String[] options = {"Reintentar", "Ingresar manual"};
                int seleccion = JOptionPane.showOptionDialog(null, "Existe un problema de conexión para registrar la transacción", "Confirmar acción",
                        JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
                if (seleccion == 0) {
                    // The retry reruns the whole method on the same worker thread, so it builds a
                    // fresh request timestamp and polls again from the start.
                    trabajo();
                } else {
                    PosManualUI pui = new PosManualUI(null, true, params);
                    PosManualDto pdt = pui.getManual();
                    if (pdt != null) {
                        devol.setAuthorizationCode(pdt.getAutCode());
                        devol.setBatch(pdt.getBatch());
                        devol.setTicket(pdt.getTicket());
                        // The tax refund field packs a flag and the law value as "1#" or "0#"
                        // followed by getLey, so a refund with law value L becomes "1#L".
                        String devoiva = "";
                        if (pdt.isDevuelveIva()) {
                            devoiva = "1#" + pdt.getLey();
                        } else {
                            devoiva = "0#" + pdt.getLey();
                        }
                        devol.setTaxRefund(devoiva);
                    } else {
                        // Closing the manual form without data falls back to another retry.
                        trabajo();
                    }
                }
            } else {
                // Without paso12, any exception is shown and the result is cleared, so llamador
                // reports a failure.
                OpusErrorTraceDialog.showErrorDialog(ex);
                devol = null;
            }
        }
    }

    /**
     * Runs trabajo off the event thread; doInBackground always returns null, so done disposes the
     * dialog unless get itself throws.
     */
    public class Worker1 extends SwingWorker<Throwable, Object> {

        public Worker1() {
        }

        @Override
        protected Throwable doInBackground() {
            System.out.println("voy al trabajo");
            trabajo();
            System.out.println("volvi del trabajo");
            return null;
        }

        @Override
        protected void done() {
            try {
                // get rethrows anything that escaped trabajo, wrapped by SwingWorker, and the
                // catch shows it instead of closing the dialog.
                Throwable e = get();
                System.out.println(e);
                if (e != null) {
                    throw e;
                } else {
                    cierro();
                }
            } catch (Throwable e) {
                System.out.println("errorrr 11111");
                ShowThrowable.showThrowable(e);
            }
        }
    }

    /**
     * Undoes the purchase with the same transaction id: mode "C" sends a cancel and any other mode
     * sends a reverse. Either way one log row is written, with type code 8 for a cancel or 6 for a
     * reverse, and a non-zero reply is shown with its configured description.
     */
    private void rollback(String accion) {
        try {
            bw.newLine();
            bw.write("en roolback " + accion + "\n");
            if (accion.equals("C")) {
                CancelPurchaseRequest canreq = getCancelRequest();
                CancelPurchaseResponse can = otp.cancelFinancialPurchase(canreq);

                bw.newLine();
                bw.write("EN C: " + can.getResponseCode() + "\n");



                GregorianCalendar fec = new GregorianCalendar();
                // When no answer was ever stored, the row carries blank strings and zero batch and
                // ticket, keeping only the request identifiers.
                if (devol != null) {
                    OpusPos2000LogDTO dtoLog = new OpusPos2000LogDTO(devol.getAuthorizationCode(), String.valueOf(devol.getResponseCode()), fec, "", devol.getIssuer(),
                            devol.getBatch().equals("") ? 0 : Integer.parseInt(devol.getBatch()), "", devol.getTicket().equals("") ? 0 : Integer.parseInt(devol.getTicket()),
                            canreq.getTransacctionId(), true, Long.parseLong(canreq.getPosID()),
                            devol.getPosResponseCode(), 0,
                            canreq.getBranch(), devol.getCardNumber(),
                            params.getTerminal(), (short) 8, Integer.parseInt(tranid));
                    logController.savePos200Log(dtoLog);
                } else {
                    OpusPos2000LogDTO dtoLog = new OpusPos2000LogDTO("", "", fec, "", "", 0, "", 0, canreq.getTransacctionId(),
                            true, Long.parseLong(canreq.getPosID()), "", 0, canreq.getBranch(), "", params.getTerminal(), (short) 8, Integer.parseInt(tranid));
                    logController.savePos200Log(dtoLog);
                }

                // A zero code means the cancel succeeded and nothing is shown.
                if (can.getResponseCode() != 0) {//tuvo error la cancelacion
                    RespuestaPosItd rr = evaluoResponseItd(can.getResponseCode());
                    if (rr == null) {
                        JOptionPane.showMessageDialog(null, "Error al procesar solicitud\n Contacte con un administrador");
                    } else {
                        JOptionPane.showMessageDialog(null, "Error al procesar solicitud\n " + rr.getDescripcionRespuesta());
                    }
                }
            } else {
                // Reverse branch, taken once code 12 was seen; its logging and error handling
                // mirror the cancel branch.
                System.out.println("Reverse");
                ReverseRequest revreq = getReverseRequest();
                ReverseResponse revres = otp.processFinancialReverse(revreq);
                bw.newLine();
                bw.write("valeee " + revres.getResponseCode() + "\n");
                GregorianCalendar fec = new GregorianCalendar();
                if (devol != null) {
                    OpusPos2000LogDTO dtoLog = new OpusPos2000LogDTO(devol.getAuthorizationCode(), String.valueOf(devol.getResponseCode()), fec, "", devol.getIssuer(),
                            devol.getBatch().equals("") ? 0 : Integer.parseInt(devol.getBatch()), "", devol.getTicket().equals("") ? 0 : Integer.parseInt(devol.getTicket()),
                            revreq.getTransacctionId(), true, Long.parseLong(revreq.getPosID()),
                            devol.getPosResponseCode(), 0,
                            revreq.getBranch(), devol.getCardNumber(),
                            params.getTerminal(), (short) 6, Integer.parseInt(tranid));
                    logController.savePos200Log(dtoLog);
                } else {
                    OpusPos2000LogDTO dtoLog = new OpusPos2000LogDTO("", "", fec, "", "", 0, "", 0, revreq.getTransacctionId(),
                            true, Long.parseLong(revreq.getPosID()), "", 0, revreq.getBranch(), "", params.getTerminal(), (short) 6, Integer.parseInt(tranid));
                    logController.savePos200Log(dtoLog);
                }

                if (revres.getResponseCode() != 0) {//tuvo error la revercion
                    RespuestaPosItd rr = evaluoResponseItd(revres.getResponseCode());
                    if (rr == null) {
                        JOptionPane.showMessageDialog(null, "Error al procesar solicitud\n Contacte con un administrador");
                    } else {
                        JOptionPane.showMessageDialog(null, "Error al procesar solicitud\n " + rr.getDescripcionRespuesta());
                    }
                }
            }
        } catch (Exception ex) {
            // Any failure while undoing is only shown; the callers then clear devol themselves.
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    private void cierro() {
        this.dispose();
    }

    private void muestro() {
        this.setVisible(true);
    }

    /**
     * Linear scan of the configured POS answers by exact string code; null when no entry matches,
     * which callers report as an administrator error.
     */
    private RespuestaPosPOS evaluoResponseCode(String respuesta) {
        for (int i = 0; i < globales.getInicioVentas().getRespuestaPos().getRespuestasPos().size(); i++) {
            if (globales.getInicioVentas().getRespuestaPos().getRespuestasPos().get(i).getCodigoRespuesta().equals(respuesta)) {
                return globales.getInicioVentas().getRespuestaPos().getRespuestasPos().get(i);
            }
        }
        return null;
    }

    /**
     * Same scan over the ITD table, but each configured code is parsed as an int first, so a
     * non-numeric entry throws NumberFormatException before a match is found.
     */
    private RespuestaPosItd evaluoResponseItd(int respuesta) {
        for (int i = 0; i < globales.getInicioVentas().getRespuestaPos().getRespuestasItd().size(); i++) {
            int glob = Integer.valueOf(globales.getInicioVentas().getRespuestaPos().getRespuestasItd().get(i).getCodigoRespuesta());
            if (respuesta == glob) {
                return globales.getInicioVentas().getRespuestaPos().getRespuestasItd().get(i);
            }
        }
        return null;
    }

    /**
     * Runs after the generated layout. It centres the dialog on screen and builds the cash
     * controller and the animated loading icon.
     */
    private void initComponents2() throws Exception {
        this.setLocationRelativeTo(null);
        cashController = new OpusCashController(params);
        ImageIcon loadin = new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/loading2aaa.gif")));
        lblLoad.setIcon(loadin);
        // Registering the label as image observer lets the GIF frames repaint the label.
        loadin.setImageObserver(lblLoad);
        lblLoad.setSize(80, 80);

        // A connection passed in by the caller is reused; otherwise one is opened to the
        // configured host and port.
        if (otp == null) {
            otp = new OpusToPos2000Java(globales.getInicioVentas().getDatosGenerales().getIpPuerto());
        }
    }

    /**
     * Fills the terminal fields from the sales start-up data and the user from params; on failure
     * it shows the error and returns null.
     */
    private PurchaseQueryRequest getRequest() {
        try {
            PurchaseQueryRequest req = new PurchaseQueryRequest();
            req.setPosID(globales.getInicioVentas().getDatosGenerales().getNumeroPos());
            req.setSystemId(globales.getInicioVentas().getDatosGenerales().getEmpresaPos());
            req.setBranch(globales.getInicioVentas().getDatosGenerales().getSucursalId());
            req.setClientAppId(globales.getInicioVentas().getDatosGenerales().getCajaId());
            req.setUserId(params.getUser());
            // The pattern yields a 17-digit local timestamp down to milliseconds.
            SimpleDateFormat formater = new SimpleDateFormat("yyyyMMddHHmmssSSS");
            req.setTransactionDateTimeyyyyMMddHHmmssSSS(formater.format(new Date()));
            req.setTransacctionId(transaccion);
            return req;
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
            return null;
        }
    }

    /**
     * Same fields as the query request, so the cancel names the same transaction.
     */
    private CancelPurchaseRequest getCancelRequest() {
        try {
            CancelPurchaseRequest req = new CancelPurchaseRequest();
            req.setPosID(globales.getInicioVentas().getDatosGenerales().getNumeroPos());
            req.setSystemId(globales.getInicioVentas().getDatosGenerales().getEmpresaPos());
            req.setBranch(globales.getInicioVentas().getDatosGenerales().getSucursalId());
            req.setClientAppId(globales.getInicioVentas().getDatosGenerales().getCajaId());
            req.setUserId(params.getUser());
            SimpleDateFormat formater = new SimpleDateFormat("yyyyMMddHHmmssSSS");
            req.setTransactionDateTimeyyyyMMddHHmmssSSS(formater.format(new Date()));
            req.setTransacctionId(transaccion);
            return req;
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
            return null;
        }
    }

    /**
     * Same fields again for the reverse; each call stamps its own current time.
     */
    private ReverseRequest getReverseRequest() {
        try {
            ReverseRequest req = new ReverseRequest();
            req.setPosID(globales.getInicioVentas().getDatosGenerales().getNumeroPos());
            req.setSystemId(globales.getInicioVentas().getDatosGenerales().getEmpresaPos());
            req.setBranch(globales.getInicioVentas().getDatosGenerales().getSucursalId());
            req.setClientAppId(globales.getInicioVentas().getDatosGenerales().getCajaId());
            req.setUserId(params.getUser());
            SimpleDateFormat formater = new SimpleDateFormat("yyyyMMddHHmmssSSS");
            req.setTransactionDateTimeyyyyMMddHHmmssSSS(formater.format(new Date()));
            req.setTransacctionId(transaccion);
            return req;
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
            return null;
        }
    }

    /**
     * Builds a 600x120 borderless dialog: the top row holds the loading icon and the swipe prompt,
     * and the bottom row holds the last response code and the cancel button.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jImagePanel1 = new opus.ui.components.JImagePanel();
        jPanel1 = new javax.swing.JPanel();
        lblLoad = new javax.swing.JLabel();
        lblProcesando = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        lblRespuesta = new javax.swing.JLabel();
        btnCancelar = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(600, 120));
        setUndecorated(true);
        jImagePanel1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jImagePanel1.setMinimumSize(new java.awt.Dimension(600, 120));
        jImagePanel1.setPreferredSize(new java.awt.Dimension(600, 120));
        jImagePanel1.setLayout(new java.awt.BorderLayout());

        jPanel1.setMinimumSize(new java.awt.Dimension(600, 80));
        jPanel1.setPreferredSize(new java.awt.Dimension(600, 80));
        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        jPanel1.add(lblLoad);

        lblProcesando.setFont(new java.awt.Font("Tahoma", 0, 36)); // NOI18N
        lblProcesando.setText("Pase tarjeta");
        jPanel1.add(lblProcesando);

        jImagePanel1.add(jPanel1, java.awt.BorderLayout.NORTH);

        jPanel2.setMinimumSize(new java.awt.Dimension(600, 40));
        jPanel2.setPreferredSize(new java.awt.Dimension(600, 40));
        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        lblRespuesta.setText("jLabel2");
        jPanel2.add(lblRespuesta);

        btnCancelar.setText("Cancelar");
        // Stays disabled until the worker sees code 10.
        btnCancelar.setEnabled(false);
        btnCancelar.setPreferredSize(new java.awt.Dimension(120, 25));
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        jPanel2.add(btnCancelar);

        jImagePanel1.add(jPanel2, java.awt.BorderLayout.CENTER);

        getContentPane().add(jImagePanel1, java.awt.BorderLayout.CENTER);

        pack();
    }//GEN-END:initComponents

/**
 * Runs on the event thread while the worker may still be polling. The worker is stopped first, so
 * an answer it still receives is only logged; once the worker holds a final answer, the press is
 * ignored. The undo runs only while paso10 is set, and the mode follows paso12 in the same way as
 * the failure path.
 */
private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
    // The check and the clear share the monitor with the worker's store of devol, so exactly one
    // of them wins: either a final answer is kept or the cancel goes through.
    synchronized (this) {
        if (finalizada) {
            return;
        }
        escucho = false;
    }
    System.out.println("cancelando paso10= " + paso10);
    String mm = "C";
    if (paso12) {
        mm = "R";
    }
    // paso10 starts true and nothing shown clears it, so a press that gets past the finalizada
    // check always undoes the purchase.
    if (paso10) {
        rollback(mm);
    }

    // Clearing devol here makes llamador report the cancel. The worker no longer writes it once
    // escucho is cleared.
    devol = null;
    dispose();
}//GEN-LAST:event_btnCancelarActionPerformed

    /**
     * Both accessors lock the same monitor as the worker and the cancel handler, so the polling
     * loop sees a cleared flag at its next check.
     */
    public synchronized boolean isEscucho() {
        return escucho;
    }

    public synchronized void setEscucho(boolean escucho) {
        this.escucho = escucho;
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnCancelar;
    private opus.ui.components.JImagePanel jImagePanel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JLabel lblLoad;
    private javax.swing.JLabel lblProcesando;
    private javax.swing.JLabel lblRespuesta;
    // End of variables declaration//GEN-END:variables
}
