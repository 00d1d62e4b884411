/*
 * Gives each constant a fixed int code from 0 to 5, read with getValue; valueOf(int) scans
 * values() for a matching code and throws PueyoException when none matches.
 */
package com.obritix.utiles.comunicaciones;

import com.obritix.utiles.exceptions.PueyoException;

/**
 * Identifica el destino de la comunicación
 * 
 */
public enum EDestinoComunicacion
{
	SIN_DESTINO(0), POZO_ON_LINE(1), CORREO_WEB(2), SERVINFORM(3), OFICINA(4), EMAIL(5);

	private int value;

	private EDestinoComunicacion(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return this.value;
	}

	public static EDestinoComunicacion valueOf(int value) throws PueyoException
	{
		for (int i = 0; i < values().length; i++)
		{
			if (values()[i].getValue() == value)
			{
				return values()[i];
			}
		}
		throw new PueyoException("Value " + value + " no puede ser convertir al tipo enumerado");
	}
}
