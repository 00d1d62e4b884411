/*
 * Tests the static string helpers. Converter handles dates, decimal strings with a point for
 * thousands and a comma for decimals, and masks. Format handles locale-aware numbers, dates, times
 * and masking of personal data. StringUtil handles trimming, padding, message parameters and
 * fixed-width fields, and CaracterGOLFToASCII maps characters. The locale-sensitive checks set
 * es_ES and restore the previous default in finally.
 */
package com.obritix.utiles.string;

import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;

import com.obritix.utiles.exceptions.PueyoException;

public class StringTest {

	@Test
	public void convierteFechasNumerosYMascaras() {
		// stringToDate and dateToString return null for unparsable text or a null date instead of
		// throwing.
		Date fecha = Converter.stringToDate("15/12/2026", "dd/MM/yyyy");
		assertEquals("20261215", Converter.dateToString(fecha, "yyyyMMdd"));
		assertNull(Converter.stringToDate("fecha", "dd/MM/yyyy"));
		assertNull(Converter.dateToString(null, "yyyyMMdd"));

		// el punto separa miles y la coma decimales; un menos en cualquier posicion niega
		assertEquals(new BigDecimal("1234.56"), Converter.stringToBigDecimal(" 1.234,56 "));
		assertEquals(new BigDecimal("-1234.56"), Converter.stringToBigDecimal("1.234,56-"));
		assertEquals(new BigDecimal("12.5"), Converter.stringToBigDecimal("+12,5"));
		// The point is dropped before parsing, so 1.5 gives 15. Surrounding spaces and a leading
		// plus are accepted, and text or null gives null.
		assertEquals(new BigDecimal("15"), Converter.stringToBigDecimal("1.5"));
		assertNull(Converter.stringToBigDecimal("doce"));
		assertNull(Converter.stringToBigDecimal(null));
		// The Abs and InvertirSigno variants parse the same way, then drop or flip the sign. Empty
		// input gives null.
		assertEquals(new BigDecimal("3.5"), Converter.stringToBigDecimalAbs("-3,5"));
		assertNull(Converter.stringToBigDecimalAbs(""));
		assertEquals(new BigDecimal("-3.5"), Converter.stringToBigDecimalInvertirSigno("3,5"));
		assertEquals(new BigDecimal("3.5"), Converter.stringToBigDecimalInvertirSigno("-3,5"));

		// Masks pad with zeros, so 12 with 0000 gives 0012. An unusable pattern with two points
		// gives null rather than an exception.
		assertEquals("0012", Converter.BigDecimalToString(new BigDecimal("12"), "0000"));
		assertNull(Converter.BigDecimalToString(null, "0000"));
		assertNull(Converter.BigDecimalToString(BigDecimal.ONE, "0.0.0"));
		assertEquals("00042", Converter.IntegerToString(42, "00000"));
		assertEquals("007", Converter.LongToString(7L, "000"));

		// The date reordering moves characters by position. An input too short to reorder comes
		// back unchanged.
		assertEquals("15122026", Converter.fechaAAAAMMDDToFechaDDMMAAAA("20261215"));
		assertEquals("20261215", Converter.fechaDDMMAAAAToFechaAAAAMMDD("15122026"));
		assertEquals("2026", Converter.fechaDDMMAAAAToFechaAAAAMMDD("2026"));
		assertNull(Converter.fechaAAAAMMDDToFechaDDMMAAAA(null));
	}

	@Test
	public void formateaNumerosFechasYHoras() {
		Locale anterior = Locale.getDefault();
		// formatFloat, formatLong and formatNumber follow the default locale, so es_ES fixes a
		// point for thousands and a comma for decimals. formatNumber returns a non-numeric value
		// as it was given.
		Locale.setDefault(new Locale("es", "ES"));
		try {
			assertEquals("1.234.567,50", Format.formatFloat(1234567.5f));
			assertEquals("1.234.567", Format.formatLong(1234567L));
			assertEquals("0,25", Format.formatNumber("0.00", 0.254));
			assertEquals("doce", Format.formatNumber("0.00", "doce"));
		} finally {
			Locale.setDefault(anterior);
		}

		// formatFecha trims the input and reformats it, and returns it unchanged when it does not
		// parse. formatHora does the same for times, dropping the seconds here.
		assertEquals("15/12/2026", Format.formatFecha("dd/MM/yyyy", "yyyyMMdd", " 20261215 "));
		assertEquals("sin fecha", Format.formatFecha("dd/MM/yyyy", "yyyyMMdd", "sin fecha"));
		assertEquals("09:30", Format.formatHora("HH:mm", "HHmmss", "093005"));
		assertEquals("hora", Format.formatHora("HH:mm", "HHmmss", "hora"));

		// Parsing is strict: day 32 fails, and so does a one-digit day against dd.
		assertTrue(Format.isFecha("dd/MM/yyyy", "15/12/2026"));
		assertFalse(Format.isFecha("dd/MM/yyyy", "32/12/2026"));
		assertFalse(Format.isFecha("dd/MM/yyyy", "1/12/2026"));
		assertFalse(Format.isFecha("dd/MM/yyyy", null));
	}

