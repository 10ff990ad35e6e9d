/*
 * Drives the app under Robolectric against its real navigation XML, questions and text assets,
 * checking each screen's title and rows. Before every test, start() launches MainActivity, which
 * loads the shared Navigation tree, and keeps the intent it starts for the root list. Tests then
 * build screens from intents, read rows through each adapter item's toString(), and follow taps
 * through the intents they start. Navigation is a singleton, so a count a test sets on a node is
 * seen by every screen built after it in that test.
 */
package com.pelvarix.learnenglish.b1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvarix.learnenglish.b1.navigation.Navigation;
import com.pelvarix.learnenglish.b1.navigation.NavigationGroupNode;
import com.pelvarix.learnenglish.b1.navigation.NavigationInteractionNode;
import com.pelvarix.learnenglish.b1.navigation.NavigationStaticNode;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class AppTest
{
	private Context context = RuntimeEnvironment.getApplication();
	
	// The screen the launcher opens: the top-level list of groups.
	private Intent rootIntent;
	
	@Before
	public void start()
	{
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		// MainActivity starts the root list and finishes, so the root intent is read from what it
		// started rather than from a live screen.
		rootIntent = shadowOf(main).getNextStartedActivity();
	}
	
	private static <T extends Activity> T open(Class<T> activityClass, Intent intent)
	{
		// setup() runs create, start, resume and makes the activity visible, so onCreate has
		// filled the list before rows are read.
		return Robolectric.buildActivity(activityClass, intent).setup().get();
	}
	
	private static List<String> rows(ListActivity activity)
	{
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < activity.getListAdapter().getCount(); i++)
		{
			// Rows are taken from each item's toString(), which is what ArrayAdapter draws, e.g.
			// "Modal verbs (2)".
			rows.add(activity.getListAdapter().getItem(i).toString());
		}
		return rows;
	}
	
	// Taps a row and returns the intent of the screen it opens, with request code 1.
	private static Intent tap(ListActivity activity, int position)
	{
		shadowOf(activity.getListView()).performItemClick(position);
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		// Request code 1 is checked because returning with it is what makes a sublist redraw its
		// rows.
		assertEquals(1, started.requestCode);
		return started.intent;
	}
	
	private Intent sublist(int... nodePath)
	{
		// No title extra is set here; each index picks a child of the group before it, so (0, 0)
		// is Grammar, then Tenses.
		return new Intent(context, SublistActivity.class).putExtra("nodePath", nodePath);
	}
	
	@Test
	public void launcherOpensTopLevelGroups()
	{
		SublistActivity root = open(SublistActivity.class, rootIntent);
		// Prints the root screen to the test log; the asserts below do the checking.
		System.out.println(root.getTitle() + "\n" + String.join("\n", rows(root)));
		assertEquals("Learn English B1", root.getTitle().toString());
		assertEquals(List.of("Grammar", "Vocabulary"), rows(root));
	}
	
	@Test
	public void sublistShowsGroupChildrenWithAdViewOrNoListWithoutPath()
	{
		SublistActivity grammar = open(SublistActivity.class, sublist(0).putExtra("title", "Grammar"));
		assertEquals("Grammar", grammar.getTitle().toString());
		// Counts are loaded as the screen is built: the interaction Modal verbs shows 2, while the
		// group Tenses has no count.
		assertEquals(List.of("Tenses", "Modal verbs (2)"), rows(grammar));
		assertNotNull(grammar.findViewById(R.id.adView));
		
		// With no nodePath extra the screen sets no adapter at all, so getListAdapter() is null
		// rather than empty.
		assertNull(open(SublistActivity.class, new Intent(context, SublistActivity.class)).getListAdapter());
	}
	
	@Test
	public void interactionCountsAreReadOnceAndKept()
	{
		// Path {1} is Vocabulary; its first child is the Travel interaction, whose count stays
		// -123 until a screen lists it.
		NavigationInteractionNode travel = (NavigationInteractionNode) Navigation.getInstance().getGroupNodeForNodePath(new int[]{1}).getChildren().get(0);
		assertEquals(-123, travel.getNumberOfQuestions());
		open(SublistActivity.class, sublist(1));
		// Opening the sublist stores the database count, 2 rows for travel1, on the shared node.
		assertEquals(2, travel.getNumberOfQuestions());
		travel.setNumberOfQuestions(5);
		// After setting 5, reopening shows "Travel (5)", so a count already set is not read from
		// the database again.
		assertEquals(List.of("Travel (5)"), rows(open(SublistActivity.class, sublist(1))));
		assertEquals(0, ActivitiesDatabaseHelper.getInstance(context).getInteractionNumberOfQuestions("none"));
	}
	
	@Test
	public void tappingGroupsOpensTheirSublists()
	{
		Intent grammar = tap(open(SublistActivity.class, rootIntent), 0);
		assertEquals("Grammar", grammar.getStringExtra("title"));
		Intent tenses = tap(open(SublistActivity.class, grammar), 0);
		// The tapped child's index is appended to the parent path: Grammar {0} then Tenses gives
		// {0, 0}.
		assertArrayEquals(new int[]{0, 0}, tenses.getIntArrayExtra("nodePath"));
		SublistActivity tensesScreen = open(SublistActivity.class, tenses);
		assertEquals("Tenses", tensesScreen.getTitle().toString());
		// A group row has no count; the interaction under it shows its 3 questions.
		assertEquals(List.of("Have you ever...? (3)", "When to use them"), rows(tensesScreen));
	}
	
	@Test
	public void tappingInteractionOpensItsQuestions()
	{
		// Taps Travel under Vocabulary {1} and opens the very intent the tap started, so title and
		// identifier extras come from the node.
		InteractionActivity travel = open(InteractionActivity.class, tap(open(SublistActivity.class, sublist(1)), 0));
		assertEquals("Travel", travel.getTitle().toString());
		assertEquals(List.of("Where can I buy a return ticket?", "The flight was ___ because of the fog."), rows(travel));
	}
	
	@Test
	public void tappingStaticPageOpensItsText()
	{
		// Under Tenses {0, 0}, row 1 is the static page, whose text comes from the tenses.txt
		// asset.
		StaticActivity page = open(StaticActivity.class, tap(open(SublistActivity.class, sublist(0, 0)), 1));
		assertEquals("When to use them", page.getTitle().toString());
		// The page's content is a bare TextView, so it is the first child of android.R.id.content.
		TextView text = (TextView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(text.getText().toString().startsWith("Use the present perfect for experiences"));
	}
	
	@Test
	public void returningWithRequestCodeOneRedrawsTheList()
	{
		SublistActivity vocabulary = open(SublistActivity.class, sublist(1));
		// A one-element array lets the anonymous observer change a count the enclosing method can
		// read.
		int[] changes = {0};
		vocabulary.getListAdapter().registerDataSetObserver(new DataSetObserver()
		{
			@Override
			public void onChanged()
			{
				changes[0]++;
			}
		});
		((NavigationInteractionNode) Navigation.getInstance().getGroupNodeForNodePath(new int[]{1}).getChildren().get(0)).setNumberOfQuestions(9);
		// Delivering a result for the tap's request code 1 must notify the adapter exactly once,
		// giving one onChanged and the row "Travel (9)".
		shadowOf(vocabulary).receiveResult(tap(vocabulary, 0), Activity.RESULT_OK, null);
		assertEquals(1, changes[0]);
		assertEquals(List.of("Travel (9)"), rows(vocabulary));
	}
	
	@Test
	public void navigationXmlParsesIntoTheTree()
	{
		NavigationGroupNode root = Navigation.getInstance().getRootNode();
		NavigationGroupNode grammar = (NavigationGroupNode) root.getChildren().get(0);
		NavigationGroupNode tenses = (NavigationGroupNode) grammar.getChildren().get(0);
		NavigationInteractionNode ever = (NavigationInteractionNode) tenses.getChildren().get(0);
		NavigationStaticNode rules = (NavigationStaticNode) tenses.getChildren().get(1);
		assertEquals(2, root.getChildren().size());
		assertEquals("Grammar", grammar.getTitle());
		// short_title wins over title
		assertEquals("Tenses", tenses.getTitle());
		assertEquals("tenses1", ever.getIdentifier());
		assertEquals("Have you ever...?", ever.getTitle());
		assertEquals("tenses.txt", rules.getFilename());
		assertEquals("When to use them", rules.getTitle());
	}
	
	@Test
	public void pathLookupDebugDumpAndCountChildGroups()
	{
		Navigation navigation = Navigation.getInstance();
		NavigationGroupNode root = navigation.getRootNode();
		// An empty path returns the root itself.
		assertSame(root, navigation.getGroupNodeForNodePath(new int[0]));
		assertEquals("Tenses", navigation.getGroupNodeForNodePath(new int[]{0, 0}).getTitle());
		// Path {0, 1} lands on Modal verbs, an interaction, so the cast to a group fails; {2} is
		// past the root's two children.
		assertThrows(ClassCastException.class, () -> navigation.getGroupNodeForNodePath(new int[]{0, 1}));
		assertThrows(IndexOutOfBoundsException.class, () -> navigation.getGroupNodeForNodePath(new int[]{2}));
		
		// direct children only
		assertEquals(2, root.countChildGroups());
		// Grammar's only group child is Tenses; Modal verbs is an interaction and is not counted.
		assertEquals(1, navigation.getGroupNodeForNodePath(new int[]{0}).countChildGroups());
		
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		// printNavigation writes to System.out, so the stream is swapped for capture and restored
		// in finally even if printing throws.
		System.setOut(new PrintStream(out));
		try
		{
			navigation.printNavigation();
		}
		finally
		{
			System.setOut(stdout);
		}
		// Each top-level child takes one line, deeper children are appended inline through
		// print(), and the root's title prints as null.
		assertEquals("Root node; title=null [children 2]\n"
				+ "NavigationGroupNode [title=Grammar; children=NavigationGroupNode [title=Tenses; children="
				+ "NavigationInteractionNode [title=Have you ever...?; identifier=tenses1]"
				+ "NavigationStaticNode [title=When to use them; filename=tenses.txt]]"
				+ "NavigationInteractionNode [title=Modal verbs; identifier=modals1]]\n"
				+ "NavigationGroupNode [title=Vocabulary; children=NavigationInteractionNode [title=Travel; identifier=travel1]]\n",
				out.toString());
	}
}
