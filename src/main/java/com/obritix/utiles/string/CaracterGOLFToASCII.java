package com.obritix.utiles.string;

public class CaracterGOLFToASCII {

	/**
	 * Each line replaces every occurrence in the whole string. The capitals go first: the legacy
	 * code of Ú (0xE9) is the Latin-1 value that é is turned into, so they must not see the
	 * converted lowercase, and a second pass would turn é into Ú.
	 */
	public static String convertir( String cadena ) 
	{
		if ( cadena == null )
			return null;


		// MAYÚSCULAS
		cadena = cadena.replace( (char) 0xB5 , (char) 0xC1 );	// Á
		cadena = cadena.replace( (char) 0x90 , (char) 0xC9 );	// É
		cadena = cadena.replace( (char) 0xD6 , (char) 0xCD );	// Í
		cadena = cadena.replace( (char) 0xE0 , (char) 0xD3 );	// Ó
		cadena = cadena.replace( (char) 0xE9 , (char) 0xDA );	// Ú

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

		return cadena;
	}
}
