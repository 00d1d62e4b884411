/*
 * Gives each print-format constant a fixed int code from 0 to 7 through getValue. valueOf(int)
 * finds the constant by a linear scan of values() and throws PueyoException for an unknown code,
 * such as 8.
 */
package com.obritix.utiles.comunicaciones;

import com.obritix.utiles.exceptions.PueyoException;

/**
 * Define el tipo de formato de impresión que se utiliza en la comunicación
 * 
 */
public enum EFormatoImpresion
{
	SIN_FORMATO(0), PLIEGO_PACK(1), COMUNICACION_POZO(2), A4(3), A4_MEMBRETE(4), A4_MEMBRETE_125A(5), A4_MEMBRETE_A(6), A4_MEMBRETE_B(7);

	private int value;

	private EFormatoImpresion(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return this.value;
	}

	public static EFormatoImpresion valueOf(int value) throws PueyoException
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
