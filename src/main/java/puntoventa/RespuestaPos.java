/*
 * Holds the two response lists as passed and does no lookup itself, so duplicate or absent codes
 * are not detected here. InicioVentas carries it to the payment request.
 */
package puntoventa;

import java.util.List;

import opus.domain.invoicing.RespuestaPosItd;
import opus.domain.invoicing.RespuestaPosPOS;

/**
 * The configured answers: POS-level codes with their action ("A" approves), and terminal codes.
 */
public class RespuestaPos {

    private List<RespuestaPosPOS> respuestasPos;
    private List<RespuestaPosItd> respuestasItd;

    public RespuestaPos(List<RespuestaPosPOS> respuestasPos, List<RespuestaPosItd> respuestasItd) {
        this.respuestasPos = respuestasPos;
        this.respuestasItd = respuestasItd;
    }

    public List<RespuestaPosPOS> getRespuestasPos() {
        return respuestasPos;
    }

    public List<RespuestaPosItd> getRespuestasItd() {
        return respuestasItd;
    }
}
