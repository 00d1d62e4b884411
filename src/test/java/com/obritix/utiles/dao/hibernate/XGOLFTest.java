/*
 * Builds one Spring context per class from xgolf-h2.xml and shares its DataSource, session factory
 * and PDU DAO across the tests. A JdbcTemplate on the same DataSource checks results outside
 * Hibernate, and every test starts with an empty PDU table. The tests cover the generic DAO
 * without a caller transaction, programmatic transactions looked up by bean name, ordered PDU
 * reads, and the UtilesBBDD helpers for sequences, dates and queries. They also check that
 * failures leave no connection open.
 */
package com.obritix.utiles.dao.hibernate;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.hibernate.internal.SessionFactoryImpl;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;

import com.obritix.utiles.context.AppContext;
import com.obritix.utiles.dao.hibernate.xgolf.PDU_DAO;
import com.obritix.utiles.dao.hibernate.xgolf.beans.TuplaPDU;
import com.obritix.utiles.dao.hibernate.xgolf.modelo.PDU;
import com.obritix.utiles.dao.hibernate.xgolf.modelo.PDU_Id;

/**
 * Capa XGOLF a traves del fichero de beans de la libreria, sobre H2 en modo Oracle.
 */
public class XGOLFTest {

	private static ClassPathXmlApplicationContext contexto;
	private static JdbcTemplate jdbc;
	private static SessionFactoryImpl sessionFactory;
	private static PDU_DAO dao;

	@BeforeClass
	public static void arrancarContexto() {
		// Creating this context also registers it with AppContext, as
		// elContextoSeEntregaAAppContext asserts.
		contexto = new ClassPathXmlApplicationContext("xgolf-h2.xml");
		jdbc = new JdbcTemplate(contexto.getBean("dataSource_XGOLF", javax.sql.DataSource.class));
		sessionFactory = (SessionFactoryImpl) contexto.getBean("sessionFactory_XGOLF");
		dao = (PDU_DAO) contexto.getBean("pdu_dao_XGOLF");
	}

	@AfterClass
	public static void cerrarContexto() {
		contexto.close();
	}

	@Before
	public void vaciarPDU() {
		// The table is cleared before each test, so rows left by a failed test never reach the
		// next one. The sequence and the VRDATE and PTOS rows are not cleared.
		jdbc.update("DELETE FROM PDU");
	}

	/**
	 * Every row uses the same second key part, 0078, so only the table, the key and the counter
	 * vary.
	 */
	private static PDU pdu(String tabla, String clave, long contador, String dato) {
		return new PDU(new PDU_Id(tabla, "0078", clave, contador), dato);
	}

	private static int filas(String tabla) {
		return jdbc.queryForObject("SELECT COUNT(*) FROM PDU WHERE PDUTBLA=?", Integer.class, tabla);
	}

	@Test
	public void elContextoSeEntregaAAppContext() {
		assertSame(contexto, AppContext.getApplicationContext());
	}

	@Test
	public void daoGenericoSinTransaccionDelLlamador() throws Exception {
		// An empty result comes back as null, not as an empty list. This holds for findAll,
		// findByQuery, findByCriteria, findSQLQuery and findByPDUTBLA.
		assertNull(dao.findAll());
		PDU uno = pdu("T1", "A", 1, "uno");
		// save returns the identifier, which here is the composite PDU_Id itself.
		assertEquals(uno.getPduId(), dao.save(uno));
		assertEquals(uno, dao.findById(new PDU_Id("T1", "0078", "A", 1L)));
		assertNull(dao.findById(new PDU_Id("T1", "0078", "A", 2L)));

		// No caller transaction is open, yet each DAO change is already visible to the plain JDBC
		// query further down.
		uno.setPdudata("uno bis");
		dao.update(uno);
		dao.saveOrUpdate(pdu("T1", "A", 2, "dos"));
		assertEquals("tres", dao.merge(pdu("T1", "A", 3, "tres")).getPdudata());
		dao.persist(pdu("T2", "B", 1, "otra"));
		assertEquals(Arrays.asList("uno bis", "dos", "tres"), jdbc.queryForList("SELECT PDUDATA FROM PDU WHERE PDUTBLA='T1' ORDER BY PDUCONT", String.class));
		assertEquals(4, dao.findAll().size());

		assertEquals(3, dao.findByQuery("from PDU where pduId.pdutbla='T1'").size());
		assertNull(dao.findByQuery("from PDU where pduId.pdutbla='T9'"));
		List<PDU> t2 = dao.findByCriteria(DetachedCriteria.forClass(PDU.class).add(Restrictions.eq("pduId.pdutbla", "T2")));
		assertEquals("otra", t2.get(0).getPdudata());
		assertNull(dao.findByCriteria(DetachedCriteria.forClass(PDU.class).add(Restrictions.eq("pduId.pdutbla", "T9"))));

		// bulkUpdate and updateSQLQuery both return the number of rows they changed.
		assertEquals(3, dao.bulkUpdate("update PDU set pdudata='masivo' where pduId.pdutbla='T1'"));
		assertEquals(1, dao.updateSQLQuery("UPDATE PDU SET PDUDATA='nativo' WHERE PDUTBLA='T2'"));
		assertEquals(Arrays.asList("nativo"), dao.findSQLQuery("SELECT PDUDATA FROM PDU WHERE PDUTBLA='T2'"));
		assertNull(dao.findSQLQuery("SELECT PDUDATA FROM PDU WHERE PDUTBLA='T9'"));

		// delete takes a loaded entity. deleteAll with the full list empties the table, after
		// which findAll is null again.
		dao.delete(dao.findById(new PDU_Id("T2", "0078", "B", 1L)));
		assertEquals(0, filas("T2"));
		dao.deleteAll(dao.findAll());
		assertNull(dao.findAll());
	}

