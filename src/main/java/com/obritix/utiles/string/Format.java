package com.obritix.utiles.string;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

public class Format 
{
	private static final Logger logger = Logger.getLogger( Format.class ); 
	
	/** Formatea los números */
	public static String formatNumber( String mascara, Object valor )
	{
		try
		{
			// Grouping and decimal symbols follow the default locale. On any failure the raw
			// valor.toString() is returned.
			NumberFormat nf = NumberFormat.getNumberInstance();
			DecimalFormat form = (DecimalFormat) nf;
			form.applyPattern( mascara );
			return form.format( valor );
		}
		catch ( Exception exc )
		{
			return valor.toString();
		}
	}
	
	/** Formatea los números */
	public static String formatFloat( float number )
	{
		return formatNumber( "#,###,###,###,##0.00", number );
	}
	
	/** Formatea los números */
	public static String formatLong( long number )
	{
		return formatNumber( "#,###,###,###,##0", number );
	}
	
	/** Formatea las Fechas */
	public static String formatFecha( String mascara, String formatoFecha, String fecha )
	{
		try
		{
			SimpleDateFormat dateFormatEntrada = new SimpleDateFormat( formatoFecha );
			SimpleDateFormat dateFormat = new SimpleDateFormat( mascara );
			// On failure the input comes back unchanged, so callers cannot tell formatted from
			// unparsed text.
			Date date = dateFormatEntrada.parse( fecha.trim() );
			return dateFormat.format( date );
		}
		catch ( Exception exc )
		{
			return fecha;
		}
	}
	
	/** Formatea las Horas */
	public static String formatHora( String mascara, String formatoHora, String hora )
	{
		try
		{
			SimpleDateFormat dateFormatEntrada = new SimpleDateFormat( formatoHora );
			SimpleDateFormat dateFormat = new SimpleDateFormat( mascara );
			Date date = dateFormatEntrada.parse( hora.trim() );
			return dateFormat.format( date );
		}
		catch ( Exception exc )
		{
			return hora;
		}
	}
	
	/** Probamos si es una fecha correcta */
	public static boolean isFecha( String formato, String fecha )
	{
		try
		{
			SimpleDateFormat dateFormat = new SimpleDateFormat( formato );
			// The length check forces exact field widths, e.g. "dd/MM/yyyy" needs 10 chars, and
			// blocks trailing text that parse would ignore. Non-lenient parsing then rejects
			// values such as day 32.
			if( fecha.trim().length() != dateFormat.toPattern().length() )
				return false;
			dateFormat.setLenient( false );
			dateFormat.parse( fecha.trim() );
			return true;
		}
		catch ( Exception exc )
		{
			return false;
		}
	}
	
	 /**
     * Método que oculta en parte el número recibido por parámetro y que es un teléfono y lo devuelve como String. 
     * @param numeroTelefono numeroTelefono
     * @return String con el número ofuscado, por ejemplo, 661234567 -> 66*****67
     */
	public static String ofuscarTelefono(String numeroTelefono) 
	{
		if ( numeroTelefono == null )
			return null;
	
		// Quitamos los espacios en blanco del número de teléfono
		numeroTelefono = numeroTelefono.replaceAll("\\s","");
		
		// Quitamos los posibles caracteres “*” procedentes de ofuscaciones previas
		numeroTelefono = numeroTelefono.replaceAll("\\*", "");
		
		if (numeroTelefono.length() == 0)
			return null;
				
		StringBuilder numeroTelefonoOfuscado = new StringBuilder();
		int maxLongitud = 9;
		int enClaroAnterior = 0;
		int enClaroPosterior = 0;
		
		// Output is always 9 chars. Length 2 or less shows everything, length 3 shows nothing,
		// longer shows the first 2 and last 2 around 5 stars. Stars are stripped first, so
		// "66*****67" masks again to itself.
		if (numeroTelefono.length() <= 2)
			enClaroAnterior = numeroTelefono.length();
		else if (numeroTelefono.length() >=4)
		{
			enClaroAnterior = 2;
			enClaroPosterior = 2;
		}
		
		numeroTelefonoOfuscado.append(numeroTelefono.substring(0, enClaroAnterior));
		numeroTelefonoOfuscado.append(StringUtil.agregarCaracterDerecha(null, '*', maxLongitud - (enClaroAnterior + enClaroPosterior)));
		numeroTelefonoOfuscado.append(numeroTelefono.substring(numeroTelefono.length() - enClaroPosterior));

		return numeroTelefonoOfuscado.toString();
	}


	
	   /**
     * Método que oculta en parte el número recibido por parámetro y que es una tarjeta de coordenadas y lo devuelve como String. 
     * @param tarjetaCoordenadas
     * @return String con la tarjeta de coordenadas ofuscada, por ejemplo,  000828 --> ****28 
     */
	public static String ofuscarTarjetaCoordenadas(String tarjetaCoordenadas) 
	{
		if (tarjetaCoordenadas == null)
			return null;
		
		// Quitamos los espacios en blanco de la tarjeta
		tarjetaCoordenadas = tarjetaCoordenadas.replaceAll("\\s","");
		
		// Quitamos los asteriscos, en caso de ser una tarjeta ya ofuscada
		tarjetaCoordenadas = tarjetaCoordenadas.replaceAll("\\*","");
		
		if (tarjetaCoordenadas.length() == 0)
			return null;
		
		// Si la cadena no es un número se lanza NumberFormatException
		int tarjetaCoordenadasInt =  Integer.parseInt(tarjetaCoordenadas);

		// Parsing drops leading zeros and padding to 6 restores them. Chars 4-5 are the last two
		// digits only up to 6 digits: "000828" gives "****28", but "1234567" gives "****56".
		return StringUtil.agregarCaracterIzquierda(null, '*', 4) + StringUtil.agregarCaracterIzquierda(tarjetaCoordenadasInt, '0', 6).substring(4,6);
	}
	

