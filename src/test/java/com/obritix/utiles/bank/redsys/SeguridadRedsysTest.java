/*
 * Tests the static key helpers. It covers hex-to-bit-string conversion, odd-parity checks,
 * combining key parts, control values and encryption of a fixed key, and random key generation.
 * Every byte of a generated key must have odd parity.
 */
package com.obritix.utiles.bank.redsys;

import static org.junit.Assert.*;

import org.junit.Test;

public class SeguridadRedsysTest {

	private static final String CLAVE = "0123456789ABCDEFFEDCBA9876543210";

	/**
	 * Checks the length, then converts each two-hex-digit byte to eight bits and requires odd
	 * parity for every byte.
	 */
	private static void assertClaveParidadImpar(String clave, int numDigitos) {
		assertEquals(numDigitos, clave.length());
		for (int i = 0; i < clave.length(); i += 2)
			assertTrue(clave, SeguridadRedsys.isParidadInpar(SeguridadRedsys.hexToBinary(clave.substring(i, i + 2))));
	}

	@Test
	public void convierteHexBinarioYParidad() {
		// Each hex digit gives four bits. An odd number of hex digits, or null, gives null, and
		// binaryToHex rejects a three-bit string.
		assertEquals("0000101011111111", SeguridadRedsys.hexToBinary("0AFF"));
		assertNull(SeguridadRedsys.hexToBinary("ABC"));
		assertNull(SeguridadRedsys.hexToBinary(null));
		assertEquals("0AFF", SeguridadRedsys.binaryToHex("0000101011111111"));
		assertNull(SeguridadRedsys.binaryToHex("101"));

		// Parity is judged on exactly eight bits: one set bit passes, two fail, and a four-bit
		// string fails.
		assertTrue(SeguridadRedsys.isParidadInpar("00000001"));
		assertFalse(SeguridadRedsys.isParidadInpar("00000011"));
		assertFalse(SeguridadRedsys.isParidadInpar("0001"));

		// Key parts are combined byte by byte into one key of the same length. Lower case is
		// returned upper-cased.
		assertEquals("FF", SeguridadRedsys.obtenerClaveZCMK(new String[] { "0F", "F0", "00" }));
		assertEquals("0F", SeguridadRedsys.obtenerClaveZCMK(new String[] { "0f" }));
	}

	@Test
	public void calculaValorControlYCifra() {
		assertEquals("08D7B4", SeguridadRedsys.generarValorControl(CLAVE));
		assertEquals("08D7B4FB629D0885", SeguridadRedsys.cifrarClave(CLAVE, "0000000000000000"));
		assertNull(SeguridadRedsys.generarValorControl(null));
		// Null gives null, and a data block of six hex digits cannot be encrypted.
		assertNull(SeguridadRedsys.cifrarClave(CLAVE, "000000"));
	}

	@Test
	public void generaClavesDeParidadImpar() {
		// Both keys are random, so the test only asserts their length, odd parity, that they
		// differ, and a six-character control value.
		String zcmk = SeguridadRedsys.generarClaveZCMK(32);
		assertClaveParidadImpar(zcmk, 32);
		String claveWS = SeguridadRedsys.generarClaveWS(32, zcmk);
		assertClaveParidadImpar(claveWS, 32);
		assertNotEquals(zcmk, claveWS);
		assertEquals(6, SeguridadRedsys.generarValorControl(claveWS).length());
	}
}
