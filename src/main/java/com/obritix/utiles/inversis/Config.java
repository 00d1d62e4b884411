/*
 * Mutable bean holding a home path, an environment name and three URLs. Fields start null, and the
 * setters store whatever they are given, with no validation or defaults.
 */
package com.obritix.utiles.inversis;

public class Config {
	private String home;
	private String entorno;
    private String urlInversis;
    private String urlInversisSSO;
    private String urlInversisSSOReturn;
    
    public String getHome() {
		return home;
	}
	public void setHome(String home) {
		this.home = home;
	}
	public String getEntorno() {
		return entorno;
	}
	public void setEntorno(String entorno) {
		this.entorno = entorno;
	}
	public String getUrlInversis() {
		return urlInversis;
	}
	public void setUrlInversis(String urlInversis) {
		this.urlInversis = urlInversis;
	}
	public String getUrlInversisSSO() {
		return urlInversisSSO;
	}
	public void setUrlInversisSSO(String urlInversisSSO) {
		this.urlInversisSSO = urlInversisSSO;
	}
	public String getUrlInversisSSOReturn() {
		return urlInversisSSOReturn;
	}
	public void setUrlInversisSSOReturn(String urlInversisSSOReturn) {
		this.urlInversisSSOReturn = urlInversisSSOReturn;
	}
	@Override
	public String toString() {
		// Lists every field by name, null ones included, then appends Object.toString, which adds
		// the class name and identity hash code.
		return "Config [home=" + home + ", entorno=" + entorno + ", urlInversis=" + urlInversis + ", urlInversisSSO="
				+ urlInversisSSO + ", urlInversisSSOReturn=" + urlInversisSSOReturn + ", toString()=" + super.toString()
				+ "]";
	}
}
