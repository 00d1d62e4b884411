/*
 * Composite key of a PDU row, built from table, entity, key and counter values. Its equals and
 * hashCode compare all four fields by value and treat two nulls as equal, so instances can serve
 * as Hibernate identifiers and as map keys. It is Serializable, as Hibernate requires of composite
 * identifiers.
 */
package com.obritix.utiles.dao.hibernate.xgolf.modelo;

import java.io.Serializable;

public class PDU_Id implements Serializable
{
	private static final long serialVersionUID = 1988381051934895788L;
 private String pdutbla;
 private String pduenti;
 private String pduclav;
 /**
  * Boxed Long, so an unset counter stays null and equals only another null counter.
  */
 private Long pducont;
 
 /**
  * Leaves all four fields null.
  */
 public PDU_Id()
 {
	 
 }
 public PDU_Id(String pdutbla, String pduenti, String pduclav, Long pducont)
 {
	this.pdutbla=pdutbla;
	this.pduenti=pduenti;
	this.pduclav=pduclav;
	this.pducont=pducont;
 }
 
 public String getPdutbla()
 {
	 return pdutbla;
 }
 /**
  * Any setter changes hashCode, so a key must not be modified while it is stored in a hash-based
  * set or map.
  */
 public void setPdutbla(String pdutbla)
 {
	 this.pdutbla = pdutbla;
 }
 public String getPduenti()
 {
	 return pduenti;
 }
 public void setPduenti(String pduenti)
 {
	 this.pduenti = pduenti;
 }
 public String getPduclav()
 {
	 return pduclav;
 }
 public void setPduclav(String pduclav)
 {
	 this.pduclav = pduclav;
 }
 public Long getPducont()
 {
	 return pducont;
 }
 public void setPducont(Long pducont)
 {
	 this.pducont = pducont;
 }
 @Override
 public String toString()
 {
	return "PDUId [pdutbla="+pdutbla+", pduenti="+pduenti+", pduclav="+pduclav+", pdulong="+pducont+"]";
 }
 /**
  * Fields are folded in the order pduclav, pduenti, pducont, pdutbla. With all four null the
  * result is 31^4 = 923521, and int overflow wraps silently for real values.
  */
 @Override
 public int hashCode()
 {
	final int prime=31;
	int result=1;
	result=prime * result + ((pduclav==null) ? 0 : pduclav.hashCode());
	result=prime * result + ((pduenti==null) ? 0 : pduenti.hashCode());
	result=prime * result + ((pducont==null) ? 0 : pducont.hashCode());
	result=prime * result + ((pdutbla==null) ? 0 : pdutbla.hashCode());
	return result;
 }
 /**
  * Long.equals compares the counter values, not references, so two keys built from separate Long
  * objects holding 5 are equal.
  */
 @Override
 public boolean equals(Object obj)
 {
	if(this==obj)
		return true;
	if(obj==null)
		return false;
	if(getClass()!=obj.getClass())
		return false;
	PDU_Id other=(PDU_Id)obj;
	if(pduclav==null)
	{
		if(other.pduclav!=null)
			return false;
	}
	else if(!pduclav.equals(other.pduclav))
		return false;
	if(pduenti==null)
	{
		if(other.pduenti!=null)
			return false;
	}
	else if(!pduenti.equals(other.pduenti))
		return false;
	if(pducont==null)
	{
		if(other.pducont!=null)
			return false;
	}
	else if(!pducont.equals(other.pducont))
		return false;
	if(pdutbla==null)
	{
		if(other.pdutbla!=null)
			return false;
	}
	else if(!pdutbla.equals(other.pdutbla))
		return false;
	return true;
 }
 
}
