/*
 * Tests the UtilFile helpers and UtilResources in a JUnit temporary folder that is created and
 * deleted around each test. It covers copying and deleting files, clearing directories, sorting by
 * modification time, POSIX permission changes and classpath resource lookup.
 */
package com.obritix.utiles.ficheros;

import static org.junit.Assert.*;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FicherosTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	/**
	 * Writes the content as UTF-8, replacing any existing file, and returns the File for later
	 * checks.
	 */
	private File crearFichero(File directorio, String nombre, String contenido) throws Exception {
		File fichero = new File(directorio, nombre);
		Files.write(fichero.toPath(), contenido.getBytes("UTF-8"));
		return fichero;
	}

	@Test
	public void eliminaYCopiaFicheros() throws Exception {
		File origen = crearFichero(carpeta.getRoot(), "origen.txt", "contenido");
		File destino = new File(carpeta.getRoot(), "destino.txt");

		// Copying a missing source returns false instead of throwing.
		assertTrue(UtilFile.copiarFichero(origen.getPath(), destino.getPath()));
		assertEquals("contenido", new String(Files.readAllBytes(destino.toPath()), "UTF-8"));
		assertFalse(UtilFile.copiarFichero(new File(carpeta.getRoot(), "no_existe").getPath(), destino.getPath()));

		// eliminarFichero returns false once the file is gone, and also for a directory.
		assertTrue(UtilFile.eliminarFichero(destino.getPath()));
		assertFalse(destino.exists());
		assertFalse(UtilFile.eliminarFichero(destino.getPath()));
		assertFalse(UtilFile.eliminarFichero(carpeta.getRoot().getPath()));
	}

	@Test
	public void borraDirectorios() throws Exception {
		File raiz = carpeta.newFolder("raiz");
		File sub = new File(raiz, "sub");
		sub.mkdir();
		File fichero = crearFichero(raiz, "a.txt", "a");
		File ficheroSub = crearFichero(sub, "b.txt", "b");

		// sin borrar subdirectorios solo caen los ficheros de la raiz, y la raiz no puede borrarse
		assertFalse(UtilFile.borrarDirectorio(raiz.getPath(), true, false));
		assertFalse(fichero.exists());
		assertTrue(ficheroSub.exists());

		crearFichero(raiz, "c.txt", "c");
		// With the first flag false the root is kept and only its contents go. The second flag
		// lets subdirectories go too, so the call returns true.
		assertTrue(UtilFile.borrarDirectorio(raiz.getPath(), false, true));
		assertTrue(raiz.exists());
		assertEquals(0, raiz.list().length);

		assertTrue(UtilFile.borrarDirectorio(raiz.getPath(), true, true));
		assertFalse(raiz.exists());
		// A directory that no longer exists gives false.
		assertFalse(UtilFile.borrarDirectorio(raiz.getPath(), true, true));
	}

	@Test
	public void ordenaPorUltimaModificacion() throws Exception {
		File antiguo = crearFichero(carpeta.getRoot(), "antiguo.txt", "1");
		File medio = crearFichero(carpeta.getRoot(), "medio.txt", "2");
		File nuevo = crearFichero(carpeta.getRoot(), "nuevo.txt", "3");
		// Fixed timestamps make the order independent of creation speed and of the file system's
		// time resolution.
		antiguo.setLastModified(1000000000000L);
		medio.setLastModified(1500000000000L);
		nuevo.setLastModified(1600000000000L);

		File[] ficheros = { medio, antiguo, nuevo };
		// Sorts the given array in place, newest first. A null array is accepted without an
		// exception.
		UtilFile.orderDirFilesLastModified(ficheros);
		assertArrayEquals(new File[] { nuevo, medio, antiguo }, ficheros);
		UtilFile.orderDirFilesLastModified(null);
	}

	@Test
	public void cambiaPermisos() throws Exception {
		File fichero = crearFichero(carpeta.getRoot(), "permisos.txt", "p");

		// chmod takes the nine-character rwx form. It returns false for a malformed string or a
		// missing file, and the check reads POSIX attributes.
		assertTrue(UtilFile.chmod(fichero.getPath(), "rw-r-----"));
		assertEquals("rw-r-----", PosixFilePermissions.toString(Files.getPosixFilePermissions(fichero.toPath())));
		assertFalse(UtilFile.chmod(fichero.getPath(), "permisos"));
		assertFalse(UtilFile.chmod(new File(carpeta.getRoot(), "no_existe").getPath(), "rw-r-----"));
	}

	@Test
	public void leeRecursosDelClasspath() throws Exception {
		// Paths start at the classpath root, and a compiled class is a resource that surely
		// exists. A missing resource gives null.
		InputStream recurso = UtilResources.getResourceAsStream("/com/obritix/utiles/string/Format.class");
		assertNotNull(recurso);
		recurso.close();
		assertNull(UtilResources.getResourceAsStream("/com/obritix/utiles/no_existe.txt"));
	}
}
