package com.obritix.utiles.string;

public class CaracterGOLFToASCII {

	/**
	 * Each line replaces every occurrence in the whole string. No target value is also a source,
	 * so the order of the lines does not matter and a second pass changes nothing.
	 */
	public static String convertir( String cadena ) 
	{
		if ( cadena == null )
			return null;


		// MINUSCULAS
		cadena = cadena.replace( (char) 0xA0 , (char) 0xE1 );	// á
		cadena = cadena.replace( (char) 0x82 , (char) 0xE9 );	// é
		cadena = cadena.replace( (char) 0xA1 , (char) 0xED );	// í
		cadena = cadena.replace( (char) 0xA2 , (char) 0xF3 );	// ó
		cadena = cadena.replace( (char) 0xA3 , (char) 0xFA );	// ú
		cadena = cadena.replace( (char) 0xA4 , (char) 0xF1 );	// ñ
		cadena = cadena.replace( (char) 0xA5 , (char) 0xD1 );	// Ñ
		cadena = cadena.replace( (char) 0xA6 , (char) 0xAA );	// ª
		cadena = cadena.replace( (char) 0xA7 , (char) 0xBA );	// º

		// MAYÚSCULAS
		cadena = cadena.replace( (char) 0xC1 , (char) 0xC1 );	// Á
		cadena = cadena.replace( (char) 0xC9 , (char) 0xC9 );	// É
		cadena = cadena.replace( (char) 0xCD , (char) 0xCD );	// Í
		cadena = cadena.replace( (char) 0xD3 , (char) 0xD3 );	// Ó
		cadena = cadena.replace( (char) 0xDA , (char) 0xDA );	// Ú

		return cadena;
	}
}
