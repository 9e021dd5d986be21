/*
 * Runs reviso every 100 ms on a Swing Timer, so it works on the event dispatch thread and may
 * change components directly. Building one starts the polling and close stops it, so a test wraps
 * the code that opens windows in try-with-resources. The shown test thread reads textos while the
 * timer adds to it, hence the synchronized list.
 */
package puntoventa;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.Timer;

/**
 * Plays the cashier: keeps the text of each option pane that opens (its title when the message is
 * not text) and picks the given option, fills the text fields of other windows in order, ticks their
 * check boxes and presses the given button once it is enabled.
 */
class Contestador implements Closeable {

    /**
     * The list makes single calls thread-safe; iterating it from the test thread still needs a
     * lock on the list.
     */
    final List<String> textos = Collections.synchronizedList(new ArrayList<String>());
    private final String opcion, boton;
    private final String[] campos;
    /**
     * A javax.swing.Timer fires its action on the event dispatch thread.
     */
    private final Timer timer = new Timer(100, e -> reviso());

    Contestador(String opcion, String boton, String... campos) {
        this.opcion = opcion;
        this.boton = boton;
        this.campos = campos;
        // Polling begins as soon as the object exists; close stops it.
        timer.start();
    }

    private void reviso() {
        for (Window w : Window.getWindows()) {
            // Disposed and hidden windows stay in Window.getWindows, so they are skipped.
            if (!w.isShowing()) {
                continue;
            }
            List<JOptionPane> panes = busco(w, JOptionPane.class);
            if (!panes.isEmpty()) {
                Object mensaje = panes.get(0).getMessage();
                // A message that is not text, like the JScrollPane of OpusErrorTraceDialog, is
                // recorded by its dialog's title, t.toString() there.
                textos.add(mensaje instanceof String ? (String) mensaje : ((Dialog) w).getTitle());
                // With default buttons getOptions is null and OK_OPTION is chosen; otherwise the
                // opcion text is set, and setting the value closes a dialog made by JOptionPane.
                panes.get(0).setValue(panes.get(0).getOptions() == null ? JOptionPane.OK_OPTION : opcion);
                // A window with an option pane is not searched for fields, check boxes or buttons.
                continue;
            }
            List<JTextField> campo = busco(w, JTextField.class);
            // Fills the first min(fields, texts) fields in search order; each tick writes them
            // again until the window closes.
            for (int i = 0; i < campo.size() && i < campos.length; i++) {
                campo.get(i).setText(campos[i]);
            }
            // Every check box is ticked; there is no way to leave one clear.
            for (JCheckBox caja : busco(w, JCheckBox.class)) {
                caja.setSelected(true);
            }
            for (JButton b : busco(w, JButton.class)) {
                // A disabled button is pressed on a later tick once it is enabled; a press that
                // does not close the window repeats every 100 ms.
                if (b.getText().equals(boton) && b.isEnabled()) {
                    b.doClick();
                }
            }
        }
    }

    /**
     * Depth-first, each component before its children, so results follow the order of
     * getComponents down the nesting.
     */
    private static <T> List<T> busco(Container c, Class<T> tipo) {
        List<T> hallados = new ArrayList<>();
        for (java.awt.Component hijo : c.getComponents()) {
            if (tipo.isInstance(hijo)) {
                hallados.add(tipo.cast(hijo));
            }
            if (hijo instanceof Container) {
                hallados.addAll(busco((Container) hijo, tipo));
            }
        }
        return hallados;
    }

    @Override
    public void close() {
        timer.stop();
    }
}
