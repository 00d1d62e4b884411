/*
 * Generates and combines Triple DES key material as hexadecimal strings. getKeyAletoria produces
 * random components that contain only odd-parity bytes. generarClaveZCMK makes three such
 * components and XORs them via binary strings (hexToBinary, xor, binaryToHex). It prints each
 * component and the result with a check value from generarValorControl. generarClaveWS makes a
 * further random key and encrypts it under the combined key with cifrarClave. All methods are
 * static and share no state, and getKeyAletoria, generarValorControl and cifrarClave print any
 * exception and return null.
 */
package com.obritix.utiles.bank.redsys;

import com.obritix.utiles.string.StringUtil;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

import org.apache.commons.codec.binary.Hex;

public class SeguridadRedsys
{

	/**
	 * Funcion que genera un String hexadecimal aletorio formado solo por bytes de paridad impar.
	 * 
	 * @param numDigitos de caracteres que devuelve
	 * @return key
	 */
	public static String getKeyAletoria(int numDigitos)
	{
		StringBuilder result = new StringBuilder();
		SecureRandom prng;
		try
		{
			// SHA1PRNG is requested by name; if no provider offers it, getInstance throws and the
			// catch below returns null.
			prng = SecureRandom.getInstance("SHA1PRNG");

			// Refills in rounds of numDigitos/2 random bytes because rejected bytes leave the
			// result short; each accepted byte adds two hex digits, so an odd numDigitos such as 5
			// ends with 6 digits.
			while (result.length() < numDigitos)
			{
				// generate a random number
				byte[] bytes = new byte[numDigitos / 2];
				prng.nextBytes(bytes);
				for (int i = 0; i < bytes.length; i++)
				{
					byte[] byteUnico = new byte[1];
					byteUnico[0] = bytes[i];
					// The byte becomes two hex digits and then eight bits so isParidadInpar can
					// count its ones; 0x01 (one set bit) is kept and 0x03 (two set bits) is
					// dropped, matching the odd parity DES keys carry in each byte.
					if (isParidadInpar(hexToBinary(Hex.encodeHexString(byteUnico).toUpperCase())))
					{
						result.append(Hex.encodeHexString(byteUnico).toUpperCase());
					}
					// Stops mid-round once enough digits are collected, so the remaining random
					// bytes of that round are discarded.
					if (result.length() >= numDigitos)
					{
						break;
					}
				}

			}
		}
		catch (Exception exc)
		{
			exc.printStackTrace();
			return null;
		}
		return result.toString();
	}

	/*
	 * Convierte de Hexadecimal a Binario.
	 */
	public static String hexToBinary(String hexadecimalString)
	{
		// Works on whole bytes only, so null or an odd digit count gives null; a pair that is not
		// hex throws NumberFormatException from parseInt.
		if (hexadecimalString == null || hexadecimalString.length() % 2 != 0)
		{
			return null;
		}

		StringBuilder binaryStringResult = new StringBuilder();

		for (int i = 0; i < hexadecimalString.length(); i += 2)
		{
			String hexadecimalByteString = hexadecimalString.substring(i, i + 2);
			int num = Integer.parseInt(hexadecimalByteString, 16);
			String binaryString = Integer.toBinaryString(num);
			// toBinaryString drops leading zeros, so each byte is left-padded to eight bits; 0x05
			// gives "101" and then "00000101".
			while (binaryString.length() < 8)
			{
				binaryString = "0" + binaryString;
			}

			binaryStringResult.append(binaryString);

		}

		return binaryStringResult.toString();
	}

	/*
	 * Convierte de Binario a Hexadecimal.
	 */
	public static String binaryToHex(String binaryString)
	{
		// Each group of four bits becomes one hex digit, so the length must be a multiple of 4;
		// null or any other length gives null.
		if (binaryString == null || binaryString.length() % 4 != 0)
		{
			return null;
		}

		StringBuilder hexStringResult = new StringBuilder();

		for (int i = 0; i < binaryString.length(); i += 4)
		{
			// Example: "10100101" yields "a" and "5", uppercased at the end to "A5".
			hexStringResult.append(Integer.toString(Integer.parseInt(binaryString.substring(i, i + 4), 2), 16));

		}

		return hexStringResult.toString().toUpperCase();
	}

