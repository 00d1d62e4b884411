/*
 * Runnable example. It builds the Spring context from xgolf-h2.xml and fetches the PDU DAO through
 * AppContext. It then saves three rows out of key and counter order and prints the sorted tuples
 * from UtilesBBDD.getPDU. The finally block closes the context even if a save fails.
 */
package com.obritix.utiles.ejemplo;

import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.obritix.utiles.context.AppContext;
import com.obritix.utiles.dao.hibernate.UtilesBBDD;
import com.obritix.utiles.dao.hibernate.xgolf.PDU_DAO;
import com.obritix.utiles.dao.hibernate.xgolf.beans.TuplaPDU;
import com.obritix.utiles.dao.hibernate.xgolf.modelo.PDU;
import com.obritix.utiles.dao.hibernate.xgolf.modelo.PDU_Id;

/**
 * Ejemplo del README: la capa XGOLF sobre H2, guarda unas filas PDU y las lee con UtilesBBDD.getPDU.
 */
public class EjemploXGOLF {

	public static void main(String[] args) throws Exception {
		ClassPathXmlApplicationContext contexto = new ClassPathXmlApplicationContext("xgolf-h2.xml");
		try {
			// This works only because building the context above has already registered it with
			// AppContext.
			PDU_DAO dao = (PDU_DAO) AppContext.getApplicationContext().getBean("pdu_dao_XGOLF");
			dao.save(new PDU(new PDU_Id("OFIC", "0078", "0001", 2L), "Calle Mayor 1"));
			dao.save(new PDU(new PDU_Id("OFIC", "0078", "0001", 1L), "Oficina Zaragoza"));
			dao.save(new PDU(new PDU_Id("OFIC", "0078", "0002", 1L), "Oficina Huesca"));

			for (TuplaPDU tupla : UtilesBBDD.getPDU("OFIC")) {
				System.out.println(tupla);
			}
		} finally {
			contexto.close();
		}
	}
}