	@Test
	public void transaccionProgramatica() throws Exception {
		// getNewTransaction starts a transaction through the named manager, and the name may be
		// null. DAO calls made before commit or rollback join that transaction.
		TransactionStatus transaccion = GenericHibernate.getNewTransaction("transactionManager_XGOLF", "confirmada", TransactionDefinition.PROPAGATION_REQUIRED, false);
		dao.save(pdu("T3", "A", 1, "confirmado"));
		GenericHibernate.getTransactionManager("transactionManager_XGOLF").commit(transaccion);
		assertEquals(1, filas("T3"));

		// The rollback undoes both the Hibernate save and the native DELETE, so T4 stays empty and
		// T3 keeps its row.
		transaccion = GenericHibernate.getNewTransaction("transactionManager_XGOLF", null, TransactionDefinition.PROPAGATION_REQUIRED, false);
		dao.save(pdu("T4", "A", 1, "deshecho"));
		dao.updateSQLQuery("DELETE FROM PDU WHERE PDUTBLA='T3'");
		GenericHibernate.getTransactionManager("transactionManager_XGOLF").rollback(transaccion);
		assertEquals(0, filas("T4"));
		assertEquals(1, filas("T3"));
	}

	@Test
	public void leeTablasPDUOrdenadas() throws Exception {
		// Rows are inserted out of order so the reads must sort them by key and then counter. T6
		// must be left out.
		dao.save(pdu("T5", "B", 1, "b1"));
		dao.save(pdu("T5", "A", 2, "a2"));
		dao.save(pdu("T5", "A", 1, "a1"));
		dao.save(pdu("T6", "A", 1, "otra tabla"));

		// Each row is an Object array with the data at position 2.
		List<Object[]> filas = dao.findByPDUTBLA("T5");
		assertEquals(3, filas.size());
		assertEquals("a1", filas.get(0)[2]);
		assertNull(dao.findByPDUTBLA("T9"));

		// getPDU wraps the same sorted rows in TuplaPDU objects: A/1, A/2, then B/1. It returns
		// null for an unknown table.
		TuplaPDU[] tuplas = UtilesBBDD.getPDU("T5");
		assertEquals(3, tuplas.length);
		assertEquals("A", tuplas[0].getPduclav());
		assertEquals(1, tuplas[0].getPducont());
		assertEquals("a1", tuplas[0].getPdudata());
		assertEquals(2, tuplas[1].getPducont());
		assertEquals("B", tuplas[2].getPduclav());
		assertEquals("b1", tuplas[2].getPdudata());
		assertNull(UtilesBBDD.getPDU("T9"));
	}

	/**
	 * Counts open H2 sessions, so the test can compare the count before and after the helpers run.
	 */
	private static int conexiones() {
		return jdbc.queryForObject("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS", Integer.class);
	}

	@Test
	public void secuenciasFechasYConsultas() throws Exception {
		int conexiones = conexiones();
		jdbc.execute("CREATE SEQUENCE SQ_PRUEBA START WITH 7");
		// getSecuencia returns successive values starting at the START WITH value. It throws for a
		// sequence that does not exist.
		assertEquals(7, UtilesBBDD.getSecuencia(sessionFactory, "SQ_PRUEBA"));
		assertEquals(8, UtilesBBDD.getSecuencia(sessionFactory, "SQ_PRUEBA"));
		try {
			UtilesBBDD.getSecuencia(sessionFactory, "SQ_NO_EXISTE");
			fail();
		} catch (Exception exc) {
		}

		jdbc.update("INSERT INTO VRDATE (VRDATE_FECHA) VALUES (DATE '2026-12-15')");
		jdbc.update("INSERT INTO PTOS (PTOSCLAV, PTOSFEOP, PTOSFEC1, PTOSFEC2) VALUES ('A000123', DATE '2026-01-01', NULL, NULL)");
		// '123' reaches row A000123. The three date columns take the single VRDATE value, and
		// false is returned when no row matches.
		assertTrue(UtilesBBDD.actualizarFechaPuesto(sessionFactory, "123"));
		assertEquals(1, (int) jdbc.queryForObject("SELECT COUNT(*) FROM PTOS, VRDATE WHERE PTOSCLAV='A000123' AND PTOSFEOP=VRDATE_FECHA AND PTOSFEC1=VRDATE_FECHA AND PTOSFEC2=VRDATE_FECHA", Integer.class));
		assertFalse(UtilesBBDD.actualizarFechaPuesto(sessionFactory, "999"));

		List<?> fechas = UtilesBBDD.executeSelectQuery(sessionFactory, "SELECT VRDATE_FECHA FROM VRDATE");
		assertEquals(1, fechas.size());
		assertEquals(java.sql.Date.valueOf("2026-12-15"), fechas.get(0));

		// los fallos no dejan abiertas la sesion ni su conexion
		try {
			UtilesBBDD.executeSelectQuery(sessionFactory, "SELECT NO_EXISTE FROM VRDATE");
			fail();
		} catch (Exception exc) {
		}
		// With two VRDATE rows the update returns false instead of throwing. The session count
		// must match its starting value, which shows the failed select and update released their
		// connections.
		jdbc.update("INSERT INTO VRDATE (VRDATE_FECHA) VALUES (DATE '2026-12-16')");
		assertFalse(UtilesBBDD.actualizarFechaPuesto(sessionFactory, "123"));
		assertEquals(conexiones, conexiones());
	}
}