	/**
     * Método que oculta en parte el número recibido por parámetro y que es un email y lo devuelve como String. 
     * @param email
     * @return String con la parte izquierda el maximo numero de caracteres entre 
     * 			los 4 primeros y el total                                            parte derecha, a partir del @ en caso de existir
     */
	public static String ofuscarEMail(String email) 
	{
		if (email == null)
			return null;
				
		// Quitamos los espacios en blanco del email
		email = email.replaceAll("\\s","");
		
		if (email.length() == 0)
			return null;
				
		StringBuilder emailOfuscado = new StringBuilder();
		int posArroba = email.indexOf("@");
		String anteriorArroba = null;
		String posteriorArroba = null;
		int maxLongitud = 10;
		int enClaro = 0;
		
		// Only the first "@" splits. Without one, the whole text is the local part and the domain
		// shows as ten stars.
		if (posArroba >= 0)
		{
			anteriorArroba = email.substring(0, posArroba);
			posteriorArroba = email.substring(posArroba + 1);
		}
		else 
			anteriorArroba = email;
		
		// Each half is always 10 chars: up to the first 4 local chars, then up to the last 5
		// domain chars. For example "abcdefg@hijklmn" gives "abcd******@*****jklmn". Asterisks are
		// not stripped here.
		if (anteriorArroba == null || anteriorArroba.length() == 0)
			emailOfuscado.append(StringUtil.agregarCaracterDerecha(null, '*', maxLongitud));
		else
		{
			if (anteriorArroba.length() < 4)
				enClaro = anteriorArroba.length();
			else 
				enClaro = 4;
				
			emailOfuscado.append(anteriorArroba.substring(0, enClaro));
			emailOfuscado.append(StringUtil.agregarCaracterDerecha(null, '*', maxLongitud - enClaro));
		}
		
		emailOfuscado.append("@");
		
		if (posteriorArroba == null || posteriorArroba.length() == 0)
			emailOfuscado.append(StringUtil.agregarCaracterDerecha(null, '*', maxLongitud));
		else
		{
			if (posteriorArroba.length() < 5)
				enClaro = posteriorArroba.length();
			else 
				enClaro = 5;
			
			emailOfuscado.append(StringUtil.agregarCaracterDerecha(null, '*', maxLongitud - enClaro));
			emailOfuscado.append(posteriorArroba.substring(posteriorArroba.length() - enClaro));
		}
	
		return emailOfuscado.toString();
	}
	
	
	  /**
     * Método que oculta en parte el número recibido por parámetro y que es una identificación y lo devuelve como String. 
     * @param identificacion numero de la identificacion
     * @return String con la identificacion ofuscada
     */
	public static String ofucarIdentificacion(String identificacion) 
	{
		if ( identificacion == null )
			return null;
	
		// Quitamos los espacios en blanco de la identificación
		identificacion = identificacion.replaceAll("\\s","");
		
		if (identificacion.length() == 0)
			return null;
				
		StringBuilder identificacionOfuscada = new StringBuilder();
		int maxLongitud = 9;
		int enClaroAnterior = 0;
		int enClaroPosterior = 0;
		
		// Always 9 chars. Length 1 gives that char plus 8 stars, lengths 2-3 give 9 stars, longer
		// shows the first 1 and last 3, e.g. "12345678Z" gives "1*****78Z". Asterisks are not
		// stripped here.
		if (identificacion.length() <= 1)
			enClaroAnterior = identificacion.length();
		else if (identificacion.length() >=4)
		{
			enClaroAnterior = 1;
			enClaroPosterior = 3;
		}
		
		identificacionOfuscada.append(identificacion.substring(0, enClaroAnterior));
		identificacionOfuscada.append(StringUtil.agregarCaracterDerecha(null, '*', maxLongitud - (enClaroAnterior + enClaroPosterior)));
		identificacionOfuscada.append(identificacion.substring(identificacion.length() - enClaroPosterior));

		return identificacionOfuscada.toString();
	}
}
