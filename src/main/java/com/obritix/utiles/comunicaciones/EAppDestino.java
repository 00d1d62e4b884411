/*
 * Maps each constant to a fixed int code read through getValue; valueOf(int) reverses this by
 * scanning values() and throws PueyoException for a code that no constant has.
 */
package com.obritix.utiles.comunicaciones;

import com.obritix.utiles.exceptions.PueyoException;

/**
 * Identifica la aplicación destino de la comunicación
 * 
 */
public enum EAppDestino
{
	ONLINE(0), ONLINE_STAR(1), ONLINE_EPUEYO(2), SERVINFORM(3), IMPRESORA_GRAY(4), IMPRESORA_COLOR(5);

	private int value;

	private EAppDestino(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return this.value;
	}

	public static EAppDestino valueOf(int value) throws PueyoException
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
