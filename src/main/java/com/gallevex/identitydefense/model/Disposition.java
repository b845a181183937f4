/*
 * Lists the answers a user can give about a flagged item, mapped by Gson from phrases such as "is
 * not me". Each answer has a localized label resolved once when the enum loads.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.SerializedName;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;

public enum Disposition{
	
	@SerializedName("is me")
	Me (AppEntry.getContext().getString(R.string.disposition_me)),
	@SerializedName("is not me")
	NotMe (AppEntry.getContext().getString(R.string.disposition_not_me)),
	@SerializedName("is cyberbullying")
	CyberBullying (AppEntry.getContext().getString(R.string.disposition_cyberbullying)),
	@SerializedName("is not cyberbullying")
	NotCyberBullying (AppEntry.getContext().getString(R.string.disposition_not_cyberbullying)),
	@SerializedName("unknown")
	Unknown (AppEntry.getContext().getString(R.string.disposition_unknown));
	
	public final String text;
	
	private Disposition(String text){
		
		this.text = text;	
	}
	
	/**
	 * Returns that label, which stays fixed for the process, so a later locale change does not
	 * update it.
	 */
	public String getText(){
		
		return text;
	}

}
