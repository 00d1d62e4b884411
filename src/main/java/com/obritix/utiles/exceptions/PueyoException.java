/*
 * Checked exception that carries a message and, through the second constructor, the exception that
 * caused it, so callers must catch or declare it.
 */
package com.obritix.utiles.exceptions;

public class PueyoException extends Exception{

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1172248889162290671L;
	
	/**
	 * 
	 * @param mensaje
	 */
	public PueyoException(String mensaje){
        super(mensaje);
	}
	
	/**
	 * 
	 * @param mensaje
	 * @param e
	 */
	public PueyoException(String mensaje, Exception e){
        super(mensaje,e);
	}
	
}
