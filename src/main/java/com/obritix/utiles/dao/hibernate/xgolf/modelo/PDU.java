/*
 * Hibernate entity for one PDU row: a composite PDU_Id key plus the PDUDATA text, with value-based
 * equality over both parts.
 */
package com.obritix.utiles.dao.hibernate.xgolf.modelo;

import java.io.Serializable;

public class PDU implements Serializable
{
	private static final long serialVersionUID = 5855214392477404836L;
	
	private PDU_Id pduId;
	private String pdudata;
	
	/**
	 * Leaves both fields null; Hibernate creates entities through this constructor when loading
	 * them.
	 */
	public PDU()
	{
		
	}
	
	public PDU(PDU_Id pduId, String pdudata)
	{
		this.pduId=pduId;
		this.pdudata=pdudata;
	}
	
	public PDU_Id getPduId()
	{
		return pduId;
	}
	public void setPduId(PDU_Id pduId)
	{
		this.pduId = pduId;
	}
	public String getPdudata()
	{
		return pdudata;
	}
	public void setPdudata(String pdudata)
	{
		this.pdudata = pdudata;
	}

	@Override
	public String toString()
	{
		return "PDU [pduId=" + pduId + ", pdudata=" + pdudata + "]";
	}

	/**
	 * Null fields count as 0, so a PDU with both fields null hashes to 31*(31*1+0)+0 = 961.
	 */
	@Override
	public int hashCode()
	{
		final int prime=31;
		int result=1;
		result=prime * result + ((pduId==null) ? 0 : pduId.hashCode());
		result=prime * result + ((pdudata==null) ? 0 : pdudata.hashCode());
		return result;
	}

	/**
	 * Two PDUs with the same key but different data are unequal, and because of the getClass test
	 * a subclass instance never equals a plain PDU.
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
		PDU other=(PDU)obj;
		if(pduId==null)
		{
			if(other.pduId!=null)
				return false;
		}
		else if(!pduId.equals(other.pduId))
			return false;
		if(pdudata==null)
		{
			if(other.pdudata!=null)
				return false;
		}
		else if(!pdudata.equals(other.pdudata))
			return false;
		return true;
	}

}
