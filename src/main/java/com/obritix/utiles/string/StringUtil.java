package com.obritix.utiles.string;

import com.obritix.utiles.exceptions.PueyoException;

import java.util.ArrayList;

public class StringUtil {

	/** Elimina los espacios de la cadena por la derecha */
	public static String quitarEspaciosDerecha( String cadena )
	{
		if ( cadena == null )
			return null;

		// Only ' ' counts, not tabs. An all-space string gives "" and an empty one is returned as
		// is.
		for ( int i = cadena.length() - 1 ; i >= 0 ; i-- )
		{
			if ( !cadena.substring( i , i + 1 ).equals( " " ) )
				return cadena.substring( 0 , i + 1 );

			if ( i == 0 )
				return cadena.substring( i , i );
		}
		return cadena;
	}

	/** Elimina los espacios de la cadena por la izquierda */
	public static String quitarEspaciosIzquierda( String cadena )
	{
		if ( cadena == null )
			return null;

		// Only ' ' counts; an all-space string gives "".
		for ( int i = 0 ; i < cadena.length() ; i++ )
		{
			if ( !cadena.substring( i , i + 1 ).equals( " " ) )
				return cadena.substring( i );

			if ( i == cadena.length() - 1 )
				return cadena.substring( i , i );
		}
		return cadena;
	}

	/** Elimina los caracteres de la cadena por la izquierda */
	public static String quitarCaracterIzquierda( String cadena , String caracter )
	{
		if ( cadena == null )
			return null;

		// If every char equals caracter, the input is returned unchanged: "000" stays "000" while
		// "0042" gives "42". A caracter longer than one char never matches.
		for ( int i = 0 ; i < cadena.length() ; i++ )
		{
			if ( !cadena.substring( i , i + 1 ).equals( caracter ) )
				return cadena.substring( i );
		}
		return cadena;
	}


	/** Agrega un caracter por la derecha de la cadena */
	public static String agregarCaracterDerecha( Object obj , char caracter , int longitud )
	{
		StringBuilder cad = new StringBuilder();
		
		// Only String, Long and Integer keep their text. Null and any other type start empty, so
		// the result is just padding. Longer text is never truncated.
		if( obj == null )
			cad = new StringBuilder();
		else if ( obj instanceof String )
			cad = new StringBuilder( (String) obj );
		else if ( obj instanceof Long )
			cad = new StringBuilder( Long.toString( (Long) obj ) );
		else if ( obj instanceof Integer )
			cad = new StringBuilder( Integer.toString( (Integer) obj ) );
		
		while( cad.length() < longitud )
			cad.append( caracter );
		
		return cad.toString();
	}
	
	/** Agrega un caracter por la izquierda en una cadena */
	public static String agregarCaracterIzquierda( Object obj , char caracter , int longitud )
	{
		StringBuilder cad = new StringBuilder();
		
		// Same type rules as agregarCaracterDerecha, with padding in front, e.g. 42, '0', 6 gives
		// "000042".
		if( obj == null )
			cad = new StringBuilder();
		else if ( obj instanceof String )
			cad = new StringBuilder( (String) obj );
		else if ( obj instanceof Long )
			cad = new StringBuilder( Long.toString( (Long) obj ) );
		else if ( obj instanceof Integer )
			cad = new StringBuilder( Integer.toString( (Integer) obj ) );
		
		while( cad.length() < longitud )
			cad.insert( 0, caracter );
		
		return cad.toString();
	}

	/**
	 * Sustituye las macros de un mensaje por los objetos pasados por parametro de forma secuencial
	 * Por ejemplo: getMensajeParametros( "No existe el {1}", aplicacion ) = "No existe el libro"
	 * @param mensaje
	 * @param objects
	 * @return
	 */
	public static String getMensajeParametros(String mensaje, Object ... objects)
	{
		String cadena = mensaje;

		if ( objects != null )
		{
			// Placeholders are 1-based, so {1} takes objects[0]. Every occurrence is replaced and
			// a null removes it. Replacements run in order, so a "{2}" inserted for {1} is itself
			// replaced next.
			for ( int i = 0 ; i < objects.length ; i++ )
			{
				if ( objects[i] != null )
					cadena = cadena.replace( "{" + ( i + 1 ) + "}", objects[i].toString() );
				else
					cadena = cadena.replace("{" + ( i + 1 ) + "}", "");
			}
		}
		return cadena;
	}

	/**
	 * Obtiene un mensaje de error formado por el numero de linea mas las macros sustituidas
	 * @param numLinea
	 * @param mensaje
	 * @param objects
	 * @return
	 */
	public static String getMensajeErrorLinea(long numLinea, String mensaje, Object ... objects)
	{
		String cadena = "ERROR LINEA " + numLinea + " " + mensaje;

		if ( objects != null )
		{
			for ( int i = 0 ; i < objects.length ; i++ )
			{
				// Unlike getMensajeParametros, a null argument leaves its placeholder in place.
				if ( objects[i] != null )
					cadena = cadena.replace( "{" + ( i + 1 ) + "}", objects[i].toString() );
			}
		}

		return cadena;
	}


