/*
 * Starts the launcher activity under Robolectric and checks two things: the bundled database file
 * has been copied into the app's data folder, and its three topics appear on the home grid in
 * database order, each shown as a title with its English meaning.
 */
package vn.allador.voca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import vn.allador.voca.activity.MainActivity;

public class AppStartTest extends AppTestBase {

  /** The app as its host starts it: the launcher activity shows the bundled topics. */
  @Test public void startShowsTopicGridFromBundledDatabase() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    assertTrue(new File(activity.getApplicationInfo().dataDir, "ALLADOR_VOCAdata_v10.db").exists());
    RecyclerView rcv = activity.findViewById(R.id.rcv);
    // The adapter is attached asynchronously, so the main looper keeps running until the adapter
    // holds exactly three items; any other count fails with a timeout after 15 seconds.
    waitFor(() -> rcv.getAdapter() != null && rcv.getAdapter().getItemCount() == 3);
    List<String> shown = new ArrayList<>();
    for (View card : children(rcv)) {
      shown.add(((TextView) card.findViewById(R.id.tv_title)).getText() + " (" + ((TextView) card.findViewById(R.id.tv_mean)).getText() + ")");
    }
    System.out.println("Home screen: " + shown);
    assertEquals("[動物 (Animals), 果物 (Fruits), 色 (Colors)]", shown.toString());
  }
}
