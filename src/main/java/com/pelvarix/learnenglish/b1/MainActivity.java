/*
 * Builds the shared navigation tree from XML at launch, then hands over to the root list screen
 * and leaves.
 */
package com.pelvarix.learnenglish.b1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelvarix.learnenglish.b1.navigation.Navigation;
import com.pelvarix.learnenglish.b1.navigation.NavigationXppParser;

/**
 * The launcher: loads res/xml/navigation.xml into Navigation and opens its top-level list.
 */
public class MainActivity extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		Navigation.getInstance().setRootNode(NavigationXppParser.parseNavigation(getResources().getXml(R.xml.navigation)));
		
		Intent intent = new Intent(this, SublistActivity.class);
		// An empty path names the root group; the root screen is titled with the app name.
		intent.putExtra("nodePath", new int[0]);
		intent.putExtra("title", getString(R.string.app_name));
		startActivity(intent);
		// finish() drops the launcher from the back stack, so Back from the root list leaves the
		// app.
		finish();
	}
}