	// -----------------------

	/** Obtiene un dato String de la subcadena */
	public static String getDatoString( String cadena , int longitud, boolean obligatorio, String error ) throws PueyoException
	{
		try
		{
			// A null string or one shorter than longitud fails here and becomes a PueyoException.
			// Blank fields yield null unless obligatorio.
			String ret = cadena.substring( 0 , longitud ).trim();
			if ( obligatorio && ret.length() == 0 )
				throw new Exception();
			
			if ( ret.length() == 0 )
				ret = null;
				
			return ret;
		}
		catch ( Exception exc )
		{
			if ( error != null )
				throw new PueyoException( error );
			else
				throw new PueyoException( "ERROR OBTENER STRING" );
		}
	}

	/** Obtiene un dato Int de la subcadena */
	public static int getDatoInt( String cadena , int longitud, boolean noCero, String error ) throws PueyoException
	{
		try
		{
			// parseInt rejects padding spaces, so the field must be digits only, with an optional
			// sign. The zero check's exception is caught below and rethrown, with the default text
			// when error is null.
			int ret = Integer.parseInt( cadena.substring( 0 , longitud ) );
			if ( noCero && ret == 0 )
				throw new PueyoException( error );
			
			return ret;
		}
		catch ( Exception exc )
		{
			if ( error != null )
				throw new PueyoException( error );
			else
				throw new PueyoException( "ERROR OBTENER INT" );
		}
	}

	/** Obtiene un dato Long de la subcadena */
	public static long getDatoLong( String cadena , int longitud, boolean noCero, String error ) throws PueyoException
	{
		try
		{
			// Same rules as getDatoInt, for long values.
			long ret = Long.parseLong( cadena.substring( 0 , longitud ) ); 
			if ( noCero && ret == 0 )
				throw new PueyoException( error );
			return ret;
		}
		catch ( Exception exc )
		{
			if ( error != null )
				throw new PueyoException( error );
			else
				throw new PueyoException( "ERROR OBTENER LONG" );
		}
	}

	// -----------------------

	/** Obtiene un dato String de la subcadena */
	public static String getDatoString( ArrayList<String> parametros, int index , int longitud, boolean obligatorio, String error ) throws PueyoException
	{
		String cadena = null;
		
		try
		{
			cadena = parametros.get( index );
		}
		catch( Exception exc )
		{
			// A missing index is tolerated only when not obligatorio; the int and long variants
			// always throw for it.
			if( !obligatorio )
				return null;
			
			if ( error != null )
				throw new PueyoException( error );
			else
				throw new PueyoException( "ERROR OBTENER STRING" );
		}
		
		try
		{
			String ret = cadena.substring( 0 , longitud ).trim();
			if ( obligatorio && ret.length() == 0 )
				throw new Exception();
			
			if ( ret.length() == 0 )
				ret = null;
				
			return ret;
		}
		catch ( Exception exc )
		{
			if ( error != null )
				throw new PueyoException( error );
			else
				throw new PueyoException( "ERROR OBTENER STRING" );
		}
	}

	/** Obtiene un dato Int de la subcadena */
	public static int getDatoInt( ArrayList<String> parametros, int index , int longitud, boolean noCero, String error ) throws PueyoException
	{
		String cadena = null;
		
		try
		{
			cadena = parametros.get( index );
		}
		catch( Exception exc )
		{
			if ( error != null )
				throw new PueyoException( error );
			else
				throw new PueyoException( "ERROR OBTENER STRING" );
		}
		

		try
		{
			int ret = Integer.parseInt( cadena.substring( 0 , longitud ) );
			if ( noCero && ret == 0 )
				throw new PueyoException( error );
			
			return ret;
		}
		catch ( Exception exc )
		{
			if ( error != null )
				throw new PueyoException( error );
			else
				throw new PueyoException( "ERROR OBTENER INT" );
		}
	}

	/** Obtiene un dato Long de la subcadena */
	public static long getDatoLong( ArrayList<String> parametros, int index , int longitud, boolean noCero, String error ) throws PueyoException
	{
		String cadena = null;
		
		try
		{
			cadena = parametros.get( index );
		}
		catch( Exception exc )
		{
			if ( error != null )
				throw new PueyoException( error );
			else
				throw new PueyoException( "ERROR OBTENER STRING" );
		}


		try
		{
			long ret = Long.parseLong( cadena.substring( 0 , longitud ) ); 
			if ( noCero && ret == 0 )
				throw new PueyoException( error );
			return ret;
		}
		catch ( Exception exc )
		{
			if ( error != null )
				throw new PueyoException( error );
			else
				throw new PueyoException( "ERROR OBTENER LONG" );
		}
	}

}
