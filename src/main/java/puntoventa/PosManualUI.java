/*
 * Builds a form of four text fields and one check box, and turns an Aceptar press into a
 * PosManualDto stored in manual. getManual shows the dialog, and when modal is true that call
 * blocks until the dialog is disposed. Aceptar, Cancelar or the window's close box each dispose
 * it. Only Aceptar assigns manual, so the other two leave the result null.
 */
package puntoventa;

import opus.domain.OpusParameters;

/**
 * Manual entry of a card payment, for when the terminal service could not be reached after the
 * card was read.
 */
public class PosManualUI extends javax.swing.JDialog {

    /**
     * Set only by btnAceptarActionPerformed and null until then.
     */
    private PosManualDto manual;

    /** Creates new form PosManualUI */
    public PosManualUI(java.awt.Frame parent, boolean modal, OpusParameters params) {
        // With modal false, setVisible in getManual returns at once, before any input, so
        // getManual returns null.
        super(parent, modal);
        initComponents();
        // Must follow initComponents, because centring on screen (null) uses the size that pack
        // has just set.
        this.setLocationRelativeTo(null);
    }

    /**
     * Shows the form and waits for it to close. Returns null when it was cancelled or closed.
     */
    public PosManualDto getManual() {
        // Each call shows the dialog again, and a result from an earlier Aceptar is still returned
        // if the later call is cancelled.
        this.setVisible(true);
        return manual;
    }

    private void initComponents() {
        jPanel1 = new javax.swing.JPanel();
        txtAutorizacion = new javax.swing.JTextField();
        txtLote = new javax.swing.JTextField();
        txtTicket = new javax.swing.JTextField();
        txtLey = new javax.swing.JTextField();
        chkDevuelveIva = new javax.swing.JCheckBox();
        jPanel2 = new javax.swing.JPanel();
        btnAceptar = new javax.swing.JButton();
        btnCancelar = new javax.swing.JButton();

        // Closing the window disposes it like Cancelar, which ends the modal wait with manual
        // unchanged.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Ingreso manual");

        jPanel1.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 10, 10));
        // Zero rows means as many rows as needed at two columns; the nine components fill five
        // rows, and the check box sits alone in the left cell of the last one.
        jPanel1.setLayout(new java.awt.GridLayout(0, 2, 5, 5));
        // Fields are added in the order Autorización, Lote, Ticket, Ley, which is the order in
        // which Contestador fills its given texts.
        jPanel1.add(new javax.swing.JLabel("Autorización"));
        jPanel1.add(txtAutorizacion);
        jPanel1.add(new javax.swing.JLabel("Lote"));
        jPanel1.add(txtLote);
        jPanel1.add(new javax.swing.JLabel("Ticket"));
        jPanel1.add(txtTicket);
        jPanel1.add(new javax.swing.JLabel("Ley"));
        jPanel1.add(txtLey);
        chkDevuelveIva.setText("Devuelve IVA");
        jPanel1.add(chkDevuelveIva);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        btnAceptar.setText("Aceptar");
        // The anonymous listener only forwards to btnAceptarActionPerformed.
        btnAceptar.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        jPanel2.add(btnAceptar);

        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Disposes without building a PosManualDto, so getManual returns null.
                dispose();
            }
        });
        jPanel2.add(btnCancelar);

        getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);

        // Sizes the dialog to its components' preferred sizes.
        pack();
    }

    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {
        // All five values are read at the moment Aceptar is pressed.
        manual = new PosManualDto(txtAutorizacion.getText(), txtLote.getText(), txtTicket.getText(), txtLey.getText(), chkDevuelveIva.isSelected());
        // Disposing releases the blocked setVisible call in getManual, which then returns this new
        // value.
        dispose();
    }

    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnCancelar;
    private javax.swing.JCheckBox chkDevuelveIva;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JTextField txtAutorizacion;
    private javax.swing.JTextField txtLey;
    private javax.swing.JTextField txtLote;
    private javax.swing.JTextField txtTicket;
}
