/*
 * Holds five point-of-sale settings as strings, fixed at construction. Ejemplo fills ipPuerto from
 * its first program argument and the rest with fixed ids.
 */
package puntoventa;

public class DatosGenerales {

    /** ipPuerto is the card-terminal service's "host:port"; numeroPos holds digits only. */
    private String ipPuerto, numeroPos, empresaPos, sucursalId, cajaId;

    /**
     * OpusToPos2000Java splits ipPuerto at its last colon, so "caja:9000" gives host caja and port
     * 9000.
     */
    public DatosGenerales(String ipPuerto, String numeroPos, String empresaPos, String sucursalId, String cajaId) {
        this.ipPuerto = ipPuerto;
        this.numeroPos = numeroPos;
        this.empresaPos = empresaPos;
        this.sucursalId = sucursalId;
        this.cajaId = cajaId;
    }

    public String getIpPuerto() {
        return ipPuerto;
    }

    public String getNumeroPos() {
        return numeroPos;
    }

    public String getEmpresaPos() {
        return empresaPos;
    }

    public String getSucursalId() {
        return sucursalId;
    }

    public String getCajaId() {
        return cajaId;
    }
}
