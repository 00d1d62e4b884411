/*
 * Read-only Hibernate access to the PDU table. The first two methods load mapped PDU entities
 * through the inherited HibernateTemplate. The third runs native SQL and returns raw three-column
 * rows for one PDUTBLA value. The methods share only the static logger: each logs its own name on
 * entry, and logs and rethrows any failure. The two list methods turn an empty result into null.
 */
package com.obritix.utiles.dao.hibernate.xgolf;

import com.obritix.utiles.dao.hibernate.GenericHibernateDaoImpl;
import com.obritix.utiles.dao.hibernate.xgolf.modelo.PDU;
import com.obritix.utiles.dao.hibernate.xgolf.modelo.PDU_Id;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * SUPPORTS joins a caller's transaction on the named manager when one exists and otherwise runs
 * without one; readOnly marks the work as not writing.
 */
@Transactional(value="transactionManager_XGOLF", propagation=Propagation.SUPPORTS, readOnly=true)
public class PDU_DAO extends GenericHibernateDaoImpl<PDU,PDU_Id>
{
	private static final Logger logger=Logger.getLogger(PDU_DAO.class);
	
	@Override
	public List<PDU> findAll() throws Exception
	{
		try
		{
			// Element 1 of the current thread's stack trace is the running method, so the log
			// names it, for example findAll.
			logger.debug("Ejecutando metodo "+Thread.currentThread().getStackTrace()[1].getMethodName());
			List<PDU> resultado=this.getHibernateTemplate().loadAll(PDU.class);
			// Zero rows give null, never an empty list, so callers must test for null before
			// iterating.
			if(resultado==null || resultado.size()==0)
			{
				return null;
			}
			else
			{
				return resultado;
			}
		}
		catch(Exception exc)
		{
			// The exception is rethrown unchanged after logging, so the caller still receives it.
			logger.error(Thread.currentThread().getStackTrace()[1].getMethodName(), exc);
			throw exc;
		}
	}
	
	@Override
	public PDU findById(PDU_Id id) throws Exception
	{
		try
		{
			logger.debug("Ejecutando metodo "+Thread.currentThread().getStackTrace()[1].getMethodName());
			// Returns null when no row has this key.
			return this.getHibernateTemplate().get(PDU.class, id);
		}
		catch(Exception exc)
		{
			logger.error(Thread.currentThread().getStackTrace()[1].getMethodName(), exc);
			throw exc;
		}
	}
	
	public List<Object[]> findByPDUTBLA(String pdutbla) throws Exception
	{
		try
		{
			logger.debug("Ejecutando metodo "+Thread.currentThread().getStackTrace()[1].getMethodName());
			// El valor de la tabla se pasa como parametro de la consulta
			final String sentencia="SELECT PDUCLAV AS A, PDUCONT AS B, PDUDATA AS C " +
					"FROM PDU " +
					"WHERE PDUTBLA=:pdutbla " +
					"ORDER BY PDUCLAV, PDUCONT";
			// Native SQL bypasses the PDU mapping, so each row is an Object[] of length three in
			// the order PDUCLAV, PDUCONT, PDUDATA, sorted by key then counter. PDUENTI is neither
			// selected nor filtered, so rows from different PDUENTI values with the same key and
			// counter both appear.
			List<Object[]> resultado=this.getHibernateTemplate().execute(
					session -> session.createSQLQuery(sentencia).setParameter("pdutbla", pdutbla).list());
			if(resultado==null || resultado.size()==0)
			{
				return null;
			}
			else
			{
				return resultado;
			}
		}
		catch(Exception exc)
		{
			logger.error(Thread.currentThread().getStackTrace()[1].getMethodName(), exc);
			throw exc;
		}
	}
}
