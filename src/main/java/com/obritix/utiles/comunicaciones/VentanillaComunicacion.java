package com.obritix.utiles.comunicaciones;

import com.obritix.utiles.string.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Contenido a imprimir en visor de las comunicaciones con destinatario
 * 
 */
public class VentanillaComunicacion implements Serializable
{
	/**
	 * Kept fixed so that instances serialized earlier still deserialize after compatible changes.
	 */
	private static final long serialVersionUID = 425613305465192833L;

	/**
	 * Width that every window line is filled to.
	 */
	private final static int LONGITUD_CADENA_VENTANILLA = 50;

	private String primerDestinatario;
	private String segundoDestinatario;
	private String tercerDestinatario;
	private String domicilio;
	private String localidad;
	/**
	 * Determinación de la ruta de distribución
	 */
	private ERutaDistribucion rutaDistribucion = ERutaDistribucion.DEFAUTL;
	/**
	 * Shown in toString but never written by getVentanilla.
	 */
	private String codigoPostal;
	/**
	 * Printed only when rutaDistribucion is OFICINA.
	 */
	private int oficinaDistribucion;

	/**
	 * Obtención primer destinatario.
	 * 
	 * @return primerDestinatario
	 */
	public String getPrimerDestinatario()
	{
		return primerDestinatario;
	}

	/**
	 * Establecer primer destinatario.
	 * 
	 * @param primerDestinatario
	 */
	public void setPrimerDestinatario(String primerDestinatario)
	{
		this.primerDestinatario = primerDestinatario;
	}

	/**
	 * Obtención segundo destinatario.
	 * 
	 * @return segundoDestinatario
	 */
	public String getSegundoDestinatario()
	{
		return segundoDestinatario;
	}

	/**
	 * Establecer segundo destinatario.
	 * 
	 * @param segundoDestinatario
	 */
	public void setSegundoDestinatario(String segundoDestinatario)
	{
		this.segundoDestinatario = segundoDestinatario;
	}

	/**
	 * Obtención tercer destinatario.
	 * 
	 * @return tercerDestinatario
	 */
	public String getTercerDestinatario()
	{
		return tercerDestinatario;
	}

	/**
	 * Establecer tercer destinatario.
	 * 
	 * @param tercerDestinatario
	 */
	public void setTercerDestinatario(String tercerDestinatario)
	{
		this.tercerDestinatario = tercerDestinatario;
	}

	/**
	 * Obtención domicilio.
	 * 
	 * @return domicilio
	 */
	public String getDomicilio()
	{
		return domicilio;
	}

	/**
	 * Establecer domicilio.
	 * 
	 * @param domicilio
	 */
	public void setDomicilio(String domicilio)
	{
		this.domicilio = domicilio;
	}

	/**
	 * Obtención localidad.
	 * 
	 * @return localidad
	 */
	public String getLocalidad()
	{
		return localidad;
	}

	/**
	 * Establecer localidad.
	 * 
	 * @param localidad
	 */
	public void setLocalidad(String localidad)
	{
		this.localidad = localidad;
	}

	/**
	 * Obtención rutaDistribucion
	 * 
	 * @return rutaDistribucion
	 */
	public ERutaDistribucion getRutaDistribucion()
	{
		return rutaDistribucion;
	}

	/**
	 * Establecer ruta.
	 * 
	 * @param rutaDistribucion
	 */
	public void setRutaDistribucion(ERutaDistribucion rutaDistribucion)
	{
		this.rutaDistribucion = rutaDistribucion;
	}

	/**
	 * Obtención oficinaDistribucion
	 * 
	 * @return oficinaDistribucion
	 */
	public int getOficinaDistribucion()
	{
		return oficinaDistribucion;
	}

	/**
	 * Establecer oficinaDistribucion.
	 * 
	 * @param oficinaDistribucion
	 */
	public void setOficinaDistribucion(int oficinaDistribucion)
	{
		this.oficinaDistribucion = oficinaDistribucion;
	}

	/**
	 * Obtención codigoPostal
	 * 
	 * @return codigoPostal
	 */
	public String getCodigoPostal()
	{
		return codigoPostal;
	}

	/**
	 * Establecer codigoPostal.
	 * 
	 * @param codigoPostal
	 */
	public void setCodigoPostal(String codigoPostal)
	{
		this.codigoPostal = codigoPostal;
	}

	/**
	 * Construir y obtener las líneas de la ventanilla de la comunicación.
	 * 
	 * @return ventanilla
	 */
	public ArrayList<String> getVentanilla()
	{
		// Always returns six lines in a fixed order: three recipients, address, town, and a last
		// line that carries the office only for the OFICINA route.
		ArrayList<String> ventanilla = new ArrayList<String>();
		ventanilla.add(StringUtil.agregarCaracterDerecha(primerDestinatario, ' ', LONGITUD_CADENA_VENTANILLA));
		ventanilla.add(StringUtil.agregarCaracterDerecha(segundoDestinatario, ' ', LONGITUD_CADENA_VENTANILLA));
		ventanilla.add(StringUtil.agregarCaracterDerecha(tercerDestinatario, ' ', LONGITUD_CADENA_VENTANILLA));
		ventanilla.add(StringUtil.agregarCaracterDerecha(domicilio, ' ', LONGITUD_CADENA_VENTANILLA));
		ventanilla.add(StringUtil.agregarCaracterDerecha(localidad, ' ', LONGITUD_CADENA_VENTANILLA));

		// A null route also takes this branch and gets the line without an office number.
		if (this.rutaDistribucion != ERutaDistribucion.OFICINA)
		{
			ventanilla.add(StringUtil.agregarCaracterIzquierda(null, ' ', LONGITUD_CADENA_VENTANILLA));
		}
		else
		{
			// The office is first filled with '0' to 4 digits, then with spaces to 50. For
			// example, office 12 becomes "0012" inside a 50-character line.
			ventanilla.add(StringUtil.agregarCaracterIzquierda(StringUtil.agregarCaracterIzquierda(oficinaDistribucion, '0', 4), ' ', LONGITUD_CADENA_VENTANILLA));
		}

		return ventanilla;
	}

	@Override
	public String toString()
	{
		return "VentanillaComunicacion [primerDestinatario=" + primerDestinatario + ", segundoDestinatario=" + segundoDestinatario + ", tercerDestinatario=" + tercerDestinatario
				+ ", domicilio=" + domicilio + ", localidad=" + localidad + ", rutaDistribucion=" + rutaDistribucion + ", codigoPostal=" + codigoPostal + ", oficinaDistribucion="
				+ oficinaDistribucion + "]";
	}

}
