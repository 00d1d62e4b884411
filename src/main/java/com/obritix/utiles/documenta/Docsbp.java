/*
 * Mutable bean holding twenty independent string settings, each with a plain getter and setter and
 * no validation, plus a toString that prints them all. Every field starts null and stays null
 * until its setter runs. Nothing here reads files or checks that a value is a usable path.
 */
package com.obritix.utiles.documenta;

/**
 * Equality is inherited from Object, so two instances holding the same paths are not equal and
 * hash differently.
 */
public class Docsbp
{
	/**
	 * The fields are unrelated: setting one never fills or derives another, and null or empty
	 * strings are stored as given.
	 */
	private String pathEscaneos;
	private String pathChequesGasoleo;
	private String pathContratos;
	private String pathCRCAdjuntos;
	private String pathDato;
	private String pathDocumentoIdentificacion;
	private String pathDocumentoIdentificacionNoClientes;
	private String pathExpedientesRiesgos;
	private String pathFacturas;
	private String pathFichasFirma;
	private String pathRai;
	private String pathRaiBajas;
	private String pathRBE;
	private String pathRetencionesCuenta;
	private String pathRPueyo;
	private String pathRPueyoMandatos;
	private String pathSFD;
	private String pathSPDFDocExternos;
	private String pathSPDFDocExternosPozoOnLine;
	private String pathSFEPueyo;
	
	
	/**
	 * Getters return the stored reference unchanged, so any path that was never set comes back as
	 * null.
	 */
	public String getPathEscaneos()
	{
		return pathEscaneos;
	}
	/**
	 * Setters overwrite without checks, so the last call wins, and no separator is added or
	 * trimmed.
	 */
	public void setPathEscaneos(String pathEscaneos)
	{
		this.pathEscaneos=pathEscaneos;
	}
	
	public String getPathChequesGasoleo()
	{
		return pathChequesGasoleo;
	}
	public void setPathChequesGasoleo(String pathChequesGasoleo)
	{
		this.pathChequesGasoleo=pathChequesGasoleo;
	}
	
	public String getPathContratos()
	{
		return pathContratos;
	}
	public void setPathContratos(String pathContratos)
	{
		this.pathContratos=pathContratos;
	}
	
	public String getPathCRCAdjuntos()
	{
		return pathCRCAdjuntos;
	}
	public void setPathCRCAdjuntos(String pathCRCAdjuntos)
	{
		this.pathCRCAdjuntos=pathCRCAdjuntos;
	}
	
	public String getPathDato()
	{
		return pathDato;
	}
	public void setPathDato(String pathDato)
	{
		this.pathDato=pathDato;
	}
	
	public String getPathDocumentoIdentificacion()
	{
		return pathDocumentoIdentificacion;
	}
	public void setPathDocumentoIdentificacion(String pathDocumentoIdentificacion)
	{
		this.pathDocumentoIdentificacion=pathDocumentoIdentificacion;
	}
	
	/**
	 * Separate from pathDocumentoIdentificacion; setting one leaves the other unchanged.
	 */
	public String getPathDocumentoIdentificacionNoClientes()
	{
		return pathDocumentoIdentificacionNoClientes;
	}
	public void setPathDocumentoIdentificacionNoClientes(String pathDocumentoIdentificacionNoClientes)
	{
		this.pathDocumentoIdentificacionNoClientes=pathDocumentoIdentificacionNoClientes;
	}
	
	public String getPathExpedientesRiesgos()
	{
		return pathExpedientesRiesgos;
	}
	public void setPathExpedientesRiesgos(String pathExpedientesRiesgos)
	{
		this.pathExpedientesRiesgos=pathExpedientesRiesgos;
	}
	
	public String getPathFacturas()
	{
		return pathFacturas;
	}
	public void setPathFacturas(String pathFacturas)
	{
		this.pathFacturas=pathFacturas;
	}
	
	public String getPathFichasFirma()
	{
		return pathFichasFirma;
	}
	public void setPathFichasFirma(String pathFichasFirma)
	{
		this.pathFichasFirma=pathFichasFirma;
	}
	
