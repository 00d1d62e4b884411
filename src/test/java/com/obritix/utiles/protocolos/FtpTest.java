/*
 * Tests the Ftp client against an Apache FtpServer started before each test on a free local port.
 * The server has one user whose home is a temporary folder holding remoto.txt. Small scripted
 * socket servers send fixed replies to test how replies are parsed. The client takes its port as a
 * short, so free ports are searched from 2121 upward. The tests cover login, navigation, upload,
 * download, deletion and UtilFile.comprobarDescargarFichero.
 */
package com.obritix.utiles.protocolos;

import static org.junit.Assert.*;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.obritix.utiles.ficheros.UtilFile;

/**
 * Cliente FTP contra un Apache FtpServer embebido en 127.0.0.1.
 */
public class FtpTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	private FtpServer servidor;
	/**
	 * A short, because the Ftp constructor takes its port as a short.
	 */
	private short puerto;
	private File raizServidor;
	private File local;

	@Before
	public void arrancarServidor() throws Exception {
		raizServidor = carpeta.newFolder("servidor");
		local = carpeta.newFolder("local");
		Files.write(new File(raizServidor, "remoto.txt").toPath(), "datos remotos".getBytes("UTF-8"));

		// The probe socket is closed by the try block before the server binds the same number.
		try (ServerSocket prueba = escucharDesde(2121)) {
			puerto = (short) prueba.getLocalPort();
		}

		FtpServerFactory factoria = new FtpServerFactory();
		ListenerFactory escucha = new ListenerFactory();
		escucha.setServerAddress("127.0.0.1");
		escucha.setPort(puerto);
		factoria.addListener("default", escucha.createListener());

		UserManager usuarios = new PropertiesUserManagerFactory().createUserManager();
		BaseUser usuario = new BaseUser();
		usuario.setName("usuario");
		usuario.setPassword("clave");
		usuario.setHomeDirectory(raizServidor.getAbsolutePath());
		// WritePermission lets the client create and remove directories, upload files and delete
		// them.
		usuario.setAuthorities(Arrays.<Authority> asList(new WritePermission()));
		usuarios.save(usuario);
		factoria.setUserManager(usuarios);

		servidor = factoria.createServer();
		servidor.start();
	}

	@After
	public void pararServidor() {
		servidor.stop();
	}

	private String leer(File fichero) throws Exception {
		return new String(Files.readAllBytes(fichero.toPath()), "UTF-8");
	}

	/** El puerto del cliente es un short: escucha en el primer puerto libre desde p, por debajo de 32768. */
	private static ServerSocket escucharDesde(int p) {
		ServerSocket escucha = null;
		// Tries port after port and ignores bind failures, so the loop ends only when a socket is
		// bound.
		for (; escucha == null; p++) {
			try {
				escucha = new ServerSocket(p, 1, InetAddress.getByName("127.0.0.1"));
			} catch (Exception exc) {
			}
		}
		return escucha;
	}

	/** Atiende una conexion: envia las respuestas dadas, cierra su salida y espera a que el cliente cierre. */
	private short servidorConGuion(String respuestas) throws Exception {
		// Searches from the port after the FTP server's.
		final ServerSocket guion = escucharDesde(puerto + 1);
		// Sends the whole script, then closes only its output. It then reads until the client
		// closes, so the client sees end of stream right after the scripted replies and not
		// before. Errors are ignored.
		Thread hilo = new Thread(() -> {
			try (ServerSocket s = guion; Socket conexion = s.accept()) {
				conexion.getOutputStream().write(respuestas.getBytes("US-ASCII"));
				conexion.shutdownOutput();
				while (conexion.getInputStream().read() != -1);
			} catch (Exception exc) {
			}
		});
		// A daemon thread, so an accept that never returns cannot keep the JVM alive.
		hilo.setDaemon(true);
		hilo.start();
		return (short) guion.getLocalPort();
	}

	@Test(timeout = 10000)
	public void leeRespuestasCortadasYLineasCortas() throws Exception {
		// el servidor cierra a mitad de una respuesta multilinea
		assertFalse(new Ftp("127.0.0.1", "usuario", "clave", servidorConGuion("220-Bienvenido\r\n")).conectar());
		// una linea vacia dentro de una respuesta multilinea
		assertTrue(new Ftp("127.0.0.1", "usuario", "clave", servidorConGuion("220-Bienvenido\r\n\r\n220 Listo\r\n331 Clave\r\n230 Dentro\r\n")).conectar());
	}

	@Test
	public void conectaNavegaSubeYDescarga() throws Exception {
		// A wrong password makes conectar return false.
		assertFalse(new Ftp("127.0.0.1", "usuario", "mala", puerto).conectar());

		Ftp ftp = new Ftp("127.0.0.1", "usuario", "clave", puerto);
		assertTrue(ftp.conectar());
		assertEquals("/", ftp.pwd());

		// ejecutar_comando takes one of the Ftp command constants and an argument. An unknown code
		// such as 99 returns false.
		assertTrue(ftp.ejecutar_comando(Ftp.FTP_COMANDO_MKDIR, "envios"));
		assertTrue(ftp.ejecutar_comando(Ftp.FTP_COMANDO_CD, "envios"));
		assertEquals("/envios", ftp.pwd());
		assertFalse(ftp.ejecutar_comando(Ftp.FTP_COMANDO_CD, "no_existe"));
		assertFalse(ftp.ejecutar_comando(99, "envios"));

		File subir = new File(local, "subir.txt");
		Files.write(subir.toPath(), "datos locales".getBytes("UTF-8"));
		// put and get use the current remote directory, /envios at this point.
		assertTrue(ftp.put(subir.getPath(), "subido.txt"));
		assertEquals("datos locales", leer(new File(raizServidor, "envios/subido.txt")));

		File bajado = new File(local, "bajado.txt");
		assertTrue(ftp.get("subido.txt", bajado.getPath()));
		assertEquals("datos locales", leer(bajado));
		assertFalse(ftp.get("no_existe.txt", new File(local, "nada.txt").getPath()));

		// RMDIR of a missing absolute path fails. envios is removed once its file is deleted and
		// the client has moved back up.
		assertTrue(ftp.ejecutar_comando(Ftp.FTP_COMANDO_RM, "subido.txt"));
		assertFalse(ftp.ejecutar_comando(Ftp.FTP_COMANDO_RMDIR, "/no_existe"));
		assertTrue(ftp.ejecutar_comando(Ftp.FTP_COMANDO_CD, ".."));
		assertTrue(ftp.ejecutar_comando(Ftp.FTP_COMANDO_RMDIR, "envios"));
		assertFalse(new File(raizServidor, "envios").exists());
		assertTrue(ftp.quit());
	}

	@Test
	public void descargaSoloLoQueFaltaEnLocal() throws Exception {
		// The client is not connected yet, and the local descargas directory does not exist.
		// comprobarDescargarFichero connects and downloads because the file is missing locally.
		Ftp ftp = new Ftp("127.0.0.1", "usuario", "clave", puerto);
		String directorio = new File(local, "descargas").getPath() + File.separator;

		assertTrue(UtilFile.comprobarDescargarFichero(ftp, directorio, "/", new String[] { "remoto.txt" }, false));
		File descargado = new File(directorio, "remoto.txt");
		assertEquals("datos remotos", leer(descargado));

		// ya existe en local: no se conecta aunque el servidor ya no lo tenga
		new File(raizServidor, "remoto.txt").delete();
		assertTrue(UtilFile.comprobarDescargarFichero(ftp, directorio, "/", new String[] { "remoto.txt" }, false));
		// With the last flag true the same call returns false. A file missing locally fails when
		// the password is wrong.
		assertFalse(UtilFile.comprobarDescargarFichero(ftp, directorio, "/", new String[] { "remoto.txt" }, true));
		assertFalse(UtilFile.comprobarDescargarFichero(new Ftp("127.0.0.1", "usuario", "mala", puerto), directorio, "/", new String[] { "otro.txt" }, false));
	}
}
