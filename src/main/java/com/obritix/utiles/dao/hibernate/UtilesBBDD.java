/*
 * Static helpers for direct SQL work that open their own Hibernate session from the given factory
 * and close it in a finally block, apart from any Spring-managed session. They read a sequence
 * value, stamp date columns on a PTOS row, run an arbitrary select, and load PDU rows through a
 * DAO bean fetched from the application context.
 */
package com.obritix.utiles.dao.hibernate;

import com.obritix.utiles.context.AppContext;
import com.obritix.utiles.dao.hibernate.xgolf.PDU_DAO;
import com.obritix.utiles.dao.hibernate.xgolf.beans.TuplaPDU;
import com.obritix.utiles.string.StringUtil;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.internal.SessionFactoryImpl;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

public class UtilesBBDD {

	private static final Logger logger = Logger.getLogger(UtilesBBDD.class);

	/**
	 * Metodo que obtiene un nuevo valor de una secuencia de BBDD
	 * @param sessionFactory
	 * @param secuenciaName
	 * @return
	 */
	public static long getSecuencia(SessionFactoryImpl sessionFactory,String secuenciaName) throws Exception {
		String secuenciaValue = "";
		Session session = null;

		try {
			session = sessionFactory.openSession();

			// The name is spliced into the SQL text, so for "SEQ_X" the query is SELECT
			// SEQ_X.nextval from dual; the first row's value is read through toString and parsed
			// to a long.
			secuenciaValue = session.createSQLQuery("SELECT " + secuenciaName + ".nextval from dual").list().get(0).toString();

			return Long.parseLong(secuenciaValue);
		} catch (Exception exc) {
			logger.error("getSecuencia fallo: ", exc);
    		throw exc;
    	} finally {
			if (session != null)
				session.close();
		}

	}

	public static boolean actualizarFechaPuesto(SessionFactoryImpl sessionFactory, String ta1ta2) {
		Session session = null;
		Transaction transaction = null;

		try {
			session = sessionFactory.openSession();
			transaction = session.beginTransaction();

			if (session.createSQLQuery("UPDATE PTOS SET PTOSFEOP=(SELECT VRDATE_FECHA FROM VRDATE), PTOSFEC1=(SELECT VRDATE_FECHA FROM VRDATE), PTOSFEC2=(SELECT VRDATE_FECHA FROM VRDATE) WHERE PTOSCLAV=:clave")
					.setParameter("clave", "A"+ StringUtil.agregarCaracterIzquierda(ta1ta2, '0', 6)).executeUpdate()==1) {
				transaction.commit();
				return true;
			}
			return false;
		} catch (Exception exc) {
			// Any failure is logged, rolled back and reported to the caller only as false.
			logger.error("actualizarFechaPuesto fallo: ", exc);
			if (transaction != null && transaction.isActive())
				transaction.rollback();
			return false;
		} finally {
			if (session != null)
				session.close();
		}
	}

	/**
	 * Metodo que ejecuta una query de consulta.
	 * @param sessionFactory
	 * @param sqlQuery
	 * @return
	 */
	public static List<?> executeSelectQuery(SessionFactoryImpl sessionFactory,String sqlQuery) throws Exception {
		Session session = null;

		try {
			session = sessionFactory.openSession();

			List<?> result = session.createSQLQuery(sqlQuery).list();

			return result;
		} catch (Exception exc) {
			logger.error("executeSelectQuery fallo: ", exc);
    		throw exc;
    	} finally {
			if (session != null)
				session.close();
		}

	}

	@Transactional(value="transactionManager_XGOLF", propagation = Propagation.SUPPORTS, readOnly = true)
	public static TuplaPDU[] getPDU(String pdu) {
		TuplaPDU tupla;
		TuplaPDU[] tuplas;
		try {
			PDU_DAO pdu_dao = (PDU_DAO) AppContext.getApplicationContext().getBean("pdu_dao_XGOLF");
			List<Object[]> result=pdu_dao.findByPDUTBLA(pdu);
			// A null or empty DAO result gives null rather than an empty array.
			if (result==null|| result.size()==0)
				return null;
			tuplas=new TuplaPDU[result.size()];
			for (int i=0;i<result.size();i++) {
				tupla=new TuplaPDU();
				tupla.setPduclav(result.get(i)[0].toString());
				try {
					// A value in column 1 that does not parse leaves pducont unset and the row is
					// still kept.
					tupla.setPducont(Long.parseLong(result.get(i)[1].toString()));
				} catch (Exception e) {}
				tupla.setPdudata(result.get(i)[2].toString());

				tuplas[i]=tupla;
			}
		} catch (Exception e) {
			// Any other failure, such as a null in column 0 or 2 or a missing bean, discards all
			// rows and returns null.
			logger.error(e);
			return null;
		}
		return tuplas;
	}

}
