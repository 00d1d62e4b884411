/*
 * Tests the integer-code lookups of the communication enums. It also tests the fixed-width address
 * block built by VentanillaComunicacion, whose last line shows the distribution office only under
 * the OFICINA route.
 */
package com.obritix.utiles.comunicaciones;

import static org.junit.Assert.*;

import java.util.ArrayList;

import org.junit.Test;

import com.obritix.utiles.exceptions.PueyoException;

public class ComunicacionesTest {

	private static final String BLANCOS_46 = "                                              ";

	@Test
	public void convierteCodigosAEnumerados() throws PueyoException {
		// valueOf(int) maps a code to its constant. For unknown codes, negatives included, it
		// throws the library exception with the value in the message.
		assertEquals(EAppDestino.SERVINFORM, EAppDestino.valueOf(3));
		assertEquals(EDestinoComunicacion.OFICINA, EDestinoComunicacion.valueOf(4));
		assertEquals(EFormatoImpresion.A4_MEMBRETE_B, EFormatoImpresion.valueOf(7));
		try {
			EAppDestino.valueOf(6);
			fail();
		} catch (PueyoException exc) {
			assertEquals("Value 6 no puede ser convertir al tipo enumerado", exc.getMessage());
		}
		try {
			EDestinoComunicacion.valueOf(-1);
			fail();
		} catch (PueyoException exc) {
		}
		try {
			EFormatoImpresion.valueOf(8);
			fail();
		} catch (PueyoException exc) {
		}
	}

	@Test
	public void construyeLineasDeVentanilla() {
		VentanillaComunicacion ventanilla = new VentanillaComunicacion();
		ventanilla.setPrimerDestinatario("JUAN PEREZ");
		ventanilla.setDomicilio("C/ MAYOR 1");
		ventanilla.setLocalidad("50001 ZARAGOZA");
		ventanilla.setOficinaDistribucion(12);

		// getVentanilla returns six lines padded to 50 characters each. The second line stays
		// blank. Office 12 is zero-padded to 0012 in the last four columns.
		ArrayList<String> lineas = ventanilla.getVentanilla();
		assertEquals(6, lineas.size());
		for (String linea : lineas)
			assertEquals(50, linea.length());
		assertEquals("JUAN PEREZ", lineas.get(0).trim());
		assertEquals("", lineas.get(1).trim());
		assertEquals("C/ MAYOR 1", lineas.get(3).trim());
		assertEquals("50001 ZARAGOZA", lineas.get(4).trim());
		// la ruta por defecto no imprime la oficina
		assertEquals(BLANCOS_46 + "    ", lineas.get(5));

		// Changing the route after a first getVentanilla call shows up in the next call, so the
		// lines are built on each call rather than kept from the first.
		ventanilla.setRutaDistribucion(ERutaDistribucion.OFICINA);
		assertEquals(BLANCOS_46 + "0012", ventanilla.getVentanilla().get(5));
	}
}
