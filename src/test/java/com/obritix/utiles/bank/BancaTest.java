/*
 * Unit tests for the static bank helpers in BICIBAN, CCC and Tarjeta. They cover BIC and IBAN
 * validation, IBAN grouping and masking, and conversions between the fixed-width account, the CCC
 * and the IBAN. They also cover CCC check digits and card masking and classification. The three
 * constants describe one account in three shapes, so the conversion tests can go back and forth
 * between them. Every helper is static and stateless, so the tests can run in any order.
 */
package com.obritix.utiles.bank;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class BancaTest {

	// Cuenta golf 0100 + oficina 1234 + cuenta 1234567890: DC 5 (00781234) y 6 (1234567890), IBAN ES16
	private static final String CTA_GOLF = "010012341234567890";
	/**
	 * The CCC form of CTA_GOLF: its first four digits become 0078, followed by the office, check
	 * digits 56 and the ten-digit account.
	 */
	private static final String CCC_OBRITIX = "00781234561234567890";
	/**
	 * The same CCC with ES and check digits 16 in front.
	 */
	private static final String IBAN_OBRITIX = "ES1600781234561234567890";

	@Test
	public void validaBICeIBAN() {
		// Both eight and eleven characters pass and case is ignored. A digit where letters belong
		// fails, as do seven characters. Null gives false rather than an exception.
		assertTrue(BICIBAN.isBIC("CAZRES2Z"));
		assertTrue(BICIBAN.isBIC("cazres2zxxx"));
		assertFalse(BICIBAN.isBIC("CAZR1S2Z"));
		assertFalse(BICIBAN.isBIC("CAZRES2"));
		assertFalse(BICIBAN.isBIC(null));

		// Spaces and lower case are accepted. Changing the check digits from 91 to 92 fails, and
		// so does a truncated number.
		assertTrue(BICIBAN.isIBAN("es91 2100 0418 4502 0005 1332"));
		assertTrue(BICIBAN.isIBAN("DE89370400440532013000"));
		assertFalse(BICIBAN.isIBAN("ES92 2100 0418 4502 0005 1332"));
		// Turquía tiene dígitos de control correctos pero no está en la lista de países
		assertFalse(BICIBAN.isIBAN("TR330006100519786457841326"));
		assertFalse(BICIBAN.isIBAN("ES9121000418"));
		assertFalse(BICIBAN.isIBAN(null));

		// Only the ES account passes isIBANSpanish; a valid DE IBAN and null both give false.
		assertTrue(BICIBAN.isIBANSpanish("ES91 2100 0418 4502 0005 1332"));
		assertFalse(BICIBAN.isIBANSpanish("DE89370400440532013000"));
		assertFalse(BICIBAN.isIBANSpanish(null));

		// The entity-specific check accepts the constant IBAN. It rejects a valid ES IBAN from
		// entity 2100, and the same account with check digits 17.
		assertTrue(BICIBAN.isIBANObriTix(IBAN_OBRITIX));
		assertFalse(BICIBAN.isIBANObriTix("ES9121000418450200051332"));
		assertFalse(BICIBAN.isIBANObriTix("ES1700781234561234567890"));
	}

	@Test
	public void agrupaYOcultaIBAN() {
		// formatIBAN upper-cases and groups in fours. A three-character input is only upper-cased,
		// empty stays empty and null stays null.
		assertEquals("ES91 2100 0418 4502 0005 1332", BICIBAN.formatIBAN("es9121000418450200051332"));
		assertEquals("ES9", BICIBAN.formatIBAN("es9"));
		assertEquals("", BICIBAN.formatIBAN(""));
		assertNull(BICIBAN.formatIBAN(null));

		// formatIBANSmall hides the middle groups of the constant's IBAN behind *** and keeps the
		// country, the check digits, the entity and the last eight digits. An IBAN from another
		// entity is returned fully grouped.
		assertEquals("ES16 0078 *** 3456 7890", BICIBAN.formatIBANSmall(IBAN_OBRITIX));
		assertEquals("ES91 2100 0418 4502 0005 1332", BICIBAN.formatIBANSmall("ES9121000418450200051332"));
		assertNull(BICIBAN.formatIBANSmall(null));
	}

	@Test
	public void convierteCuentaGolfIBANyCCC() {
		// cuentaGolfToIBAN ignores the first four digits, so 9999 gives the same IBAN as 0100. It
		// accepts spaces and returns null for letters, short input or null.
		assertEquals(IBAN_OBRITIX, BICIBAN.cuentaGolfToIBAN(CTA_GOLF));
		assertEquals(IBAN_OBRITIX, BICIBAN.cuentaGolfToIBAN("9999 1234 1234567890"));
		assertNull(BICIBAN.cuentaGolfToIBAN("0100ABCD1234567890"));
		assertNull(BICIBAN.cuentaGolfToIBAN("0100"));
		assertNull(BICIBAN.cuentaGolfToIBAN(null));

		// The reverse conversion puts 0100 back as the prefix and returns null for IBANs of other
		// entities.
		assertEquals(CTA_GOLF, BICIBAN.ibanToCtaGolf("es16 0078 1234 5612 3456 7890"));
		assertNull(BICIBAN.ibanToCtaGolf("ES9121000418450200051332"));
		assertNull(BICIBAN.ibanToCtaGolf(null));

		// cccfToIBAN prefixes any valid CCC, not only entity 0078. It returns null when the CCC
		// check digits are wrong (57 here instead of 56).
		assertEquals(IBAN_OBRITIX, BICIBAN.cccfToIBAN(CCC_OBRITIX));
		assertEquals("ES9121000418450200051332", BICIBAN.cccfToIBAN("21000418450200051332"));
		assertNull(BICIBAN.cccfToIBAN("00781234571234567890"));
		assertNull(BICIBAN.cccfToIBAN(null));

		// cccToCtaGolf accepts slash separators. Unlike cuentaGolfToIBAN, cuentaGolfToCCC throws
		// NumberFormatException on letters instead of returning null.
		assertEquals(CTA_GOLF, CCC.cccToCtaGolf("0078/1234/56/1234567890"));
		assertNull(CCC.cccToCtaGolf("0078123456"));
		assertNull(CCC.cccToCtaGolf(null));

		assertEquals(CCC_OBRITIX, CCC.cuentaGolfToCCC(CTA_GOLF));
		assertNull(CCC.cuentaGolfToCCC("0100"));
		assertNull(CCC.cuentaGolfToCCC(null));
		try {
			CCC.cuentaGolfToCCC("0100ABCD1234567890");
			fail();
		} catch (NumberFormatException exc) {
		}
	}

	@Test
	public void calculaValidaYFormateaCCC() {
		// The eight-digit and ten-digit forms of 1 both give 5, so one routine serves the
		// entity-and-office part and the account part. Empty input gives 0.
		assertEquals(5, CCC.calculoDC("0000000001"));
		assertEquals(5, CCC.calculoDC("00000001"));
		assertEquals(4, CCC.calculoDC("21000418"));
		assertEquals(5, CCC.calculoDC("0200051332"));
		// resto 1 da 10, que pasa a 1; resto 0 da 11, que pasa a 0
		assertEquals(1, CCC.calculoDC("0000000002"));
		assertEquals(0, CCC.calculoDC(""));

		// isCCC accepts spaces but not slashes. It rejects a wrong first check digit (35), a wrong
		// second one (46) and any non-digit.
		assertTrue(CCC.isCCC("2100 0418 45 0200051332"));
		assertFalse(CCC.isCCC("21000418350200051332"));
		assertFalse(CCC.isCCC("21000418460200051332"));
		assertFalse(CCC.isCCC("2100/0418/45/0200051332"));
		assertFalse(CCC.isCCC("2100041845020005133A"));
		assertFalse(CCC.isCCC(null));

		// formatCCC inserts slashes into a valid CCC. An invalid one (check digits 46) loses its
		// separators instead of becoming null.
		assertEquals("2100/0418/45/0200051332", CCC.formatCCC("2100 0418 45 0200051332"));
		assertEquals("21000418460200051332", CCC.formatCCC("2100/0418/46/0200051332"));
		assertNull(CCC.formatCCC(null));
	}

	@Test
	public void ocultaYClasificaTarjetas() {
		// formatTarjeta masks the middle six digits of a 16-digit number. An already masked number
		// collapses to its ten visible digits.
		assertEquals("494119******7890", Tarjeta.formatTarjeta("4941 1912 3456 7890"));
		assertEquals("4941197890", Tarjeta.formatTarjeta("494119******7890"));
		assertNull(Tarjeta.formatTarjeta(null));

		// números con dígito de Luhn correcto
		assertTrue(Tarjeta.isTarjetaElectron("4941190000000011"));
		assertTrue(Tarjeta.isTarjetaElectron("4383000000000017"));
		assertFalse(Tarjeta.isTarjetaElectron("4941190000000012"));
		assertFalse(Tarjeta.isTarjetaElectron("4553850000000019"));
		assertTrue(Tarjeta.isTarjetaClassic("4553850000000019"));
		assertFalse(Tarjeta.isTarjetaClassic("4941190000000011"));
		assertTrue(Tarjeta.isTarjetaVirtual("4662750000000019"));
		assertFalse(Tarjeta.isTarjetaVirtual("466275000000001"));
		assertTrue(Tarjeta.isTarjetaGasoleo("9000950000000000"));
		assertFalse(Tarjeta.isTarjetaGasoleo(null));

		// isTarjetaCooperativa compares the number with the given list of prefixes. An empty or
		// null list gives false.
		ArrayList<String> bines = new ArrayList<String>(Arrays.asList("411111"));
		assertTrue(Tarjeta.isTarjetaCooperativa("4111110000000013", bines));
		assertFalse(Tarjeta.isTarjetaCooperativa("4111110000000013", new ArrayList<String>()));
		assertFalse(Tarjeta.isTarjetaCooperativa("4111110000000013", null));

		// The combined check accepts the fixed card types without a list and listed prefixes with
		// one. Spaces in the number, or a null number, make it fail.
		assertTrue(Tarjeta.isTarjetaObriTix("4941190000000011", null));
		assertTrue(Tarjeta.isTarjetaObriTix("9000950000000000", null));
		assertTrue(Tarjeta.isTarjetaObriTix("4111110000000013", bines));
		assertFalse(Tarjeta.isTarjetaObriTix("1234560000000017", bines));
		assertFalse(Tarjeta.isTarjetaObriTix("4941 1900 0000 0011", null));
		assertFalse(Tarjeta.isTarjetaObriTix(null, bines));
	}
}
