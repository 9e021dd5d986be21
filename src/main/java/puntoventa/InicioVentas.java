/*
 * Bundles the response tables with the general settings; VariablesGlobales wraps one for
 * SolicitudPos2000.
 */
package puntoventa;

public class InicioVentas {

    private RespuestaPos respuestaPos;
    private DatosGenerales datosGenerales;

    public InicioVentas(RespuestaPos respuestaPos, DatosGenerales datosGenerales) {
        this.respuestaPos = respuestaPos;
        this.datosGenerales = datosGenerales;
    }

    public RespuestaPos getRespuestaPos() {
        return respuestaPos;
    }

    public DatosGenerales getDatosGenerales() {
        return datosGenerales;
    }
}
