/*
 * Adds nothing to ArrayAdapter, so each row's text comes from the node's toString(), such as
 * "Travel (2)" for an interaction.
 */
package com.pelvarix.learnenglish.b1;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.pelvarix.learnenglish.b1.navigation.NavigationNode;

import java.util.List;

/**
 * Shows each node as one row of its toString().
 */
public class NavigationNodeAdapter extends ArrayAdapter<NavigationNode>
{
	public NavigationNodeAdapter(Context context, int resource, List<NavigationNode> nodes)
	{
		super(context, resource, nodes);
	}
}
