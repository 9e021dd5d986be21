package opus.ui.dialogs;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class OpusErrorTraceDialog {

    /**
     * A modal message titled with the error, with its stack trace in a scrollable text area.
     */
    public static void showErrorDialog(Throwable t) {
        // The trace goes into a string so the whole of it, causes included, fits a 15-row,
        // 60-column read-only scrolling area. t must not be null.
        StringWriter traza = new StringWriter();
        t.printStackTrace(new PrintWriter(traza));
        JTextArea area = new JTextArea(traza.toString(), 15, 60);
        area.setEditable(false);
        JOptionPane.showMessageDialog(null, new JScrollPane(area), t.toString(), JOptionPane.ERROR_MESSAGE);
    }
}
