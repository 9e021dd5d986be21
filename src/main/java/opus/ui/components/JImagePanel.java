package opus.ui.components;

/**
 * The panel that a dialog is laid on.
 */
public class JImagePanel extends javax.swing.JPanel {
}
