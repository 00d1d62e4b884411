/*
 * FTP client that writes commands as text lines over a Socket and moves files through active-mode
 * data connections. conectar must succeed first: it opens the control socket, the reader and
 * writer every other method uses, and logs in with USER and PASS. Each command writes one line,
 * then mensajeDelServidor reduces the reply to its first digit. get and put first call port to
 * open a listening ServerSocket that the server connects back to. quit ends the session and closes
 * the control socket.
 */
package com.obritix.utiles.protocolos;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class Ftp{
    /**
     * Reply classes compared with the first digit of a reply code: 1 means a transfer is starting,
     * 2 success, 3 that more input is needed.
     */
    private static final int FTP_REQUEST_TIPO_POSITIVE_PRELIMINARY_REPLY = 1;
    private static final int FTP_REQUEST_TIPO_POSITIVE_COMPLETION_REPLY  = 2;
    private static final int FTP_REQUEST_TIPO_POSITIVE_INTERMEDIATE_REPLEY = 3;
    /**
     * Selectors for ejecutar_comando, mapped there to CWD, MKD, RMD and DELE.
     */
    public static final int FTP_COMANDO_CD = 0;
    public static final int FTP_COMANDO_MKDIR = 1;
    public static final int FTP_COMANDO_RMDIR = 2;
    public static final int FTP_COMANDO_RM = 3;
    private String ip_servidor;
    private String usuario;
    private String clave;
    /**
     * Stored as short, so the second constructor can only take ports up to 32767.
     */
    private short  puerto;
    private Socket s_conexion;
    private Socket s_datos;
    private ServerSocket s_server;
    private BufferedReader buf_in;
    private PrintStream buf_out;
    private int puerto_a;
    /**
     * High and low bytes of the listening port, as sent in the PORT command.
     */
    private int puerto_b;
    
    public Ftp(String ip_servidor,String usuario,String clave){
        this.ip_servidor=new String(ip_servidor);
        this.usuario=new String(usuario);
        this.clave=new String(clave);
        this.puerto=21;
    }
    public Ftp(String ip_servidor,String usuario,String clave,short puerto){
        this.ip_servidor=new String(ip_servidor);
        this.usuario=new String(usuario);
        this.clave=new String(clave);
        this.puerto=puerto;
    }
    /**
     * Reads lines until one has a space at index 3, the form that ends a reply, and returns its
     * first digit. A line like 220-Welcome continues a multi-line reply, while 230 Login ok ends
     * it and gives 2. End of stream gives 0. A non-digit first character makes it read the next
     * reply. Any other error also gives 0.
     */
    private int mensajeDelServidor(){
        String mensaje=new String();
        int    lectura_correcta=0;
        try{
            do {
                mensaje=buf_in.readLine();
                if (mensaje!=null){
                    if (mensaje.startsWith(" ",3)){
                        lectura_correcta=1;
                    }
                }
                else{
                    return 0;
                }
            }while(lectura_correcta==0);
            return Integer.parseInt(mensaje.substring(0,1));
        }catch(NumberFormatException exc){
            return mensajeDelServidor();
        }catch(Exception exc){
        }
        return 0;
    }
    /**
     * Same reading as above, but also appends the final line to cadena so the caller can parse its
     * text; on the retry path every attempt appends its own line.
     */
    private int mensajeDelServidor(StringBuffer cadena){
        String mensaje=new String();
        int lectura_correcta=0;
        try{
            do {
                mensaje=buf_in.readLine();
                if (mensaje!=null){
                    if (mensaje.startsWith(" ",3)){
                        lectura_correcta=1;
                    }
                }
                else{
                    return 0;
                }
            }while(lectura_correcta==0);
            cadena.append(mensaje);
            return Integer.parseInt(mensaje.substring(0,1));
        }catch(NumberFormatException exc){
            return mensajeDelServidor(cadena);
        }catch(Exception exc){
        }
        return 0;
    }
    public boolean conectar(){
        try{
            s_conexion=new Socket(ip_servidor,puerto);
            buf_out=new PrintStream(s_conexion.getOutputStream());
            buf_in=new BufferedReader(new InputStreamReader(s_conexion.getInputStream()));
            // A greeting other than 2 closes the socket without sending anything; a failed connect
            // lands in the catch and gives false.
            if (mensajeDelServidor()==FTP_REQUEST_TIPO_POSITIVE_COMPLETION_REPLY){
                // USER must get a 3 reply asking for the password, so a 2 reply here also counts
                // as failure; after PASS only a 2 reply means logged in.
                buf_out.println("USER "+usuario);
                if (mensajeDelServidor()==FTP_REQUEST_TIPO_POSITIVE_INTERMEDIATE_REPLEY){
                    buf_out.println("PASS "+clave);
                    if(mensajeDelServidor()==FTP_REQUEST_TIPO_POSITIVE_COMPLETION_REPLY){
                        return true;
                    }
                    else{
                        quit();
                        return false;
                    }
                }
                else{
                    quit();
                    return false;
                }
            }
            else{
                s_conexion.close();
                return false;
            }
        }catch(Exception exc){
            exc.printStackTrace();
        }
        return false;
    }
    /**
     * Sends quit and closes the control socket whatever the reply, returning true only for a 2
     * reply. Called before conectar, the null writer throws and the result is false.
     */
    public boolean quit(){
        try{
            buf_out.println("quit");
            if (mensajeDelServidor()==FTP_REQUEST_TIPO_POSITIVE_COMPLETION_REPLY){
                s_conexion.close();
                return true;
            }
            else{
                s_conexion.close();
                return false;
            }
        }catch(Exception exc){
            exc.printStackTrace();
            return false;
        }
    }
    /**
     * Expects a reply such as 257 "/home/u" is current: substring(5) drops the code, the space and
     * the opening quote, and the split stops at the closing quote, giving /home/u. Any other reply
     * class gives null.
     */
    public String pwd(){
        StringBuffer ruta=new StringBuffer();
        buf_out.println("PWD");
        if (mensajeDelServidor(ruta)==FTP_REQUEST_TIPO_POSITIVE_COMPLETION_REPLY){
            ruta=new StringBuffer(ruta.substring(5).trim().split("\"")[0]);
            return ruta.toString();
        }
        else{
            return null;
        }
    }
    /**
     * Unknown selectors return false without sending anything; ruta is sent as given after one
     * space, and only a 2 reply counts as success.
     */
    public boolean ejecutar_comando(int comando,String ruta){
        String scomando=null;
        switch(comando){
        case FTP_COMANDO_CD:
            scomando=new String("CWD");
            break;
        case FTP_COMANDO_MKDIR:
            scomando=new String("MKD");
            break;
        case FTP_COMANDO_RMDIR:
            scomando=new String("RMD");
            break;
        case FTP_COMANDO_RM:
            scomando=new String("DELE");
            break;
        default:
            return false;
        }
        buf_out.println(scomando+" "+ruta);
        if (mensajeDelServidor()==FTP_REQUEST_TIPO_POSITIVE_COMPLETION_REPLY){
            return true;
        }
        else{
            return false;
        }
    }
    /**
     * Opens a listener on a port the system picks, with a backlog of 10, and announces it as PORT
     * h1,h2,h3,h4,p1,p2 using the control socket's local address. For port 50000, p1 = 50000>>>8 =
     * 195 and p2 = 50000&0xFF = 80, since 195*256+80 = 50000. The listener stays in s_server for
     * get or put to accept on, and is closed here if the server refuses.
     */
    private boolean port(){
        InetAddress iadd=s_conexion.getLocalAddress();
        String ip_local=iadd.getHostAddress();
        try{
            s_server=new ServerSocket(0,10);
            puerto_a=((s_server.getLocalPort() >>> 8) & 0xFF);
            puerto_b=((s_server.getLocalPort()) & 0xFF);
            ip_local=ip_local.replace(".",",");
            ip_local+=","+puerto_a+","+puerto_b;
            buf_out.println("PORT "+ip_local+" ");
            if(mensajeDelServidor()==FTP_REQUEST_TIPO_POSITIVE_COMPLETION_REPLY){
                return true;
            }
            else{
                s_server.close();
                return false;
            }
        }catch(Exception exc){
            exc.printStackTrace();
            return false;
        }
    }
    /**
     * Sends RETR only after PORT succeeded and needs a 1 reply before accepting the server's data
     * connection. The local file is then created or truncated and filled one byte per read until
     * the server closes the connection.
     */
    public boolean get(String ruta_remota,String ruta_local){
        if (port()){
            buf_out.println("RETR "+ruta_remota);
            if (mensajeDelServidor()==FTP_REQUEST_TIPO_POSITIVE_PRELIMINARY_REPLY){
                FileOutputStream fis=null;
                DataInputStream  dis=null;
                try{
                    s_datos=s_server.accept();
                    File     fichero=new File(ruta_local);
                    fis=new FileOutputStream(fichero);
                    dis=new DataInputStream(s_datos.getInputStream());
                    byte[]   array=new byte[1];
                    while( dis.read(array) !=-1){
                        fis.write(array);
                    }
                    // Streams and sockets are closed and cleared before the final reply is read,
                    // which the server sends once the transfer ends; only a 2 reply gives true.
                    dis.close();
                    fis.flush();
                    fis.close();
                    s_datos.close();
                    s_server.close();
                    s_server=null;
                    s_datos=null;
                    if (mensajeDelServidor()==FTP_REQUEST_TIPO_POSITIVE_COMPLETION_REPLY){
                        return true;
                    }
                    else{
                        return false;
                    }
                }catch(Exception exc){
                    exc.printStackTrace();
                    // Closes whatever was opened; execution then falls through to return false.
                    cerrar(dis,fis,s_datos,s_server);
                }
            }
            else{
                // No data connection will arrive, so the listener is closed.
                cerrar(s_server);
                return false;
            }
        }
        else{
            return false;
        }
        return false;
    }
    /**
     * Follows the same steps as get using STOR: after a 1 reply it accepts the data connection and
     * streams the local file to it.
     */
    public boolean put(String ruta_local,String ruta_remota){
        if (port()){
            buf_out.println("STOR "+ruta_remota);
            if (mensajeDelServidor()==FTP_REQUEST_TIPO_POSITIVE_PRELIMINARY_REPLY){
                FileInputStream fis=null;
                DataOutputStream dos=null;
                try{
                    s_datos=s_server.accept();
                    File fichero=new File(ruta_local);
                    fis=new FileInputStream(fichero);
                    dos=new DataOutputStream(s_datos.getOutputStream());
                    // al menos un byte para que la lectura de un fichero vacío termine
                    byte[] array=new byte[Math.max(fis.available(), 1)];
                    int leidos;
                    while ((leidos=fis.read(array)) !=-1){
                        dos.write(array, 0, leidos);
                    }
                    dos.flush();
                    // Closing the data stream closes the connection, which marks the end of the
                    // file for the server, so it must happen before waiting for the final reply.
                    dos.close();
                    fis.close();
                    s_datos.close();
                    s_server.close();
                    s_server=null;
                    s_datos=null;
                    if (mensajeDelServidor()==FTP_REQUEST_TIPO_POSITIVE_COMPLETION_REPLY){
                        return true;
                    }
                    else{
                        return false;
                    }
                }catch(Exception exc){
                    exc.printStackTrace();
                    cerrar(dos,fis,s_datos,s_server);
                }
            }
            else{
                cerrar(s_server);
                return false;
            }
        }
        else{
            return false;
        }
        return false;
    }
    /**
     * Closes each non-null resource in order and ignores failures, so one close that throws does
     * not leave the rest open.
     */
    private void cerrar(Closeable... recursos){
        for (Closeable recurso : recursos){
            try{
                if (recurso!=null){
                    recurso.close();
                }
            }catch(Exception exc){
            }
        }
    }
}