	/*
	 * Comprueba si la paridad es impar.
	 */
	public static boolean isParidadInpar(String binary)
	{
		// Only a full eight-bit string can qualify; any other length is reported as not odd.
		if (binary.length() != 8)
		{
			return false;
		}
		int cont = 0;
		for (int i = 0; i < binary.length(); i++)
		{
			if (binary.substring(i, i + 1).equals("1"))
			{
				cont++;
			}
		}

		// An odd count of '1' characters means odd parity; "00000111" has three and returns true.
		if (cont % 2 == 0)
		{
			return false;
		}

		return true;
	}

	/**
	 * Genera un Componente de clave aletoria
	 * 
	 * @param numDigitos
	 * @return
	 */
	public static String generarComponenteClave(int numDigitos)
	{
		// Delegates entirely, so the same parity filter and null-on-failure behaviour apply.
		String key = getKeyAletoria(numDigitos);
		return key;
	}

	/**
	 * Generar valor de control de una clave pasada en hexadecimal
	 * 
	 * @param hexadecimalKey
	 * @return
	 */
	public static String generarValorControl(String hexadecimalKey)
	{
		try
		{
			/* Relleno con ceros el dato a codificar */
			String result = null;
			String datoCodificar = StringUtil.agregarCaracterDerecha(null, '0', 16);

			/*
			 * Completamos la cadena hexadecimal hasta 48 caracteres repitiendo sus caracteres desde el principio.
			 */
			String hexadecimalKeyCompleta = null;

			hexadecimalKeyCompleta = hexadecimalKey;

			int cont = 0;
			// Stretches a shorter hex key to 48 digits (24 bytes) by repeating its digits from the
			// start; a 32-digit key K1K2 gains its first 16 digits and becomes K1K2K1.
			while (hexadecimalKeyCompleta.length() != 48)
			{

				hexadecimalKeyCompleta = hexadecimalKeyCompleta.concat(hexadecimalKeyCompleta.substring(cont, cont + 1));
				cont++;
			}

			/*
			 * Codificamos el dato con DESede (triple DES).
			 */
			byte[] encryptKey = Hex.decodeHex(hexadecimalKeyCompleta.toCharArray());

			// DESedeKeySpec needs at least 24 key bytes, which is why the key was stretched to 48
			// hex digits first.
			DESedeKeySpec spec = new DESedeKeySpec(encryptKey);

			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");
			SecretKey theKey = keyFactory.generateSecret(spec);
			Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");

			cipher.init(Cipher.ENCRYPT_MODE, theKey);

			byte[] encrypted = cipher.doFinal(Hex.decodeHex(datoCodificar.toCharArray()));

			result = Hex.encodeHexString(encrypted).toUpperCase();

			// The check value is the first six hex digits, three bytes, of the encrypted block.
			return result.substring(0, 6);

		}
		catch (Exception exc)
		{
			// Any decode or cipher failure is printed and reported as null rather than thrown.
			exc.printStackTrace();
			return null;
		}
	}

	/**
	 * Generación de la ZCMK
	 * 
	 * @param numDigitos
	 * @return
	 */
	public static String generarClaveZCMK(int numDigitos)
	{
		// Components and their check values sit in parallel arrays indexed by component number.
		String[] componentes = new String[3];
		String[] valorControlComponentes = new String[3];
		for (int i = 0; i < 3; i++)
		{
			System.out.println("----------------------------------------------------------------");
			System.out.println("Generando Componente de Clave " + (i + 1));
			System.out.println("----------------------------------------------------------------");
			componentes[i] = generarComponenteClave(numDigitos);
			// Each check value is computed right after its component so both can be printed
			// together.
			valorControlComponentes[i] = generarValorControl(componentes[i]);

			System.out.println(StringUtil.agregarCaracterDerecha("Componente:", ' ', 30) + componentes[i]);
			System.out.println(StringUtil.agregarCaracterDerecha("Valor Control Componente:", ' ', 30) + valorControlComponentes[i]);
			System.out.println("----------------------------------------------------------------");

		}

		// The key is the XOR of all three components, so every component is needed to rebuild it;
		// its check value is printed but not returned.
		String keyZCMK = obtenerClaveZCMK(componentes);
		String valorControClave = generarValorControl(keyZCMK);

		System.out.println("----------------------------------------------------------------");
		System.out.println(StringUtil.agregarCaracterDerecha("Clave ZCMK:", ' ', 30) + keyZCMK);
		System.out.println(StringUtil.agregarCaracterDerecha("Valor Control Clave:", ' ', 30) + valorControClave);
		System.out.println("----------------------------------------------------------------");

		return keyZCMK;
	}

