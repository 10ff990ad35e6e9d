/*
 * Names an assets file for a text page; its row shows the bare title, with no count.
 */
package com.pelvarix.learnenglish.b1.navigation;

/**
 * A page of text, read from the file of that name in the app's assets.
 */
public class NavigationStaticNode extends NavigationNode
{
	private String filename;
	
	public String getFilename() 
	{
		return filename;
	}
	public void setFilename(String filename) 
	{
		this.filename = filename;
	}
	
	@Override
	public String print()
	{
		return "NavigationStaticNode [title=" + getTitle() + "; filename=" + filename + "]";
	}
	
	@Override
	public String toString() 
	{
		return getTitle();
	}
}
