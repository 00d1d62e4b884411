package com.obritix.utiles.context;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Provider para conseguir el Application Context en proyectos j2ee 
 */
public class ApplicationContextProvider implements ApplicationContextAware  {

	/**
	 * Spring calls this once the context is built; the context is passed to AppContext so static
	 * code can fetch beans.
	 */
	public void setApplicationContext(ApplicationContext ctx) throws BeansException {
		AppContext.setApplicationContext(ctx);
	}

}
