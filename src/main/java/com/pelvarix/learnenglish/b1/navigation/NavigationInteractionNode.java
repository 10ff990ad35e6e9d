/*
 * Points at a set of questions by identifier and carries their count, which is shown after the
 * title in list rows.
 */
package com.pelvarix.learnenglish.b1.navigation;

/**
 * An activity of questions, found in the database by its identifier.
 */
public class NavigationInteractionNode extends NavigationNode
{
	private String identifier;
	
	// -123: not loaded from the database yet
	private int numberOfQuestions = -123;
	
	public String getIdentifier() 
	{
		return identifier;
	}
	public void setIdentifier(String identifier) 
	{
		this.identifier = identifier;
	}
	public int getNumberOfQuestions() 
	{
		return numberOfQuestions;
	}
	public void setNumberOfQuestions(int numberOfQuestions) 
	{
		this.numberOfQuestions = numberOfQuestions;
	}
	
	@Override
	public String print()
	{
		return "NavigationInteractionNode [title=" + getTitle() + "; identifier=" + identifier + "]";
	}
	
	@Override
	public String toString() 
	{
		// Before the count is filled a row reads "Travel (-123)"; once it is set, for example to
		// 2, it reads "Travel (2)".
		return getTitle() + " (" + numberOfQuestions + ")";
	}
}
