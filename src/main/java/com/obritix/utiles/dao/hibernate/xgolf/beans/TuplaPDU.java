/*
 * Mutable holder for the key, counter and data of one row, the same three values findByPDUTBLA
 * returns per row.
 */
package com.obritix.utiles.dao.hibernate.xgolf.beans;

public class TuplaPDU
{
	private String pduclav=null;
	/**
	 * Primitive, so an unset counter reads 0, unlike the nullable Long in PDU_Id.
	 */
	private long pducont=0;
	private String pdudata=null;

	public String getPduclav() {
		return pduclav;
	}
	public void setPduclav(String pduclav) {
		this.pduclav = pduclav;
	}
	public long getPducont() {
		return pducont;
	}
	public void setPducont(long pducont) {
		this.pducont = pducont;
	}
	public String getPdudata() {
		return pdudata;
	}
	public void setPdudata(String pdudata) {
		this.pdudata = pdudata;
	}
	@Override
	public String toString() {
		return "TuplaPDU [pduclav=" + pduclav + ", pducont=" + pducont + ", pdudata=" + pdudata + "]";
	}
	
}