	/**
	 * funcion para realizar las operaciones XOR entre los componentes de la clave: convierte cada componente a binario,
	 * aplica XOR sucesivamente y devuelve el resultado en hexadecimal.
	 * 
	 * @param componentes
	 * @return
	 */
	public static String obtenerClaveZCMK(String[] componentes)
	{

		// Each component is expanded to bits, folded with xor from left to right, and turned back
		// into uppercase hex; for example F0, 0F and FF give FF and then 00, returning "00".
		String result = hexToBinary(componentes[0]);

		for (int i = 1; i < componentes.length; i++)
		{
			result = xor(result, hexToBinary(componentes[i]));
		}

		return binaryToHex(result);

	}

	public static String xor(String bitsA, String bitsB)
	{
		StringBuilder sb = new StringBuilder();
		for (int k = 0; k < bitsA.length(); k++)
		{
			// XOR of two '0'/'1' chars yields the int 0 or 1, since their codes differ only in the
			// low bit, and append writes that digit; when bitsB is longer, bitsA is paired with
			// its rightmost bits.
			sb.append(bitsA.charAt(k) ^ bitsB.charAt(k + Math.abs(bitsA.length() - bitsB.length())));
		}
		return sb.toString();
	}

	/**
	 * Cifrar una clave con la clave ZCMK.
	 * 
	 * @param keyZCMK
	 * @param key
	 * @return
	 */
	public static String cifrarClave(String keyZCMK, String key)
	{
		try
		{
			String result = null;
			String datoCodificar = key;

			String hexadecimalKeyCompleta = null;

			hexadecimalKeyCompleta = keyZCMK;

			int cont = 0;
			// Same expansion as in generarValorControl: the ZCMK is stretched to 48 hex digits by
			// repeating its leading digits.
			while (hexadecimalKeyCompleta.length() != 48)
			{

				hexadecimalKeyCompleta = hexadecimalKeyCompleta.concat(hexadecimalKeyCompleta.substring(cont, cont + 1));
				cont++;
			}

			/*
			 * Codificamos el dato con DESede (triple DES).
			 */
			byte[] encryptKey = Hex.decodeHex(hexadecimalKeyCompleta.toCharArray());

			DESedeKeySpec spec = new DESedeKeySpec(encryptKey);

			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");
			SecretKey theKey = keyFactory.generateSecret(spec);
			Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");

			cipher.init(Cipher.ENCRYPT_MODE, theKey);

			// NoPadding accepts only whole 8-byte blocks, so the key must be a multiple of 16 hex
			// digits; ECB encrypts each block separately, so a 32-digit key becomes two blocks.
			byte[] encrypted = cipher.doFinal(Hex.decodeHex(datoCodificar.toCharArray()));

			result = Hex.encodeHexString(encrypted).toUpperCase();

			return result;

		}
		catch (Exception exc)
		{
			exc.printStackTrace();
			return null;
		}
	}

	/**
	 * Genera Clave WS
	 * 
	 * @param numDigitos
	 * @param keyZCMK
	 * @return
	 */
	public static String generarClaveWS(int numDigitos, String keyZCMK)
	{
		// The plain key, its check value and its encryption under the ZCMK are all derived before
		// printing, and only the plain key is returned.
		String keyWS = getKeyAletoria(numDigitos);
		String valorControlkeyWS = generarValorControl(keyWS);
		String keyCifrada = cifrarClave(keyZCMK, keyWS);

		System.out.println("----------------------------------------------------------------");
		System.out.println("Generando Clave WS");
		System.out.println(StringUtil.agregarCaracterDerecha("Clave:", ' ', 30) + keyWS);
		System.out.println(StringUtil.agregarCaracterDerecha("Clave Cifrada:", ' ', 30) + keyCifrada);
		System.out.println(StringUtil.agregarCaracterDerecha("Valor Control Clave:", ' ', 30) + valorControlkeyWS);
		System.out.println("----------------------------------------------------------------");
		return keyWS;
	}
}
