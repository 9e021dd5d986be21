/*
 * Keeps the OpusParameters given at construction; it has no methods.
 */
package opus.ws.persistence;

import opus.domain.OpusParameters;

public class OpusCashController {

    private OpusParameters params;

    public OpusCashController(OpusParameters params) {
        this.params = params;
    }
}
