/*
 * Pairs a terminal response code with its description; RespuestaPos keeps a list of them, e.g. 11
 * with "Tarjeta no leída".
 */
package opus.domain.invoicing;

public class RespuestaPosItd {

    /** A number written as text; the dialog parses it. */
    private String codigoRespuesta, descripcionRespuesta;

    public RespuestaPosItd(String codigoRespuesta, String descripcionRespuesta) {
        this.codigoRespuesta = codigoRespuesta;
        this.descripcionRespuesta = descripcionRespuesta;
    }

    public String getCodigoRespuesta() {
        return codigoRespuesta;
    }

    public String getDescripcionRespuesta() {
        return descripcionRespuesta;
    }
}
