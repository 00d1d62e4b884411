/*
 * Validates three identity-code formats with isCIF, isNIF and isTRE. Each method upper-cases and
 * trims its input, recomputes the control character from the digits and compares it with the one
 * given. Null or malformed input gives false instead of an exception. isNIF and isTRE share the
 * letter table letrasNIF, indexed by the number modulo 23.
 */
package com.obritix.utiles.personas;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Identificacion{
	
	/**
	 * Position i holds the control letter for a number whose remainder modulo 23 is i; the 23
	 * letters give every remainder exactly one letter.
	 */
	private final static String letrasNIF = "TRWAGMYFPDXBNJZSQVHLCKE";	
	
	/**
	 * 
	 * @param cif
	 * @return
	 */
	public static boolean isCIF(String cif) {
		 
		 try {
				
				// A null argument throws here and is caught below, giving false, as does any
				// non-digit in positions 1 to 7.
				cif	= cif.toUpperCase().trim(); 
			      
				// Example A58818501: positions 2, 4 and 6 give 8+1+5=14. Positions 1, 3, 5 and 7
				// doubled give 10, 16, 16 and 0, whose digits sum to 1+7+7+0=15. The total is 29,
				// so the control is (10-9)%10=1. A is not in letraSociedadNumerica, so the last
				// character must be the digit 1.
				int    suma					         	= 0;
			    int    contador				     	= 0;
			    int	   temporal				     	= 0;
			    int	   codigoControl		     	= 0;
			    String cadenaTemporal              	= null;
			    String valoresCif                  	= "ABCDEFGHJKLMNPQRSUVW";
			    String letraControlCIF             	= "0123456789";
			    String letraSociedadNumerica      	= "KLMNPQRSW";
			    String primeraLetra                	= null;
			    String ultimaLetra                 	= null;
			    
			    // del 0 al 8 tiene una longitud de 9
			    if (cif.length() != 9) return false;
			 
			    // comprobar que tiene caracteres válidos
			    if (cif.matches("[^A-Za-z0-9]")) return false;
			 
			    // guardar la primera letra
			    primeraLetra = cif.substring(0,1);
			    // guardar el ultimo numero
			    ultimaLetra  = cif.substring(8,9);
			 
			    // comprobar a ver si la primera letra es correcta
			    if (valoresCif.indexOf(primeraLetra) < 0) return false;
			    
			    // sumar pares del índice 2 al 6
			    suma = suma + Integer.parseInt(cif.substring(2,3)) + Integer.parseInt(cif.substring(4,5)) + Integer.parseInt(cif.substring(6,7));
			    
			    // sumar impares
			    for( contador = 1 ; contador < 8 ; contador = contador + 2 ) {
				    temporal = Integer.parseInt(cif.substring(contador,contador+1))*2;
				 
				    if( temporal < 10 )
				        suma += temporal;
				    else{
				        cadenaTemporal = String.valueOf(temporal);
				        // A doubled digit is at most 18, so its two characters are added, as in 16
				        // counting 1+6=7.
				        suma = suma + Integer.parseInt(cadenaTemporal.substring(0,1)) + Integer.parseInt(cadenaTemporal.substring(1,2));
				    }
				}
			    
			    // calcular código de control
			    codigoControl = (10-suma%10)%10;
			    
			    // ahora comprobar si es numerica o alfanumerica por la ultima posicion y comprobar ese nuevo CIF
			    if (letraSociedadNumerica.indexOf(primeraLetra) >= 0 ) {
			        byte[] ascii   = new byte[1];
			        
			         // A control of 0 becomes 10 so the range is 1 to 10, which is A to J after
			         // adding 64; a control of 3 requires the letter C.
			         if (codigoControl==0) {
			        	codigoControl = 10;
			         }
			        
			         // la letra de control se obtiene como carácter ASCII (1 -> 'A')
			         codigoControl = codigoControl+64;
			         ascii[0]      = Integer.valueOf(codigoControl).byteValue();
			      
			         return ultimaLetra.equals(new String(ascii));
			    } else {
			         // For other first letters the last character must be the digit equal to the
			         // control; a letter there gives indexOf -1, which never matches.
			         return codigoControl == letraControlCIF.indexOf(ultimaLetra);
			    }			
		 }catch(Exception e){
		 }
		 
		 // Reached only when an exception was caught above.
		 return false;
	}
	
	
	/**
	 * 
	 * @param nif
	 * @return
	 */
	public static boolean isNIF(String nif) {
		try {
			nif = nif.toUpperCase().trim();
			// Accepts 1 to 8 digits followed by one letter from the table; the digit limit keeps
			// parseInt within int range.
			Pattern pattern = Pattern.compile("(\\d{1,8})([TRWAGMYFPDXBNJZSQVHLCKE])");		
			Matcher matcher = pattern.matcher(nif);
			
			// Verificamos que el NIF cumpla con el patrón.
			if (!matcher.matches()) return false;
		
			// Verificamos si la letra es correcta
			String letra = matcher.group(2);
			
			// Verificamos que la letra se corresponde con el número
			int index = Integer.parseInt(matcher.group(1)) % 23;
			// Example: 12345678 % 23 is 14 and letrasNIF[14] is Z, so 12345678Z passes.
			String letraCalculada = letrasNIF.substring(index, index+1);
			
			// Si la letra del NIF no coincide
			if (!letraCalculada.equalsIgnoreCase(letra)) return false;
			
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * 
	 * @param nie
	 * @return
	 */
	public static boolean isTRE(String nie) {
		try {
			nie = nie.toUpperCase().trim();
			Pattern pattern = Pattern.compile("([XYZ])(\\d{1,7})([TRWAGMYFPDXBNJZSQVHLCKE])");		
			Matcher matcher = pattern.matcher(nie);
			
			// Verificamos que el NIE cumpla con el patrón.
			if (!matcher.matches()) return false;
		
			// Verificamos si la letra es correcta
			String letra = matcher.group(3);
			
			String tLetra = null;
			
			// The leading X, Y or Z becomes a digit 0, 1 or 2 prefixed to the number before the
			// modulo; the pattern allows only these three, so tLetra is always set.
			if (matcher.group(1).equals("X"))
				tLetra = "0";
			else if (matcher.group(1).equals("Y"))
				tLetra = "1";
			else if (matcher.group(1).equals("Z"))
				tLetra = "2";
				
			// Verificamos que la letra se corresponde con el número
			int index = Integer.parseInt(tLetra+matcher.group(2)) % 23;
			
			// Example: X1234567L becomes 01234567, whose remainder modulo 23 is 19, and
			// letrasNIF[19] is L, so it passes.
			String letraCalculada = letrasNIF.substring(index, index+1);
			
			// Si la letra del NIE no coincide
			if (!letraCalculada.equalsIgnoreCase(letra)) return false;
			
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
