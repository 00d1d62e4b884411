/*
 * Tests the static NIF, TRE and CIF validators on hand-computed examples. Each accepts the correct
 * control character and rejects a wrong one, a wrong length, a foreign first letter or null, all
 * without throwing.
 */
package com.obritix.utiles.personas;

import static org.junit.Assert.*;

import org.junit.Test;

public class IdentificacionTest {

	@Test
	public void validaNIF() {
		// 12345678 % 23 = 14, letra Z
		assertTrue(Identificacion.isNIF("12345678Z"));
		// Surrounding spaces and a lower-case letter are accepted, and a nine-digit number fails.
		assertTrue(Identificacion.isNIF(" 12345678z "));
		assertFalse(Identificacion.isNIF("12345678A"));
		assertFalse(Identificacion.isNIF("123456789Z"));
		assertFalse(Identificacion.isNIF(null));
	}

	@Test
	public void validaTRE() {
		// X vale 0: 01234567 % 23 = 19, letra L; Y vale 1: 11234567 % 23 = 10, letra X
		assertTrue(Identificacion.isTRE("X1234567L"));
		assertTrue(Identificacion.isTRE("Y1234567X"));
		assertFalse(Identificacion.isTRE("X1234567A"));
		// An unlisted first letter fails even with a control letter that would be right for X.
		assertFalse(Identificacion.isTRE("A1234567L"));
		assertFalse(Identificacion.isTRE(null));
	}

	@Test
	public void validaCIF() {
		// control numérico: pares 8+1+5, impares 1+7+7+0, suma 29, dígito 1
		assertTrue(Identificacion.isCIF("A58818501"));
		assertFalse(Identificacion.isCIF("A58818502"));
		// control por letra (Q): suma 22, control 8, letra H
		assertTrue(Identificacion.isCIF("q2826000h"));
		assertFalse(Identificacion.isCIF("Q2826000A"));
		// letra de sociedad con control 0 pasa a 10, letra J: pares 0+0+0, impares 2+0+0+8 (4 -> 8), suma 10
		assertTrue(Identificacion.isCIF("P1000004J"));
		assertFalse(Identificacion.isCIF("I58818501"));
		assertFalse(Identificacion.isCIF("A5881850"));
		assertFalse(Identificacion.isCIF("A58X18501"));
		assertFalse(Identificacion.isCIF(null));
	}
}
