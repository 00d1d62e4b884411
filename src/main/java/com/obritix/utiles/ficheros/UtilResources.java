/*
 * Loads a classpath resource inside AccessController.doPrivileged and returns the stream, or null
 * when it fails; the caller must close it.
 */
package com.obritix.utiles.ficheros;

import java.io.InputStream;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

public class UtilResources {
	
	public static InputStream getResourceAsStream(final String path){  
         
        InputStream stream = null;  
   
        try{  
            stream = AccessController.doPrivileged(new PrivilegedExceptionAction<InputStream>(){  
                 
                @Override
                public InputStream run() throws Exception {  
                    // Class.getResourceAsStream resolves a path without a leading slash relative
                    // to this class's package and returns null when nothing is found.
                    return UtilResources.class.getResourceAsStream(path);  
                }  
            });  
   
        }catch(PrivilegedActionException pare){  
             
        }  
   
        return stream;  
    }
}
