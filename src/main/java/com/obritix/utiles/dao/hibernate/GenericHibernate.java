package com.obritix.utiles.dao.hibernate;

import com.obritix.utiles.context.AppContext;

import org.springframework.context.ApplicationContext;
import org.springframework.orm.hibernate4.HibernateTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;

/**
 * Clase que proporciona funcionalidad generica de Hibernate.
 */
public class GenericHibernate  {

	/**
	 * Metodo que devuelve el transaction manager que se cargue en el fichero de beans iniciales.
	 * @param transactionManagerName
	 * @return
	 */
	public static HibernateTransactionManager getTransactionManager(String transactionManagerName) {
		HibernateTransactionManager transactionManager = null;
		
		// Cogemos el applicationContext
		ApplicationContext applicationContext = AppContext.getApplicationContext();
		// getBean throws if no bean has this name, and a bean of another type fails this cast with
		// ClassCastException.
		transactionManager = (HibernateTransactionManager) applicationContext.getBean(transactionManagerName);
		
		return transactionManager;
	}
	
	/**
	 * Metodo que devuelve una nueva transaccion para el transaction manager pasado.
	 * @param transactionManagerName
	 * @param transactionName
	 * @param propagationBehavior
	 * @param isReadOnly
	 * @return
	 */
	public static TransactionStatus getNewTransaction(String transactionManagerName, String transactionName, int propagationBehavior, boolean isReadOnly) {
		HibernateTransactionManager transactionManager = null;
		DefaultTransactionDefinition transactionDefinition = null;
		TransactionStatus transaction = null;
		
		transactionManager = getTransactionManager(transactionManagerName);
		
		transactionDefinition = new DefaultTransactionDefinition();
		
		// A null name keeps the definition's default name, but propagation and read-only are
		// always set.
		if (transactionName!=null) {
			transactionDefinition.setName(transactionName);
		}
		
		transactionDefinition.setPropagationBehavior(propagationBehavior);
		transactionDefinition.setReadOnly(isReadOnly);
		
		// Depending on propagationBehavior, this joins, suspends or refuses an existing
		// transaction. The caller must commit or roll back the returned status through the same
		// manager.
		transaction = transactionManager.getTransaction(transactionDefinition);
		
		return transaction;
	}

	
}
