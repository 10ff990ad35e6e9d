/*
 * Builds and reads a one-table SQLite store of questions keyed by activity identifier. One shared
 * instance is handed out; SQLiteOpenHelper calls onCreate when the database is first opened, which
 * creates the table and loads every asset line, and getInteractionQuestions then returns one
 * identifier's questions in file order.
 */
package com.pelvarix.learnenglish.b1;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Singleton; holds the questions of each activity, filled on creation from assets/questions.txt
 * (one "identifier|question" a line).
 */
public class ActivitiesDatabaseHelper extends SQLiteOpenHelper
{
	private static ActivitiesDatabaseHelper instance = null;
	
	private final Context context;
	
	private ActivitiesDatabaseHelper(Context context)
	{
		super(context, "activities.db", null, 1);
		this.context = context;
	}
	
	// singleton
	public static synchronized ActivitiesDatabaseHelper getInstance(Context context)
	{
		if (null == instance) 
		{
			// The application context keeps the shared instance from holding on to the first
			// caller's Activity.
			instance = new ActivitiesDatabaseHelper(context.getApplicationContext());
		}
		return instance;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL("CREATE TABLE questions (_id INTEGER PRIMARY KEY, identifier TEXT, question TEXT)");
		try (Scanner scanner = new Scanner(context.getAssets().open("questions.txt"), "UTF-8"))
		{
			while (scanner.hasNextLine())
			{
				// Limit 2 keeps later bars inside the question: "a|b|c" gives identifier "a" and
				// question "b|c".
				String[] fields = scanner.nextLine().split("\\|", 2);
				db.execSQL("INSERT INTO questions (identifier, question) VALUES (?, ?)", fields);
			}
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { }
	
	public int getInteractionNumberOfQuestions(String identifier)
	{
		// Runs the full query and counts the rows; an unknown identifier gives 0.
		return getInteractionQuestions(identifier).size();
	}
	
	public List<String> getInteractionQuestions(String identifier)
	{
		List<String> questions = new ArrayList<String>();
		// INTEGER PRIMARY KEY ids grow in insert order, so ordering by _id returns questions in
		// the order of the file.
		try (Cursor cursor = getReadableDatabase().rawQuery(
				"SELECT question FROM questions WHERE identifier = ? ORDER BY _id", new String[]{identifier}))
		{
			while (cursor.moveToNext())
			{
				questions.add(cursor.getString(0));
			}
		}
		return questions;
	}
}
