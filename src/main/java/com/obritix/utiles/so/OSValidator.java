/*
 * Reads os.name once, lower-cased, when the class loads; isUnix counts every name not starting
 * with windows as Unix, unknown systems included.
 */
package com.obritix.utiles.so;

/**
 * Identifica el sistema operativo por la propiedad os.name.
 */
public class OSValidator {

	private static final String OS = System.getProperty("os.name").toLowerCase();

	/**
	 * Todo sistema que no es Windows es de tipo Unix (Linux, Mac OS X, Solaris, AIX, BSD...).
	 * @return true en sistemas de tipo Unix
	 */
	public static boolean isUnix() {
		return !OS.startsWith("windows");
	}

}
