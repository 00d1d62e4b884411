/*
 * Declares the shared contract for Hibernate DAOs, with T as the Serializable entity type and E as
 * the type that save returns and findById takes. Every method declares throws Exception, so
 * callers must handle or propagate a checked exception on each call.
 */
package com.obritix.utiles.dao.hibernate;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import org.hibernate.criterion.DetachedCriteria;

/**
 * Interfaz con la funcionalidad comun que deben tener todos los DAOs que utilicen Hibernate.
 */
public interface GenericHibernateDao<T extends Serializable, E> {

	public void deleteAll(Collection<T> collection) throws Exception;
	
	public int bulkUpdate(String query) throws Exception;
	
	public E save(T entidad) throws Exception;

	public void update(T entidad) throws Exception;

	public void saveOrUpdateAll(Collection<T> collection) throws Exception;

	public void saveOrUpdate(T entidad) throws Exception;

	public void persist(T transientInstance) throws Exception;

	public void attachDirty(T instance) throws Exception;

	public void attachClean(T instance) throws Exception;

	public void delete(T persistentInstance) throws Exception;

	public List<T> findByQuery(String query) throws Exception;

	public List<T> findByCriteria(DetachedCriteria criteria) throws Exception;
	
	public T merge(T detachedInstance) throws Exception;
	
	public List<T> findAll() throws Exception;
	
	public T findById(E id) throws Exception;
	
	/**
	 * Takes raw SQL rather than an entity query, so the rows are not typed as T and come back as
	 * List<?>.
	 */
	public List<?> findSQLQuery(String query) throws Exception;
	
	public int updateSQLQuery(String query) throws Exception;
}
