/*
 * Handles the Spanish 20-digit account code: 8 digits of bank and office, two control digits and a
 * 10-digit account. calculoDC computes one control digit with a weighted modulus-11 sum. isCCC
 * recomputes both digits, and the other methods reshape the same 4/4/2/10 layout.
 */
package com.obritix.utiles.bank;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CCC {

    private static final int[] pesosDC = new int[] {6, 3, 7, 9, 10, 5, 8, 4, 2, 1};

    public static boolean isCCC(String ccc) {

		try {
			if (ccc == null)
				return false;

			ccc = ccc.replaceAll( "\\s", "" );

			Pattern patron = Pattern.compile("\\d{20}");
			Matcher matcher = patron.matcher( ccc );
			if ( ! matcher.matches() )
				return false;

			String bancoOficina = ccc.substring(0, 8);
			String dc1 = ccc.substring(8, 9);
			String dc2 = ccc.substring(9, 10);
			String cuenta = ccc.substring(10, 20);

			// The weights are right-aligned, so the 8-digit bank and office string is weighted as
			// if it had two leading zeros.
			if ( calculoDC(bancoOficina) != Integer.parseInt(dc1) )
				return false;
			if ( calculoDC(cuenta) != Integer.parseInt(dc2) )
				return false;

			return true;
		}
		catch( Exception exc ) {
			return false;
		}

    }


    public static int calculoDC(String cadena) {
        int valor = 0;

        // Weights run from the rightmost digit, so the input must be at most ten digits. The
        // result is 11 minus the remainder, with 10 mapped to 1 and 11 to 0. For "00780001": 1*6 +
        // 8*10 + 7*5 = 121, 121 % 11 = 0, giving 11 and then 0.
        for (int i = cadena.length() - 1; i >= 0; i--)
            valor += Integer.parseInt(cadena.substring(i, i+1)) * pesosDC[cadena.length() - i -1];
        valor = 11 - (valor % 11);

        if (valor == 10)
            valor = 1;
        else if (valor == 11)
            valor = 0;

        return valor;
     }
    
	public static String formatCCC(String ccc) {
		
		try {
			if (ccc == null)
	            return ccc;
			
			ccc = ccc.replaceAll("\\s", "").replaceAll("\\/", "");
			
	        // Slashes are removed first, so a code that is already formatted gives the same
	        // output. Invalid input comes back stripped.
	        if ( ! isCCC(ccc) )
	        	return ccc;
	
	        return ccc.substring(0, 4) + "/" + ccc.substring(4, 8) + "/" + ccc.substring(8, 10) + "/" + ccc.substring(10);
		}
		catch (Exception exc) {
			return ccc;
		}
	}
	
	// Devuelve el número de cuenta golf del cccf
	public static String cccToCtaGolf(String ccc) {
				
		if (ccc == null)
			return null;
		
		ccc = ccc.replaceAll( "\\s", "" ).replaceAll( "\\/", "");

		String cadena = ccc.trim();
		if (cadena.length() != 20)
			return null;
				
		cadena = cadena.substring(4, 8) + cadena.substring(10, 20);
		
		cadena = "0100" + cadena;
								
		return cadena;
	}
	
	/**
	 * Transforma un cuenta golf a ccc
	 * @param ctaGolf
	 * @return ccc, o null si la cuenta golf no es válida
	 */	
	public static String cuentaGolfToCCC(String ctaGolf) {
		
		if (ctaGolf == null)
			return null;
		
		ctaGolf = ctaGolf.replaceAll( "\\s", "" );

		if (ctaGolf.length() != 18)
			return null;
		
		String codigo = "0078";
		String oficina = ctaGolf.substring(4,8);
		String cuenta = ctaGolf.substring(8);
		
		// Control digits are recomputed, so the result passes isCCC whenever the office and
		// account are digits.
		return codigo + oficina + CCC.calculoDC(codigo + oficina) + CCC.calculoDC(cuenta) + cuenta;
	}
	
	
}
