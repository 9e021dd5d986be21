package puntoventa;

/**
 * The sales session's settings, handed in by the calling program.
 */
public class VariablesGlobales {

    private InicioVentas inicioVentas;

    /**
     * Wraps the InicioVentas passed in, kept as given.
     */
    public VariablesGlobales(InicioVentas inicioVentas) {
        this.inicioVentas = inicioVentas;
    }

    public InicioVentas getInicioVentas() {
        return inicioVentas;
    }
}
