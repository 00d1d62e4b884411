package com.obritix.utiles.comunicaciones;

/**
 * Identifica la ruta de distribución de la comunicación
 * 
 */
public enum ERutaDistribucion
{
	/**
	 * DEFAUTL es la ruta por defecto; OFICINA imprime la oficina en la última línea de la ventanilla.
	 */
	DEFAUTL, OFICINA;
}
