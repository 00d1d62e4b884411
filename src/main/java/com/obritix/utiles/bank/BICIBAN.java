/*
 * Validates and converts bank identifiers: BIC codes, IBANs for a fixed list of countries, and the
 * Spanish 20-digit account code handled by CCC. IBAN checks uppercase the input and remove
 * whitespace, then match a layout pattern. After that they run the mod-97 check of Commons
 * Validator's IBANCheckDigit. The converters move between a 24-character Spanish IBAN, a 20-digit
 * CCC and an 18-character golf account, and they rebuild control digits with CCC.calculoDC and
 * IBANCheckDigit.calculate. On bad input the validators return false, and most converters return
 * null instead of throwing.
 */
package com.obritix.utiles.bank;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.validator.routines.checkdigit.IBANCheckDigit;

public class BICIBAN {

	/**
	 * Each row holds a country code and a full-match pattern, and only the pattern column is read.
	 * The lookahead fixes total length and alphabet, and the rest fixes the country's layout. The
	 * DK row also accepts 18-character FO and GL numbers.
	 */
	private static String[][] IBAN_REGULAR_EXPRESION = { 
		{ "AD", "^(?=[0-9A-Z]{24}$)AD\\d{22}$" }, 
		{ "AT", "^(?=[0-9A-Z]{20}$)AT\\d{18}$" }, 
		{ "BE", "^(?=[0-9A-Z]{16}$)BE\\d{14}$" }, 
		{ "BG", "^(?=[0-9A-Z]{22}$)BG\\d{2}[A-Z]{4}\\d{6}[0-9A-Z]{8}$" }, 
		{ "CH", "^(?=[0-9A-Z]{21}$)CH\\d{7}[0-9A-Z]{12}$" }, 
		{ "CY", "^(?=[0-9A-Z]{28}$)CY\\d{10}[0-9A-Z]{16}$" }, 
		{ "CZ", "^(?=[0-9A-Z]{24}$)CZ\\d{22}$" }, 
		{ "DE", "^(?=[0-9A-Z]{22}$)DE\\d{20}$" }, 
		{ "DK", "^(?=[0-9A-Z]{18}$)DK\\d{16}$|^FO\\d{16}$|^GL\\d{16}$" }, 
		{ "EE", "^(?=[0-9A-Z]{20}$)EE\\d{18}$" }, 
		{ "ES", "^(?=[0-9A-Z]{24}$)ES\\d{22}$" }, 
		{ "FI", "^(?=[0-9A-Z]{18}$)FI\\d{16}$" }, 
		{ "FR", "^(?=[0-9A-Z]{27}$)FR\\d{12}[0-9A-Z]{11}\\d{2}$" }, 
		{ "GB", "^(?=[0-9A-Z]{22}$)GB\\d{2}[A-Z]{4}\\d{14}$" }, 
		{ "GR", "^(?=[0-9A-Z]{27}$)GR\\d{9}[0-9A-Z]{16}$" }, 
		{ "HR", "^(?=[0-9A-Z]{21}$)HR\\d{19}$" }, 
		{ "HU", "^(?=[0-9A-Z]{28}$)HU\\d{26}$" }, 
		{ "IE", "^(?=[0-9A-Z]{22}$)IE\\d{2}[A-Z]{4}\\d{14}$" }, 
		{ "IS", "^(?=[0-9A-Z]{26}$)IS\\d{24}$" }, 
		{ "IT", "^(?=[0-9A-Z]{27}$)IT\\d{2}[A-Z]\\d{10}[0-9A-Z]{12}$" }, 
		{ "LI", "^(?=[0-9A-Z]{21}$)LI\\d{7}[0-9A-Z]{12}$" }, 
		{ "LT", "^(?=[0-9A-Z]{20}$)LT\\d{18}$" }, 
		{ "LU", "^(?=[0-9A-Z]{20}$)LU\\d{5}[0-9A-Z]{13}$" }, 
		{ "LV", "^(?=[0-9A-Z]{21}$)LV\\d{2}[A-Z]{4}[0-9A-Z]{13}$" }, 
		{ "MC", "^(?=[0-9A-Z]{27}$)MC\\d{12}[0-9A-Z]{11}\\d{2}$" }, 
		{ "MT", "^(?=[0-9A-Z]{31}$)MT\\d{2}[A-Z]{4}\\d{5}[0-9A-Z]{18}$" }, 
		{ "NL", "^(?=[0-9A-Z]{18}$)NL\\d{2}[A-Z]{4}\\d{10}$" }, 
		{ "NO", "^(?=[0-9A-Z]{15}$)NO\\d{13}$" }, 
		{ "PL", "^(?=[0-9A-Z]{28}$)PL\\d{26}$" }, 
		{ "PT", "^(?=[0-9A-Z]{25}$)PT\\d{23}$" }, 
		{ "RO", "^(?=[0-9A-Z]{24}$)RO\\d{2}[A-Z]{4}[0-9A-Z]{16}$" }, 
		{ "SE", "^(?=[0-9A-Z]{24}$)SE\\d{22}$" }, 
		{ "SI", "^(?=[0-9A-Z]{19}$)SI\\d{17}$" }, 
		{ "SK", "^(?=[0-9A-Z]{24}$)SK\\d{22}$" }, 
		{ "SM", "^(?=[0-9A-Z]{27}$)SM\\d{2}[A-Z]\\d{10}[0-9A-Z]{12}$" }, 
		{ "VA", "^(?=[0-9A-Z]{22}$)VA\\d{20}$" } 
	};
	
