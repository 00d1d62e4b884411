/*
 * Static helpers for local files: delete one file, delete a directory tree, copy a file, fetch
 * missing files from an FTP server through Ftp, sort files newest first and set POSIX permissions.
 * The methods share no state and report failure by returning false rather than throwing.
 * borrarDirectorio calls itself for each subdirectory. comprobarDescargarFichero opens and closes
 * one Ftp session per file it fetches.
 */
package com.obritix.utiles.ficheros;

import com.obritix.utiles.protocolos.Ftp;
import com.obritix.utiles.so.OSValidator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Set;

public class UtilFile {
	
	/**
	 * 
	 * @param filename
	 * @return
	 */
	public static boolean eliminarFichero(String filename) {
		
		File file = new File(filename);
		
		// Directories and missing paths give false without touching anything; only a regular file
		// reaches File.delete, whose result is returned.
		if (file.exists() && file.isFile())
			return file.delete();
		else
			return false;
	}

	/**
	 * 
	 * @param directorio_nombre
	 * @param elimina_raiz
	 * @param elimina_subdirectorios
	 * @return
	 */
	public static boolean borrarDirectorio(String directorio_nombre, boolean elimina_raiz, boolean elimina_subdirectorios) {
		
		// Empties the directory and, when elimina_raiz is set, removes it too. It returns false as
		// soon as one deletion fails, so part of the tree may already be gone. A missing path or a
		// path that is not a directory deletes nothing and gives false.
		File directorio = new File(directorio_nombre);
		// The flag is set only when elimina_subdirectorios is true, so the final root test reduces
		// to elimina_raiz. File.delete refuses a non-empty directory, so kept subdirectories make
		// the root deletion, and the whole call, fail.
		boolean subdirectorio_encontrado = false;
		
		// Obtenemos el listado de la estructura de nombres.
		String[] directorio_estructura = directorio.list();
		
		try {
			
			// En el caso de que el directorio especificado exista.
			if (directorio.exists() && directorio.isDirectory()) {
				// The listing was taken before the existence check; if list returns null here the
				// loop throws and the catch below turns that into false.
				for (int i=0; i<directorio_estructura.length; i++) {
					// Obtenemos el path completo del fichero de la iteración actual.
					File fichero_nombre = new File(directorio_nombre+File.separator+directorio_estructura[i]);
					
					// En caso de estructura recursiva contiene subdirectorios
					// y se elige hacer un borrador recursivo.
					if (fichero_nombre.isDirectory() && elimina_subdirectorios) {
						// Nested directories are always removed with their own root, since the
						// recursive call passes true for elimina_raiz; when elimina_subdirectorios
						// is false they are skipped and kept.
						subdirectorio_encontrado = true;
						// llamada recursiva al método borrarDirectorio()
						if (!UtilFile.borrarDirectorio(fichero_nombre.getAbsolutePath(),true,elimina_subdirectorios))
							return false;
					}
					
					// En caso de contener ficheros. Se eliminan los ficheros.
					if (fichero_nombre.isFile())
						if (!fichero_nombre.delete())
							return false;
				}
				
				// En caso de eliminar el directorio raíz y se ha encontrador subdirectorios
				// (descartando que el borrado es recursivo) y
				// se han procedido a eliminar los ficheros contenidos en el
				// directorio raíz se procede ha eliminar el directorio raíz.
				if ((elimina_raiz) && (!subdirectorio_encontrado || elimina_subdirectorios))
					if (!directorio.delete())
						return false;
				
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}	
	
	/**
	 * 
	 * @param origen_fichero
	 * @param destino_fichero
	 * @return
	 */
	public static boolean copiarFichero(String origen_fichero, String destino_fichero) {
		
		try {
			
			// Copies in 16448-byte chunks. The destination is created or truncated, and any
			// failure gives false with the target possibly partly written, such as a missing
			// source, an unwritable target or a read error.
			File f_inputFile = new File(origen_fichero);
			File f_outputFile = new File(destino_fichero);
			
			try (FileInputStream in = new FileInputStream(f_inputFile);
				FileOutputStream out = new FileOutputStream(f_outputFile)) {
			 
	      byte[] bt = new byte[16448];
	      int i = 0;
	      
	      // read returns -1 only at end of file, so an empty source writes nothing and still
	      // returns true.
	      while( (i=in.read(bt)) >= 0) {
	          out.write(bt, 0, i);
	      }
	 
	      in.close();            
	      out.close();
	      
	      return true;
			}
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * 
	 * @param conexion
	 * @param directorio_local
	 * @param directorio_remoto
	 * @param listaficheros
	 * @param bForceDownload
	 * @return
	 */
	public static boolean comprobarDescargarFichero(Ftp conexion, String directorio_local, String directorio_remoto, String[] listaficheros, boolean bForceDownload) {
		
		File f_file = null;
		
		try {
			
			// Local and remote names are joined by plain concatenation, so directorio_local and
			// directorio_remoto must end with a separator. The result of mkdirs is not checked, so
			// a failed creation only shows when the download fails.
			f_file = new File(directorio_local);
			
			// Verificamos que exista el directorio de Local.
			if (!f_file.exists()) f_file.mkdirs();
			
			// Comprobamos la estructura del fichero
			for (int i=0; i < listaficheros.length; i++) {
				
				// A file is fetched when it is absent locally or bForceDownload is set. Each fetch
				// opens a fresh session with conectar and closes it with quit, so no connection
				// stays open between files.
				f_file = new File(directorio_local + listaficheros[i]);
				
				// En caso de no existir el fichero en local o
				// existiendo ha de ser sobreescrito.
				if (!f_file.exists() || bForceDownload) {
					
					// Intentamos conectar al servidor FTP
					if (!conexion.conectar())
						return false;
					
					// Descargamos los ficheros
					if (!conexion.get(directorio_remoto + listaficheros[i], directorio_local + listaficheros[i])) {
						// The session is closed before returning false; files fetched earlier in
						// the loop are left in place.
						conexion.quit();
						return false;
					}
	
					// Cerramos la conexión FTP
					conexion.quit();
				}
			}
			
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}	
	
	/**
	 * Sorts the array in place by lastModified, newest first, leaving null or empty arrays
	 * untouched; times 100, 300, 200 come out as 300, 200, 100, and equal times keep their order
	 * because Arrays.sort on objects is stable.
	 */
	public static void orderDirFilesLastModified(File[] dirToSort) {
		
		if (dirToSort != null && dirToSort.length != 0) {
			Arrays.sort(dirToSort, new Comparator<File>()
			{
				public int compare(final File o1, final File o2) {
					
					if (o1.lastModified() > o2.lastModified()) {
						return -1;
					} else if (o1.lastModified() < o2.lastModified()) {
						return +1;
					} else {
						return 0;
					}
				}
	
			});
		}
	}
	
	/**
	 * 
	 * @param srcRutaFichero
	 * @param dstPermisos
	 * @return
	 */
	public static boolean chmod(String srcRutaFichero, String dstPermisos) {
		
		// dstPermisos uses the nine-character rwx form read by PosixFilePermissions.fromString,
		// such as rw-r-----. Where OSValidator does not report Unix, nothing changes and the
		// result is still true. A malformed string or an I/O error gives false.
		try {
			if (OSValidator.isUnix()) {
				Set<PosixFilePermission> perms =	PosixFilePermissions.fromString(dstPermisos);
				Files.setPosixFilePermissions(Paths.get(srcRutaFichero), perms);
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}	
}
