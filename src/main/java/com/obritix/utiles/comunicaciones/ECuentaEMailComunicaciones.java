/*
 * Declares six named constants with no codes, fields or methods.
 */
package com.obritix.utiles.comunicaciones;

public enum ECuentaEMailComunicaciones
{
	comu_clientes,
	comu_clientes1,
	comu_clientes2,
	comu_clientes3,
	comu_clientes4,
	comu_clientes5;
}
