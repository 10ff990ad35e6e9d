/*
 * Shows one activity's questions as plain text rows, titled from the "interactionTitle" extra.
 */
package com.pelvarix.learnenglish.b1;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

/**
 * Lists the questions of the activity in the "interactionIdentifier" extra.
 */
public class InteractionActivity extends ListActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("interactionTitle"));
		// Questions are read again on each creation; an unknown identifier gives an empty list.
		setListAdapter(new ArrayAdapter<String>(this, 
				android.R.layout.simple_list_item_1, 
				ActivitiesDatabaseHelper.getInstance(this).getInteractionQuestions(getIntent().getStringExtra("interactionIdentifier"))));
	}
}
