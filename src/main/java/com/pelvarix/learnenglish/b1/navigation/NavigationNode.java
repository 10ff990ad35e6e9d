/*
 * Holds the title every tree node shares; subclasses add their own target and print() text for the
 * debug dump.
 */
package com.pelvarix.learnenglish.b1.navigation;

/**
 * Base of the group, interaction and static nodes of the navigation tree.
 */
public abstract class NavigationNode
{
	private String title;
	
	public String getTitle() 
	{
		return title;
	}
	public void setTitle(String title) 
	{
		this.title = title;
	}
	
	// FOR DEBUG ONLY
	public abstract String print();
}
