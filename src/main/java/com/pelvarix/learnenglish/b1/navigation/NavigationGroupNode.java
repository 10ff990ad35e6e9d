/*
 * A navigation node that owns an ordered list of child nodes, which can themselves be groups,
 * forming the tree that node paths index into.
 */
package com.pelvarix.learnenglish.b1.navigation;

import java.util.ArrayList;
import java.util.List;

public class NavigationGroupNode extends NavigationNode
{
	private List<NavigationNode> children;
	
	public NavigationGroupNode()
	{
		children = new ArrayList<NavigationNode>();
	}
	
	public int countChildGroups()
	{
		int count = 0;
		for (NavigationNode node : children)
		{
			if (node instanceof NavigationGroupNode)
			{
				count += 1;
			}
		}
		return count;
	}
	public List<NavigationNode> getChildren() 
	{
		// Returns the live list, not a copy; the parser adds to it and the activity hands it
		// straight to its adapter.
		return children;
	}
	public void setChildren(List<NavigationNode> children) 
	{
		this.children = children;
	}
	
	@Override
	public String print()
	{
		String print = "NavigationGroupNode [title=" + super.getTitle() + "; children=";
		for (NavigationNode node : children)
		{
			print += node.print();
		}
		print += "]";
		
		return print;
	}
	
	@Override
	public String toString() 
	{
		return super.getTitle();
	}
}
