/*
 * Implements the common DAO operations by handing each one to the HibernateTemplate or, for raw
 * SQL, to the session factory's current session. Every concrete method follows the same shape: log
 * the running method's name at debug, make one Hibernate call, and on failure log the exception
 * and rethrow it unchanged. The class-level annotation makes each method join an existing
 * transaction if there is one, read-only; each write method overrides that with readOnly = false.
 * Subclasses must supply findAll and findById.
 */
package com.obritix.utiles.dao.hibernate;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import org.hibernate.LockMode;
import org.hibernate.criterion.DetachedCriteria;
import org.springframework.orm.hibernate4.support.HibernateDaoSupport;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Clase que implementa GenericHibernateDao y proporciona funcionalidad generica de Hibernate. 
 * Los DAO que utilicen Hibernate deberan heredar de esta clase.
 */
@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
public abstract class GenericHibernateDaoImpl<T extends Serializable, E> extends HibernateDaoSupport implements GenericHibernateDao<T, E>  {

	/**
	 * SUPPORTS means the write joins the caller's transaction when one exists and otherwise runs
	 * without one; this annotation only switches off the class-level read-only flag.
	 */
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = false)
	public void deleteAll(Collection<T> collection) throws Exception {
		try {
    		// Element 1 of the stack trace is the method that called getStackTrace, so the log
    		// shows deleteAll here; the same idiom in each method logs its own name.
    		logger.debug("Ejecutando metodo "+Thread.currentThread().getStackTrace()[1].getMethodName());
			this.getHibernateTemplate().deleteAll(collection);
    	} catch (Exception exc) {
    		logger.error(Thread.currentThread().getStackTrace()[1].getMethodName(), exc);
    		// Rethrowing the caught exception keeps its original type and stack trace for the
    		// caller; it is logged once here before it leaves the DAO.
    		throw exc;
    	}
	}

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = false)
	public int bulkUpdate(String query) throws Exception {
		// The -1 is never returned: either bulkUpdate's row count replaces it or the exception is
		// rethrown.
		int result = -1;
		
		try {
    		logger.debug("Ejecutando metodo "+Thread.currentThread().getStackTrace()[1].getMethodName());
    		result = this.getHibernateTemplate().bulkUpdate(query);
    	} catch (Exception exc) {
    		logger.error(Thread.currentThread().getStackTrace()[1].getMethodName(), exc);
    		throw exc;
    	}
    	
    	return result;
	}
	
    @Transactional(propagation = Propagation.SUPPORTS, readOnly = false)
    public E save(T entidad) throws Exception {
    	E resultado = null;
    	
        try { 
        	logger.debug("Ejecutando metodo "+Thread.currentThread().getStackTrace()[1].getMethodName());
        	// Hibernate's save returns the generated identifier, which is cast to E without a
        	// check, so E must match the entity's identifier type, for example Long for a numeric
        	// key.
        	resultado = (E) this.getHibernateTemplate().save(entidad);
        } catch (Exception exc) {
        	logger.error(Thread.currentThread().getStackTrace()[1].getMethodName(), exc);
        	throw exc;
        }

        return resultado;
    } 
    
    @Transactional(propagation = Propagation.SUPPORTS, readOnly = false)
    public void update(T entidad) throws Exception {
        try { 
        	logger.debug("Ejecutando metodo "+Thread.currentThread().getStackTrace()[1].getMethodName());
        	this.getHibernateTemplate().update(entidad);
        } catch (Exception exc) {
        	logger.error(Thread.currentThread().getStackTrace()[1].getMethodName(), exc);
        	throw exc;
        }
      
    }
	
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = false)
	public void saveOrUpdateAll(Collection<T> collection) throws Exception {
		try {
    		logger.debug("Ejecutando metodo "+Thread.currentThread().getStackTrace()[1].getMethodName());
			// Se guarda cada entidad de la coleccion por separado
			for (T entidad : collection) {
				this.getHibernateTemplate().saveOrUpdate(entidad);
			}
    	} catch (Exception exc) {
    		logger.error(Thread.currentThread().getStackTrace()[1].getMethodName(), exc);
    		throw exc;
    	}
	}
	
    @Transactional(propagation = Propagation.SUPPORTS, readOnly = false)
    public void saveOrUpdate(T entidad) throws Exception {
        try { 
        	logger.debug("Ejecutando metodo "+Thread.currentThread().getStackTrace()[1].getMethodName());
        	this.getHibernateTemplate().saveOrUpdate(entidad);
        } catch (Exception exc) {
        	logger.error(Thread.currentThread().getStackTrace()[1].getMethodName(), exc);
        	throw exc;
        }
      
    }

    @Transactional(propagation = Propagation.SUPPORTS, readOnly = false)
	public void persist(T transientInstance) throws Exception {
    	try {
    		logger.debug("Ejecutando metodo "+Thread.currentThread().getStackTrace()[1].getMethodName());
			this.getHibernateTemplate().persist(transientInstance);
    	} catch (Exception exc) {
    		logger.error(Thread.currentThread().getStackTrace()[1].getMethodName(), exc);
    		throw exc;
    	}
	}

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = false)
	public void attachDirty(T instance) throws Exception {
		try {
    		logger.debug("Ejecutando metodo "+Thread.currentThread().getStackTrace()[1].getMethodName());
			// Same call as saveOrUpdate: the instance is reattached and its changes are scheduled
			// for writing.
			this.getHibernateTemplate().saveOrUpdate(instance);
    	} catch (Exception exc) {
    		logger.error(Thread.currentThread().getStackTrace()[1].getMethodName(), exc);
    		throw exc;
    	}
	}

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = false)
	public void attachClean(T instance) throws Exception {
		try {
    		logger.debug("Ejecutando metodo "+Thread.currentThread().getStackTrace()[1].getMethodName());
			// Locking with LockMode.NONE reassociates a detached instance with the session without
			// a version check or database lock, so the instance is expected to be unmodified.
			this.getHibernateTemplate().lock(instance, LockMode.NONE);
    	} catch (Exception exc) {
    		logger.error(Thread.currentThread().getStackTrace()[1].getMethodName(), exc);
    		throw exc;
    	}
	}

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = false)
	public void delete(T persistentInstance) throws Exception {
		try {
    		logger.debug("Ejecutando metodo "+Thread.currentThread().getStackTrace()[1].getMethodName());
			this.getHibernateTemplate().delete(persistentInstance);
    	} catch (Exception exc) {
    		logger.error(Thread.currentThread().getStackTrace()[1].getMethodName(), exc);
    		throw exc;
    	}
	}

	public List<T> findByQuery(String query) throws Exception {
		List<T> result = null;
		
		try {
			logger.debug("Ejecutando metodo "+Thread.currentThread().getStackTrace()[1].getMethodName());
			result = (List<T>) this.getHibernateTemplate().find(query);
			// Empty results are turned into null, so callers never get an empty list and must test
			// for null; a query matching zero rows returns null, not [].
			if (result==null || result.size()==0)
				result = null;
		} catch (Exception exc) {
			logger.error(Thread.currentThread().getStackTrace()[1].getMethodName(), exc);
    		throw exc;
    	}
    	
    	return result;
	}
	
	public List<T> findByCriteria(DetachedCriteria criteria) throws Exception {
		List<T> result = null;
		
		try {
			logger.debug("Ejecutando metodo "+Thread.currentThread().getStackTrace()[1].getMethodName());
			result = (List<T>) this.getHibernateTemplate().findByCriteria(criteria);
			if (result==null || result.size()==0)
				result = null;
		} catch (Exception exc) {
			logger.error(Thread.currentThread().getStackTrace()[1].getMethodName(), exc);
    		throw exc;
    	}
    	
    	return result;
	}
	
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = false)
	public T merge(T detachedInstance) throws Exception {
		T result = null;
    	try {
    		logger.debug("Ejecutando metodo "+Thread.currentThread().getStackTrace()[1].getMethodName());
    		// merge copies the state onto a managed instance and returns that; the argument stays
    		// detached, so callers must keep using the returned object.
    		result = this.getHibernateTemplate().merge(detachedInstance);
    	} catch (Exception exc) {
    		logger.error(Thread.currentThread().getStackTrace()[1].getMethodName(), exc);
    		throw exc;
    	}
    	return result;
	}
	
	/**
	 * Left abstract because this class holds no entity class to query by; each subclass implements
	 * both lookups.
	 */
	abstract public List<T> findAll() throws Exception;
	
	abstract public T findById(E id) throws Exception;
	
	public List<?> findSQLQuery(String query) throws Exception {
		List<?> result = null;
		
		try {
			logger.debug("Ejecutando metodo "+Thread.currentThread().getStackTrace()[1].getMethodName());
			// Unlike the template methods this uses getCurrentSession, so it depends on a session
			// already bound to the calling context; rows with several columns come back as
			// Object[] and the empty result again becomes null.
			result = this.getSessionFactory().getCurrentSession().createSQLQuery(query).list();
			if (result==null || result.size()==0)
				result = null;
		} catch (Exception exc) {
			logger.error(Thread.currentThread().getStackTrace()[1].getMethodName(), exc);
    		throw exc;
    	}
    	
    	return result;
	}
	
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = false)
	public int updateSQLQuery(String query) throws Exception {
		int result = -1;
		
		try {
			logger.debug("Ejecutando metodo "+Thread.currentThread().getStackTrace()[1].getMethodName());
			// executeUpdate returns the number of rows affected by the statement.
			result = this.getSessionFactory().getCurrentSession().createSQLQuery(query).executeUpdate();
		} catch (Exception exc) {
			logger.error(Thread.currentThread().getStackTrace()[1].getMethodName(), exc);
    		throw exc;
    	}
    	
    	return result;
	}
}
