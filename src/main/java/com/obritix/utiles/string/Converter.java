package com.obritix.utiles.string;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Converter 
{

	/** Convierte de String a Fecha. */
	public static Date stringToDate( String fecha, String formatoFecha )
	{
		try 
		{
			// Parsing is lenient, so out-of-range fields roll over instead of failing and text
			// after the match is ignored. A new formatter per call, since SimpleDateFormat
			// instances are not thread-safe.
			SimpleDateFormat formatoDelTexto = new SimpleDateFormat( formatoFecha );
			return formatoDelTexto.parse( fecha );
		} 
		catch( Exception e ) 
		{
			return null;
		}
	}
	
	/** Convierte de Fecha a String. */
	public static String dateToString( Date fecha, String mascara )
	{
		try
		{
			if( fecha == null )
				return null;
			
			SimpleDateFormat sdf = new SimpleDateFormat( mascara );
			return sdf.format( fecha );
		}
		catch ( Exception exc ) 
		{
			return null;
		}
	}
	
	/** Convierte de String a BigDecimal. */
	public static BigDecimal stringToBigDecimal( String dato )
	{
		// Dots are always taken as thousands separators and the comma as decimal point, so
		// "1.234,56" gives 1234.56 and "1.5" gives 15. A minus anywhere, even trailing, negates:
		// "1.234,56-" gives -1234.56.
		try
		{
			// quitar espacios y caracteres sin significado
			dato = dato.trim().replace(".", "").replace(",", ".");
			
			// gestionar si está el signo negativo
			if( dato.contains("-") )
				dato = "-" + dato.replace("-", "");
			if( dato.contains("+") )
				dato = dato.replace("+", "");
			
			// quitar espacios y caracteres sin significado
			dato = dato.trim();
			
			// Null, empty or malformed text ends in the catch and yields null.
			return new BigDecimal( dato );
		}
		catch( Exception exc )
		{
			return null;
		}
	}
	
	/** Convierte de String a BigDecimal en valor absoluto. */
	public static BigDecimal stringToBigDecimalAbs( String dato )
	{
		BigDecimal bigDecimal = stringToBigDecimal( dato );
		
		if( bigDecimal != null )
			return bigDecimal.abs();
		else 
			return null;
	}
	
	/** Convierte de String a BigDecimal con el signo invertido. */
	public static BigDecimal stringToBigDecimalInvertirSigno( String dato )
	{
		BigDecimal bigDecimal = stringToBigDecimal( dato );
		
		if( bigDecimal != null )
			return bigDecimal.negate();
		else 
			return null;
	}
	
	/** Convierte de BigDecimal a String. */
	public static String BigDecimalToString( BigDecimal number , String mascara )
	{
		try 
		{ 
			if( number == null )
				return null;
			
			// Pattern symbols follow the default locale; a null or invalid mask returns null.
			DecimalFormat numFormat = new DecimalFormat( mascara ); 
			return numFormat.format( number  ); 
		}  
		catch( Exception exc )    
		{  
			return null;
		} 
	}
	
	/** Convierte de Integer a String. */
	public static String IntegerToString( Integer number , String mascara )
	{
		try 
		{ 
			if( number == null )
				return null;
			
			DecimalFormat numFormat = new DecimalFormat( mascara ); 
			return numFormat.format( number  ); 
		}  
		catch( Exception exc )    
		{  
			return null;
		} 
	}
	
	/** Convierte de Long a String. */
	public static String LongToString( Long number , String mascara )
	{
		try 
		{ 
			if( number == null )
				return null;
			
			DecimalFormat numFormat = new DecimalFormat( mascara ); 
			return numFormat.format( number  ); 
		}  
		catch( Exception exc )    
		{  
			return null;
		} 
	}
	
	/** Convierte de AAAAMMDD a DDMMAAAA */
	public static String fechaAAAAMMDDToFechaDDMMAAAA( String fecha )
	{
		if( fecha == null )
			return null;
		
		String cadena = new String( fecha );
		
		// Any length other than 8 is returned unchanged and content is not checked, e.g.
		// "12345678" gives "78561234".
		if(cadena.length() != 8) 
			return fecha;
		
		cadena = cadena.substring( 6, 8 ) + cadena.substring( 4, 6 ) + cadena.substring( 0, 4 );
		
		return cadena;
	}
	
	/** Convierte de DDMMAAAA a AAAAMMDD */
	public static String fechaDDMMAAAAToFechaAAAAMMDD( String fecha )
	{
		if( fecha == null )
			return null;
		
		String cadena = new String( fecha );
		
		// Same rule, e.g. "12345678" gives "56783412".
		if(cadena.length() != 8) 
			return fecha;
					
		cadena = cadena.substring( 4, 8) + cadena.substring( 2, 4) + cadena.substring( 0, 2);
		
		return cadena;
	}
}
