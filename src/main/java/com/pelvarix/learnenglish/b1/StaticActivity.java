/*
 * Opens the named asset as UTF-8, puts all of its text into one TextView and makes that view the
 * whole screen.
 */
package com.pelvarix.learnenglish.b1;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.io.IOException;
import java.util.Scanner;

/**
 * Shows the text of the assets file in the "staticFilename" extra.
 */
public class StaticActivity extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("staticTitle"));
		TextView textView = new TextView(this);
		try (Scanner scanner = new Scanner(getAssets().open(getIntent().getStringExtra("staticFilename")), "UTF-8"))
		{
			// The \A delimiter matches only the start of input, so next() returns the whole file
			// as one token; an empty file makes next() throw NoSuchElementException.
			textView.setText(scanner.useDelimiter("\\A").next());
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
		setContentView(textView);
	}
}