	public static boolean isBIC(String bic)  {
		
		try {
			if (bic == null)
				return false;
			
			// Accepts 8 or 11 characters: six letters, two alphanumerics and an optional block of
			// three alphanumerics. Whitespace is not stripped here, so "ABCD ES MM" fails.
			Pattern pat = Pattern.compile( "^([a-zA-Z]){4}([a-zA-Z]){2}([0-9a-zA-Z]){2}([0-9a-zA-Z]{3})?$" );
			Matcher mat = pat.matcher( bic.toUpperCase() );
			if ( ! mat.matches() )
				return false;
			
			return true;
		}
		catch( Exception exc ) {
			return false;
		}
	}
	
	public static boolean isIBAN(String iban)  {
		
		try {
			if (iban == null)
				return false;
				
			iban = iban.toUpperCase().replaceAll( "\\s", "" );
	
			boolean isRegularExpresion = false;
			for ( int i = 0; i < IBAN_REGULAR_EXPRESION.length; i++ ) {
				Pattern pat = Pattern.compile ( IBAN_REGULAR_EXPRESION[i][1] );
	             
				Matcher mat = pat.matcher( iban );
				if ( mat.matches() ) {
					isRegularExpresion = true;
					break;
				}
			}
			if ( ! isRegularExpresion )
				return false;
			
	    	// A wrong pair of check digits is rejected here even when the layout pattern matched.
	    	IBANCheckDigit vIBAN = new IBANCheckDigit();
	
			return vIBAN.isValid( iban );
		}
		catch( Exception exc ) {
			return false;
		}
	}

	public static boolean isIBANSpanish(String iban)  {
		
		try {
			if (iban == null)
				return false;
				
			iban = iban.toUpperCase().replaceAll( "\\s", "" );
	
			// This is the same rule as the ES row of the table, so only 24-character Spanish IBANs
			// reach the checksum.
			Pattern pat = Pattern.compile ( "^(?=[0-9A-Z]{24}$)ES\\d{22}$" );
	             
			Matcher mat = pat.matcher( iban );
			if ( ! mat.matches() )
				return false;
			
	    	IBANCheckDigit vIBAN = new IBANCheckDigit();
	
			return vIBAN.isValid( iban );
		}
		catch( Exception exc ) {
			return false;
		}
	}
	
	public static boolean isIBANObriTix(String iban)  {
		
		try {
			if (iban == null)
				return false;
				
			iban = iban.toUpperCase().replaceAll( "\\s", "" );
	
			// Like isIBANSpanish, but the four characters after the check digits must be 0078.
			// formatIBANSmall, ibanToCtaGolf and cuentaGolfToIBAN rely on this layout.
			Pattern pat = Pattern.compile ( "^(?=[0-9A-Z]{24}$)ES\\d{2}0078\\d{16}$" );
	             
			Matcher mat = pat.matcher( iban );
			if ( ! mat.matches() )
				return false;
			
	    	IBANCheckDigit vIBAN = new IBANCheckDigit();
	
			return vIBAN.isValid( iban );
		}
		catch( Exception exc ) {
			return false;
		}
	}

