/*
 * Passes a throwable on to OpusErrorTraceDialog, which shows its stack trace.
 */
package opus.ui.tools.throwables;

import opus.ui.dialogs.OpusErrorTraceDialog;

public class ShowThrowable {

    public static void showThrowable(Throwable t) {
        OpusErrorTraceDialog.showErrorDialog(t);
    }
}
