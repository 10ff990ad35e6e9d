/*
 * Holds the single navigation tree for the app and turns int node paths into group nodes.
 * setRootNode must run before getGroupNodeForNodePath or printNavigation, because both start from
 * rootNode.
 */
package com.pelvarix.learnenglish.b1.navigation;

/**
 * Singleton
 *
 */
public class Navigation 
{
	/*
	 * Properties
	 */
	private NavigationGroupNode rootNode;
	private static Navigation instance = null;
	
	private Navigation() { }

	public NavigationGroupNode getRootNode() 
	{
		return rootNode;
	}
	
	public void setRootNode(NavigationGroupNode rootNode) 
	{
		this.rootNode = rootNode;
	}
	
	/**
	 * Returns a group node based on a given node path
	 * @param nodePath
	 * @return NavigationGroupNode
	 */
	public NavigationGroupNode getGroupNodeForNodePath(final int[] nodePath)
	{
		NavigationGroupNode currentGroupNode = getRootNode();
        
        for (int i : nodePath)
        {
        	// Every index must name a group child that is in range. A non-group child throws
        	// ClassCastException and a bad index throws IndexOutOfBoundsException.
        	currentGroupNode = (NavigationGroupNode) currentGroupNode.getChildren().get(i);
        }
        
        return currentGroupNode;
	}
	
	// singleton
	public static synchronized Navigation getInstance()
	{
		// synchronized keeps two threads from each creating an instance on first use.
		if (null == instance) 
		{
			instance = new Navigation();
		}
		return instance;
	}
	
	// FOR DEBUG ONLY
	public void printNavigation()
	{
		System.out.println("Root node; title=" + rootNode.getTitle() + " [children " + rootNode.getChildren().size() + "]");
		for (NavigationNode node : rootNode.getChildren())
		{
			System.out.println(node.print());
		}
	}

	@Override
	public String toString() 
	{
		return "Navigation [rootNode: " + rootNode.toString() + "]";
	}
}