	public static String formatIBAN(String iban) {
		
		if (iban == null)
			return null;
		
		iban = iban.toUpperCase().replaceAll( "\\s", "" );
	
		StringBuffer cadena = new StringBuffer();
		
		// Splits the string into groups of four with single spaces and no trailing space, and the
		// last group keeps the remainder. For example, "es9121000418450200051332" becomes "ES91
		// 2100 0418 4502 0005 1332", and empty input yields an empty string.
		while (iban.length() != 0) {
			if (iban.length() >= 4) {
				cadena.append( iban.substring(0, 4) );
				iban = iban.substring(4);
			}
			else {
				cadena.append( iban.substring(0, iban.length()) );
				iban = iban.substring(iban.length());
			}
			if (iban.length() != 0)
				cadena.append( " " );	
		}
		iban = cadena.toString();
		return iban;
	}

	// Número de cuenta reducido del iban: oculta con "***" la parte central del iban formateado
	public static String formatIBANSmall(String iban) {
		
		iban = formatIBAN(iban);
		if (iban == null)
			return null;
			
		// isIBANObriTix strips the spaces again, so the formatted string still validates. Any
		// other IBAN is returned formatted but not masked.
		if ( ! BICIBAN.isIBANObriTix(iban) )
			return iban;
		
		// The formatted IBAN is 29 characters long. In "ES12 0078 1234 5678 9012 3456", index 10
		// falls after "ES12 0078 " and index 19 starts " 9012 3456", giving "ES12 0078 *** 9012
		// 3456".
		iban = iban.substring(0, 10) + "***" + iban.substring(19);
		
		return iban;
	}
	
	// Devuelve el número de cuenta golf del iban
	public static String ibanToCtaGolf(String iban) {
		
		if ( ! isIBANObriTix(iban) )
			return null;
		
		if (iban == null)
			return null;
		
		iban = iban.toUpperCase().replaceAll( "\\s", "" );

		String cadena = iban.trim();
		if (cadena.length() != 24)
			return null;
				
		// Keeps the office (characters 8-11) and the account (characters 14-23), and drops the
		// country, check digits, 0078 and control digits. For example, office 1234 and account
		// 5678901234 give "010012345678901234".
		cadena = cadena.substring(8, 12) + cadena.substring(14, 24);
		
		cadena = "0100" + cadena;
								
		return cadena;
	}
	
	/**
	 * Transforma un cuenta golf a número IBAN
	 * @param ctaGolf
	 * @return número IBAN, o null si la cuenta golf no es válida
	 */	
	public static String cuentaGolfToIBAN(String ctaGolf) {
		
		try {
			if (ctaGolf == null)
				return null;
			
			ctaGolf = ctaGolf.replaceAll( "\\s", "" );
	
			if (ctaGolf.length() != 18)
				return null;
			
			String entidad = "0078";
			String oficina = ctaGolf.substring(4,8);
			String cuenta = ctaGolf.substring(8);
			
			// The golf account's first four characters are ignored and replaced by 0078, and both
			// control digits are recomputed. This undoes ibanToCtaGolf, and a non-digit makes
			// calculoDC throw, which returns null.
			String ccc = entidad + oficina + CCC.calculoDC(entidad + oficina) + CCC.calculoDC(cuenta) + cuenta;
					
	    	IBANCheckDigit iban = new IBANCheckDigit();
	    	// "ES00" supplies placeholder check digits, and calculate returns the two digits that
	    	// satisfy mod-97.
	    	return "ES" + iban.calculate("ES00" + ccc) + ccc;
	    
		}
		catch( Exception exc )  {
			return null;
		}
		
	}

	/**
	 * Transforma un CCC a número IBAN
	 * @param ccc
	 * @return número IBAN, o null si el CCC no es válido
	 */	
	public static String cccfToIBAN(String ccc) {
		
		try {
			if (! CCC.isCCC(ccc))
				return null;
	
			if (ccc == null)
				return null;
			
	    	IBANCheckDigit iban = new IBANCheckDigit();
	    	// Only a code accepted by isCCC reaches the IBAN step.
	    	return "ES" + iban.calculate("ES00" + ccc) + ccc;
	    
		}
		catch( Exception exc )  {
			return null;
		}
		
	}
	
}
