package com.obritix.utiles.bank;

import java.util.ArrayList;

import org.apache.commons.validator.routines.CreditCardValidator;

/**
 * Clase static para obtener información de los tipos de tarjeta
 */
public class Tarjeta {

	// Tipos de tarjeta
	public static final String[] BINES_ELECTRON = {"494119",
										  "438300"};
	/**
	 * Each entry is the first six digits of a card number.
	 */
	public static final String[] BINES_CLASSIC = {"455385",
										 "438299"};
	public static final String[] BINES_GASOLEO = {"900095"};
	public static final String[] BINES_VIRTUAL = {"466275",
								         "438301"};

	/**
	 * Formatea un número de tarjeta
	 * @param numeroTarjeta Número de tarjeta
	 * @return Número de tarjeta formateado.
	 */
	public static String formatTarjeta(String numeroTarjeta) {
		
		// Only 16 characters left after stripping get masked, keeping the first 6 and last 4:
		// "4941 1912 3456 7890" becomes "494119******7890". An already masked number comes back as
		// its 10 visible digits.
		if (numeroTarjeta == null)
			return null;
		
		// Quitamos los espacios y asteriscos
		numeroTarjeta = numeroTarjeta.replaceAll( "\\s", "" ).replaceAll("\\*", "");

		if (numeroTarjeta.length() == 16) {
			numeroTarjeta = numeroTarjeta.substring(0, 6) + "******" + numeroTarjeta.substring(12, numeroTarjeta.length());
		}
		
		return numeroTarjeta;
	}
	
	/**
	 * Indica si es tarjeta de la entidad.
	 * @param numeroTarjeta Número de tarjeta para comprobar.
	 * @param binesCooperativa Lista de bines (6 primeros dígitos de la tarjeta).
	 * @return true si es tarjeta de la entidad
	 */
	public static boolean isTarjetaObriTix(String numeroTarjeta, ArrayList<String> binesCooperativa) {
		
		// The length is checked on the raw string, so spaces make it fail. The checks
		// short-circuit, so the cooperative list is read only when no fixed BIN matches.
		if (numeroTarjeta == null || numeroTarjeta.length() != 16)
			return false;
		
		if (isTarjetaElectron(numeroTarjeta) || isTarjetaClassic(numeroTarjeta) || isTarjetaVirtual(numeroTarjeta) || isTarjetaGasoleo(numeroTarjeta)|| isTarjetaCooperativa(numeroTarjeta, binesCooperativa))
			return true;
		
		return false;
	}
	
	/**
	 * Indica si es tarjeta ELECTRON.
	 * @param numeroTarjeta Número de tarjeta para comprobar.
	 * @return true si es tarjeta ELECTRON.
	 */
	public static boolean isTarjetaElectron(String numeroTarjeta) {
		
		if (numeroTarjeta == null || numeroTarjeta.length() != 16)
			return false;
		
		// The VISA validator needs a leading 4 and a valid Luhn checksum. A listed BIN on an
		// invalid number is still rejected.
		CreditCardValidator creditCardValidator = new CreditCardValidator(CreditCardValidator.VISA);
		if ( ! creditCardValidator.isValid(numeroTarjeta) )
			return false;
		
		for (int i = 0; i < BINES_ELECTRON.length; i++)
			if (numeroTarjeta.substring(0, 6).equals(BINES_ELECTRON[i])) 
				return true;
		
		return false;		
	}
	
	/**
	 * Indica si es tarjeta CLASSIC.
	 * @param numeroTarjeta Número de tarjeta para comprobar.
	 * @return true si es tarjeta CLASSIC.
	 */
	public static boolean isTarjetaClassic(String numeroTarjeta) {
		
		if (numeroTarjeta == null || numeroTarjeta.length() != 16)
			return false;
		
		CreditCardValidator creditCardValidator = new CreditCardValidator(CreditCardValidator.VISA);
		if ( ! creditCardValidator.isValid(numeroTarjeta) )
			return false;
		
		for (int i = 0; i < BINES_CLASSIC.length; i++)
			if (numeroTarjeta.substring(0, 6).equals(BINES_CLASSIC[i])) 
				return true;
		
		return false;		
	}
	
	/**
	 * Indica si es tarjeta VIRTUAL.
	 * @param numeroTarjeta Número de tarjeta para comprobar.
	 * @return true si es tarjeta VIRTUAL.
	 */
	public static boolean isTarjetaVirtual(String numeroTarjeta) {
			
		if (numeroTarjeta == null || numeroTarjeta.length() != 16)
			return false;
		
		CreditCardValidator creditCardValidator = new CreditCardValidator(CreditCardValidator.VISA);
		if ( ! creditCardValidator.isValid(numeroTarjeta) )
			return false;
		
		for (int i = 0; i < BINES_VIRTUAL.length; i++) {
			if (numeroTarjeta.substring(0, 6).equals(BINES_VIRTUAL[i])) 
				return true;
		}		
		return false;		
	}
	
	/**
	 * Indica si es tarjeta COOPERATIVA según la lista de bines recibida.
	 * @param numeroTarjeta Número de tarjeta para comprobar.
	 * @param binesCooperativa Lista de bines (6 primeros dígitos de la tarjeta).
	 * @return true si el bin de la tarjeta está en la lista.
	 */
	public static boolean isTarjetaCooperativa(String numeroTarjeta, ArrayList<String> binesCooperativa) {
		// bines es un arrayList con todos los bines de tarjetas que se estiman son de la Cooperativa
		if (numeroTarjeta == null || numeroTarjeta.length() != 16)
			return false;
		
		// A null or empty list gives false instead of throwing.
		if (binesCooperativa == null || binesCooperativa.size() == 0)
			return false;
		
		for (int i = 0; i < binesCooperativa.size(); i++)
			if (numeroTarjeta.substring(0, 6).equals(binesCooperativa.get(i))) 
				return true;
		
		return false;		
	}
	
	/**
	 * Indica si es tarjeta GASOLEO.
	 * @param numeroTarjeta Número de tarjeta para comprobar.
	 * @return true si es tarjeta GASOLEO.
	 */
	public static boolean isTarjetaGasoleo(String numeroTarjeta) {
		
		// Only the prefix is compared. The VISA validator would reject the 900095 BIN, which does
		// not start with 4.
		if (numeroTarjeta == null || numeroTarjeta.length() != 16)
			return false;
		
		for (int i = 0; i < BINES_GASOLEO.length; i++)
			if (numeroTarjeta.substring(0, 6).equals(BINES_GASOLEO[i]))
				return true;
		return false;
	}
}
