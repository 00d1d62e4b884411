/*
 * Serializable holder pairing an institution code with a token; both start null and the setters
 * store values without checks.
 */
package com.obritix.utiles.inversis;

import java.io.Serializable;

public class ConexionInversis implements Serializable {
	private static final long serialVersionUID = -1386309817120852326L;
	private String codigoInstitucion;
    private String token;
    
	public String getCodigoInstitucion() {
		return codigoInstitucion;
	}
	public void setCodigoInstitucion(String codigoInstitucion) {
		this.codigoInstitucion = codigoInstitucion;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	@Override
	public String toString() {
		// The token is written out in full, followed by Object.toString, which adds the class name
		// and hash code.
		return "ConexionInversis [codigoInstitucion=" + codigoInstitucion + ", token=" + token + ", toString()="
				+ super.toString() + "]";
	}    
	
}