	@Test
	public void ofuscaDatosPersonales() {
		// The result is always nine characters. Nine digits keep the first two and last two, two
		// digits are kept and padded with stars, and three are hidden completely. Input without
		// digits, or null, gives null.
		assertEquals("66*****67", Format.ofuscarTelefono("661 234 567"));
		assertEquals("66*****67", Format.ofuscarTelefono("66*****67"));
		assertEquals("12*******", Format.ofuscarTelefono("12"));
		assertEquals("*********", Format.ofuscarTelefono("123"));
		assertNull(Format.ofuscarTelefono("***"));
		assertNull(Format.ofuscarTelefono(null));

		// The result is always six characters, showing the fifth and sixth digits. Spaces are
		// dropped: 000828 shows 28, and in 1234567 the seventh digit is ignored, so it shows 56. A
		// non-digit throws NumberFormatException.
		assertEquals("****28", Format.ofuscarTarjetaCoordenadas("000 828"));
		assertEquals("****56", Format.ofuscarTarjetaCoordenadas("1234567"));
		assertNull(Format.ofuscarTarjetaCoordenadas("**"));
		assertNull(Format.ofuscarTarjetaCoordenadas(null));
		try {
			Format.ofuscarTarjetaCoordenadas("12A4");
			fail();
		} catch (NumberFormatException exc) {
		}

		// The result is always ten characters, @, then ten more. The local part shows at most its
		// first four characters and the domain at most its last five. A blank address gives null.
		assertEquals("abcd******@*****jklmn", Format.ofuscarEMail("abcdefg@hijklmn"));
		assertEquals("ab********@******b.es", Format.ofuscarEMail("ab@b.es"));
		assertEquals("abc*******@**********", Format.ofuscarEMail("abc"));
		assertEquals("**********@*****jklmn", Format.ofuscarEMail("@hijklmn"));
		assertNull(Format.ofuscarEMail(" "));

		// The result is always nine characters. A full ID loses its spaces and keeps its first
		// character and last three, a single character is kept and padded, and two characters are
		// hidden completely.
		assertEquals("1*****78Z", Format.ofucarIdentificacion("12345678 Z"));
		assertEquals("A********", Format.ofucarIdentificacion("A"));
		assertEquals("*********", Format.ofucarIdentificacion("AB"));
		assertNull(Format.ofucarIdentificacion(""));
		assertNull(Format.ofucarIdentificacion(null));
	}

	@Test
	public void recortaRellenaYSustituyeParametros() {
		// Only spaces are trimmed, not tabs. quitarCaracterIzquierda returns an input made only of
		// that character unchanged rather than emptied.
		assertEquals("  ab", StringUtil.quitarEspaciosDerecha("  ab  "));
		assertEquals("", StringUtil.quitarEspaciosDerecha("   "));
		assertEquals("ab\t", StringUtil.quitarEspaciosDerecha("ab\t"));
		assertEquals("ab  ", StringUtil.quitarEspaciosIzquierda("  ab  "));
		assertEquals("", StringUtil.quitarEspaciosIzquierda("   "));
		assertNull(StringUtil.quitarEspaciosIzquierda(null));
		assertEquals("42", StringUtil.quitarCaracterIzquierda("0042", "0"));
		assertEquals("000", StringUtil.quitarCaracterIzquierda("000", "0"));

		// Numbers are padded as text, and a value already longer than the width is returned whole,
		// never cut.
		assertEquals("ab**", StringUtil.agregarCaracterDerecha("ab", '*', 4));
		assertEquals("000042", StringUtil.agregarCaracterIzquierda(42, '0', 6));
		assertEquals("007", StringUtil.agregarCaracterIzquierda(7L, '0', 3));
		assertEquals("abcdef", StringUtil.agregarCaracterIzquierda("abcdef", ' ', 3));
		// un tipo no admitido solo da relleno
		assertEquals("   ", StringUtil.agregarCaracterDerecha(1.5, ' ', 3));

		// {n} takes the n-th argument, counting from 1, and a null argument becomes empty.
		// getMensajeErrorLinea adds ERROR LINEA and the line number, and leaves {1} in place when
		// its argument is null.
		assertEquals("No existe el libro  en 3", StringUtil.getMensajeParametros("No existe el {1} {2} en {3}", "libro", null, 3));
		assertEquals("ERROR LINEA 7 falta {1} en 3", StringUtil.getMensajeErrorLinea(7, "falta {1} en {2}", null, 3));
	}

