/*
 * Builds the navigation tree from an XML resource in one pass over pull-parser events. group
 * elements become group nodes, while activity and static elements become interaction and static
 * leaves added to the innermost open group. A stack tracks open groups, so nesting in the XML
 * becomes nesting in the tree, and each group's children keep document order, which node paths
 * rely on. Any other element is ignored. Parse and read errors are printed, and the tree built so
 * far is returned.
 */
package com.pelvarix.learnenglish.b1.navigation;

import android.content.res.XmlResourceParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class NavigationXppParser
{

	public static Map<String, String> getAttributes(XmlResourceParser xmlResourceParser) 
	{
		// Reads only the current event's attributes, so it is called right after a START_TAG is
		// seen.
		Map<String, String> attributesMap = new HashMap<String, String>();
		for (int i = 0; i < xmlResourceParser.getAttributeCount(); i++)
		{
			attributesMap.put(xmlResourceParser.getAttributeName(i), xmlResourceParser.getAttributeValue(i));
		}
		return attributesMap;
	}
	
	public static NavigationGroupNode parseNavigation(final XmlResourceParser xmlResourceParser)
	{
		NavigationGroupNode rootNode = new NavigationGroupNode();
		
		try 
		{
			// Starts from the parser's current event rather than calling next() first, so that
			// event is handled too.
			int eventType = xmlResourceParser.getEventType();
			Stack<NavigationGroupNode> groupNodes = new Stack<NavigationGroupNode>();
	       
	        while (eventType != XmlPullParser.END_DOCUMENT) 
	        {	        	
		        switch (eventType)
		        {
		            case XmlPullParser.START_TAG:
		            	String name = xmlResourceParser.getName();
		            	if (name.equalsIgnoreCase("group")) 
		            	{
			            	NavigationGroupNode groupNode = new NavigationGroupNode();
			            	
			            	Map<String, String> attributesMap = getAttributes(xmlResourceParser);
			            	if (attributesMap.containsKey("title"))
			            	{
			            		groupNode.setTitle(attributesMap.get("title"));
			            	}
			            	// Checked after title, so short_title wins when both are present:
			            	// title="Unit 1" short_title="U1" gives the title "U1".
			            	if (attributesMap.containsKey("short_title"))
			            	{
			            		groupNode.setTitle(attributesMap.get("short_title"));
			            	}
			            	
	            			groupNodes.push(groupNode);
		            	}
		            	else if (name.equalsIgnoreCase("activity")) 
		            	{
		            		NavigationInteractionNode activityNode = new NavigationInteractionNode();
		            		
		            		Map<String, String> attributesMap = getAttributes(xmlResourceParser);
			            	if (attributesMap.containsKey("title"))
			            	{
			            		activityNode.setTitle(attributesMap.get("title"));
			            	}
			            	if (attributesMap.containsKey("id"))
			            	{
			            		activityNode.setIdentifier(attributesMap.get("id"));
			            	}
			            	
			            	// An activity or static element outside every group makes peek() throw
			            	// EmptyStackException, which the catches below do not handle.
			            	groupNodes.peek().getChildren().add(activityNode);
		            	}
		            	else if (name.equalsIgnoreCase("static")) 
		            	{
		            		NavigationStaticNode staticNode = new NavigationStaticNode();
		            		
		            		Map<String, String> attributesMap = getAttributes(xmlResourceParser);
			            	if (attributesMap.containsKey("title"))
			            	{
			            		staticNode.setTitle(attributesMap.get("title"));
			            	}
			            	if (attributesMap.containsKey("filename"))
			            	{
			            		staticNode.setFilename(attributesMap.get("filename"));
			            	}
			            	
			            	groupNodes.peek().getChildren().add(staticNode);
		            	}
		                break;
		                
		            // End tags of activity and static elements need no work, because those leaves
		            // were already added at their start tags.
		            case XmlPullParser.END_TAG:
		            	if (xmlResourceParser.getName().equalsIgnoreCase("group")) 
		            	{
		            		// A group is attached on its end tag, after all its children were
		            		// added. It goes under the enclosing group while one is still open,
		            		// otherwise under rootNode.
		            		NavigationGroupNode node = groupNodes.pop();
		            		if (!groupNodes.isEmpty()) 
		            		{
		            			groupNodes.peek().getChildren().add(node);
		            		}
		            		else
		            		{
		            			// Example: <group title="A"><group title="B"><activity
		            			// id="x"/></group></group> closes B into A first, then adds A
		            			// here, giving root children [A], A's children [B] and B's
		            			// children [x].
		            			rootNode.getChildren().add(node);
		            		}
		            	}
		                break;
		        }
		        
		        eventType = xmlResourceParser.next();
	        }
		} 
		catch (XmlPullParserException e) 
		{
			e.printStackTrace();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		
		return rootNode;
	}
}
