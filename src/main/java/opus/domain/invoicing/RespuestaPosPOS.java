/*
 * Pairs a POS-level response code with a description and an action letter. RespuestaPos says
 * action "A" approves, and Ejemplo maps 00 to A and 05 to R.
 */
package opus.domain.invoicing;

public class RespuestaPosPOS {

    private String codigoRespuesta, descripcionRespuesta, accionRespuesta;

    public RespuestaPosPOS(String codigoRespuesta, String descripcionRespuesta, String accionRespuesta) {
        this.codigoRespuesta = codigoRespuesta;
        this.descripcionRespuesta = descripcionRespuesta;
        this.accionRespuesta = accionRespuesta;
    }

    public String getCodigoRespuesta() {
        return codigoRespuesta;
    }

    public String getDescripcionRespuesta() {
        return descripcionRespuesta;
    }

    public String getAccionRespuesta() {
        return accionRespuesta;
    }
}
