/*
 * Shows one group of the shared navigation tree as a list and opens whatever the user taps. The
 * group is chosen by an int node path passed in the starting Intent. onCreate resolves that path
 * through the Navigation singleton, fills missing question counts from the database and hands the
 * group's own children list to the adapter. A tap resolves the same path again and uses the
 * position to pick the child: a group opens another SublistActivity with a path one longer, while
 * an interaction or static node opens its own screen. Returning from any of them redraws the list.
 */
package com.pelvarix.learnenglish.b1;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.pelvarix.learnenglish.b1.navigation.Navigation;
import com.pelvarix.learnenglish.b1.navigation.NavigationGroupNode;
import com.pelvarix.learnenglish.b1.navigation.NavigationInteractionNode;
import com.pelvarix.learnenglish.b1.navigation.NavigationNode;
import com.pelvarix.learnenglish.b1.navigation.NavigationStaticNode;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Arrays;
import java.util.List;

public class SublistActivity extends ListActivity 
{
	// nodePath to be displayed in this activity
	private int[] currentNodePath;
	
	private NavigationNodeAdapter adapter;
	
	private AdView mAdView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sublist);
		
		// AdMob Ads
		mAdView = findViewById(R.id.adView);
		AdRequest.Builder builder = new AdRequest.Builder();
		mAdView.loadAd(builder.build());
		
		// Getting Intent extras
		Intent startingIntent = getIntent();
		
		if (startingIntent != null)
		{
			if (startingIntent.hasExtra("title"))
			{
				setTitle(startingIntent.getStringExtra("title"));
			}
			
			if (startingIntent.hasExtra("nodePath"))
			{
				// Each entry indexes the children of the group reached so far, starting at the
				// root; an empty array shows the root group itself.
				currentNodePath = startingIntent.getIntArrayExtra("nodePath");
				
				// fill in the number of questions of interactions not loaded yet (-123)
				ActivitiesDatabaseHelper activitiesDatabaseHelper = ActivitiesDatabaseHelper.getInstance(this.getApplicationContext());
				// nodes is the group's live children list, so counts set below are stored on the
				// shared tree and are not looked up again on the next visit.
				List<NavigationNode> nodes = Navigation.getInstance().getGroupNodeForNodePath(currentNodePath).getChildren();
				for (NavigationNode node : nodes)
				{
					if (node instanceof NavigationInteractionNode)
					{
						final NavigationInteractionNode interactionNode = (NavigationInteractionNode) node;
						if (interactionNode.getNumberOfQuestions() == -123)
						{
							interactionNode.setNumberOfQuestions(
									activitiesDatabaseHelper.getInteractionNumberOfQuestions(interactionNode.getIdentifier()));
						}
					}
				}
				
				// using ListAdapter to make functional refresh over the list if needed
				adapter = new NavigationNodeAdapter(this, 
						android.R.layout.simple_list_item_1, 
						nodes);
				setListAdapter(adapter);
			}
		}
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) 
	{
		// Stays null for a node of any other type, so such a tap opens nothing.
		Intent intent = null;
		
		// Getting the clicked NavigationNode
		NavigationNode selectedNode = Navigation.getInstance()
				.getGroupNodeForNodePath(currentNodePath)
				.getChildren()
				.get(position);
		
		// A group opens another SublistActivity; the path it gets is currentNodePath followed by
		// position.
		if (selectedNode instanceof NavigationGroupNode)
		{
			// Example: currentNodePath {2} and position 0 give {2, 0}, the first child of the
			// third root group.
			int[] nodePath = Arrays.copyOf(currentNodePath, currentNodePath.length + 1);
			nodePath[currentNodePath.length] = position;
			intent = new Intent(this, SublistActivity.class);
			intent.putExtra("nodePath", nodePath);
			intent.putExtra("title", selectedNode.getTitle());
		}
		else if (selectedNode instanceof NavigationInteractionNode)
		{
			NavigationInteractionNode nin = (NavigationInteractionNode) selectedNode;
			intent = new Intent(this, InteractionActivity.class);
			intent.putExtra("interactionIdentifier", nin.getIdentifier());
			intent.putExtra("interactionTitle", nin.getTitle());
		}
		else if (selectedNode instanceof NavigationStaticNode)
		{
			NavigationStaticNode nsn = (NavigationStaticNode) selectedNode;
			intent = new Intent(this, StaticActivity.class);
			intent.putExtra("staticFilename", nsn.getFilename());
			intent.putExtra("staticTitle", nsn.getTitle());
		}
		
		if (intent != null)
		{
			// Every child screen uses request code 1, which onActivityResult checks before
			// refreshing.
			startActivityForResult(intent, 1);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// The result code and data are ignored, so any return with code 1 refreshes the list,
		// including a cancelled one.
		if (requestCode == 1)
		{
			// refresh the list
			adapter.notifyDataSetChanged();
		}
	}
}