	public String getPathRai()
	{
		return pathRai;
	}
	public void setPathRai(String pathRai)
	{
		this.pathRai=pathRai;
	}
	
	public String getPathRaiBajas()
	{
		return pathRaiBajas;
	}
	public void setPathRaiBajas(String pathRaiBajas)
	{
		this.pathRaiBajas=pathRaiBajas;
	}
	
	public String getPathRBE()
	{
		return pathRBE;
	}
	public void setPathRBE(String pathRBE)
	{
		this.pathRBE=pathRBE;
	}
	
	public String getPathRetencionesCuenta()
	{
		return pathRetencionesCuenta;
	}
	public void setPathRetencionesCuenta(String pathRetencionesCuenta)
	{
		this.pathRetencionesCuenta=pathRetencionesCuenta;
	}
	
	public String getPathRPueyo()
	{
		return pathRPueyo;
	}
	public void setPathRPueyo(String pathRPueyo)
	{
		this.pathRPueyo=pathRPueyo;
	}
	
	public String getPathRPueyoMandatos()
	{
		return pathRPueyoMandatos;
	}
	public void setPathRPueyoMandatos(String pathRPueyoMandatos)
	{
		this.pathRPueyoMandatos=pathRPueyoMandatos;
	}
	
	public String getPathSFD()
	{
		return pathSFD;
	}
	public void setPathSFD(String pathSFD)
	{
		this.pathSFD=pathSFD;
	}
	
	public String getPathSPDFDocExternos()
	{
		return pathSPDFDocExternos;
	}
	public void setPathSPDFDocExternos(String pathSPDFDocExternos)
	{
		this.pathSPDFDocExternos=pathSPDFDocExternos;
	}
	
	/**
	 * Independent of pathSPDFDocExternos despite the shared prefix, so each must be set on its
	 * own.
	 */
	public String getPathSPDFDocExternosPozoOnLine()
	{
		return pathSPDFDocExternosPozoOnLine;
	}
	public void setPathSPDFDocExternosPozoOnLine(String pathSPDFDocExternosPozoOnLine)
	{
		this.pathSPDFDocExternosPozoOnLine=pathSPDFDocExternosPozoOnLine;
	}
	
	public String getPathSFEPueyo()
	{
		return pathSFEPueyo;
	}
	public void setPathSFEPueyo(String pathSFEPueyo)
	{
		this.pathSFEPueyo=pathSFEPueyo;
	}
	/**
	 * Null fields print as the text null. The last entry appends Object.toString, which is the
	 * class name, an @ and the hex identity hash, so two instances with identical paths still
	 * print differently.
	 */
	@Override
	public String toString()
	{
		return "Docsbp ["+
						"pathEscaneos="+pathEscaneos+", pathChequesGasoleo="+pathChequesGasoleo+
						", pathContratos="+pathContratos+", pathCRCAdjuntos="+pathCRCAdjuntos+
						", pathDato="+pathDato+", pathDocumentoIdentificacion="+pathDocumentoIdentificacion+
						", pathDocumentoIdentificacionNoClientes="+pathDocumentoIdentificacionNoClientes+
						", pathExpedientesRiesgos="+pathExpedientesRiesgos+
						", pathFacturas="+pathFacturas+", pathFichasFirma="+pathFichasFirma+
						", pathRai="+pathRai+
						", pathRaiBajas="+pathRaiBajas+
						", pathRBE="+pathRBE+
						", pathRetencionesCuenta="+pathRetencionesCuenta+", pathRPueyo="+pathRPueyo+
						", pathRPueyoMandatos="+pathRPueyoMandatos+
						", pathSFD="+pathSFD+
						", pathSPDFDocExternos="+pathSPDFDocExternos+
						", pathSPDFDocExternosPozoOnLine="+pathSPDFDocExternosPozoOnLine+
						", pathSFEPueyo="+pathSFEPueyo+
						", toString()="+super.toString()+"]";
	}
}