	/**
	 * Runs the call and requires a library exception whose message is exactly the one given.
	 */
	private void assertError(String mensaje, Llamada llamada) {
		try {
			llamada.ejecutar();
			fail(mensaje);
		} catch (PueyoException exc) {
			assertEquals(mensaje, exc.getMessage());
		}
	}

	/**
	 * A separate interface is needed because the calls throw a checked exception, which Runnable
	 * does not allow.
	 */
	private interface Llamada {
		void ejecutar() throws PueyoException;
	}

	@Test
	public void leeCamposDeAnchoFijo() throws PueyoException {
		// Reads the first n characters, trimmed. A blank field gives null unless it is required,
		// in which case the given message is thrown. Input that is too short, or null, throws
		// ERROR OBTENER STRING.
		assertEquals("ABC", StringUtil.getDatoString("ABC  XYZ", 5, true, null));
		assertNull(StringUtil.getDatoString("     XYZ", 5, false, null));
		assertError("obligatorio", () -> StringUtil.getDatoString("     XYZ", 5, true, "obligatorio"));
		assertError("ERROR OBTENER STRING", () -> StringUtil.getDatoString("AB", 5, false, null));
		assertError("ERROR OBTENER STRING", () -> StringUtil.getDatoString(null, 5, false, null));

		// A zero value is rejected when required, with the given message or ERROR OBTENER INT.
		// Leading spaces fail to parse.
		assertEquals(42, StringUtil.getDatoInt("00042XYZ", 5, true, null));
		assertEquals(0, StringUtil.getDatoInt("00000", 5, false, null));
		assertError("cero", () -> StringUtil.getDatoInt("00000", 5, true, "cero"));
		assertError("ERROR OBTENER INT", () -> StringUtil.getDatoInt("00000", 5, true, null));
		assertError("ERROR OBTENER INT", () -> StringUtil.getDatoInt("  042", 5, false, null));
		assertEquals(123456789012L, StringUtil.getDatoLong("123456789012", 12, true, null));
		assertError("ERROR OBTENER LONG", () -> StringUtil.getDatoLong("0000", 4, true, null));

		// In the list overloads, an index past the end gives null from getDatoString but ERROR
		// OBTENER STRING from getDatoInt and getDatoLong. A value shorter than the length gives
		// the string error from getDatoString but ERROR OBTENER LONG from getDatoLong.
		ArrayList<String> parametros = new ArrayList<String>(Arrays.asList("ABC  ", "00042", "000000000007"));
		assertEquals("ABC", StringUtil.getDatoString(parametros, 0, 5, true, null));
		assertNull(StringUtil.getDatoString(parametros, 5, 5, false, null));
		assertError("falta", () -> StringUtil.getDatoString(parametros, 5, 5, true, "falta"));
		assertError("ERROR OBTENER STRING", () -> StringUtil.getDatoString(parametros, 0, 9, false, null));
		assertEquals(42, StringUtil.getDatoInt(parametros, 1, 5, true, null));
		assertError("ERROR OBTENER STRING", () -> StringUtil.getDatoInt(parametros, 5, 5, false, null));
		assertError("ERROR OBTENER INT", () -> StringUtil.getDatoInt(parametros, 0, 5, false, null));
		assertEquals(7L, StringUtil.getDatoLong(parametros, 2, 12, true, null));
		assertError("ERROR OBTENER STRING", () -> StringUtil.getDatoLong(parametros, 5, 12, false, null));
		assertError("ERROR OBTENER LONG", () -> StringUtil.getDatoLong(parametros, 1, 9, false, null));
	}

	@Test
	public void convierteCaracteresGOLFaLatin1() {
		// convertir replaces each legacy character with its Latin-1 letter. Accented capitals that
		// are already Latin-1 pass through unchanged, and null stays null.
		assertEquals("ca\u00F1a, ma\u00F1ana \u00E1\u00E9\u00ED\u00F3\u00FA \u00D1 1\u00AA 2\u00BA", CaracterGOLFToASCII.convertir("ca\u00A4a, ma\u00A4ana \u00A0\u0082\u00A1\u00A2\u00A3 \u00A5 1\u00A6 2\u00A7"));
		assertEquals("\u00C1\u00C9\u00CD\u00D3\u00DA", CaracterGOLFToASCII.convertir("\u00C1\u00C9\u00CD\u00D3\u00DA"));
		// mayusculas acentuadas del codigo heredado; la \u00E9 ya convertida no pasa a \u00DA
		assertEquals("\u00C1\u00C9\u00CD\u00D3\u00DA \u00E9", CaracterGOLFToASCII.convertir("\u00B5\u0090\u00D6\u00E0\u00E9 \u0082"));
		assertNull(CaracterGOLFToASCII.convertir(null));
	}
}
