package com.cylerix.jporolibs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cylerix.jporolibs.def.PORODefs;
import com.cylerix.jporolibs.entry.ApplicationEntry;
import com.cylerix.jporolibs.entry.SuggestionEntry;
import com.cylerix.jporolibs.layout.SuggestionBar;
import com.cylerix.jporolibs.restful.RestfulController;
import com.cylerix.jporolibs.suggestion.SuggestionController;
import com.cylerix.jporolibs.util.AppUtils;
import com.cylerix.jporolibs.util.PrefUtil;
import com.cylerix.jporolibs.widget.AutoResizeTextViewCustomFont;
import com.cylerix.jporolibs.widget.EditTextCustomFont;
import com.google.gson.Gson;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import vn.allador.voca.AppTestBase;
import vn.allador.voca.activity.MainActivity;
import vn.allador.voca.activity.ReviewActivity;
import vn.allador.voca.config.Def;
import vn.allador.voca.entry.TopicEntry;

/**
 * Drives the suggestion library through Robolectric screens of this app: the bar filled from the
 * server list, the rating prompt's outcomes, the back-press popup and its never option, the choice
 * of app to suggest, and a sound download. read, waitFor, click and FEEDBACK come from
 * AppTestBase. The tests rely on SuggestionController's static state, the loaded list and the open
 * dialog, so several wait for the list the app requests at start-up before asserting.
 */
public class SuggestionTest extends AppTestBase {

  static MainActivity home() {
    return Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  /**
   * Reads the private static field by reflection; it stays null until the server answer has been
   * handled.
   */
  static SuggestionEntry suggestion() {
    try {
      return (SuggestionEntry) read(SuggestionController.class, "suggestion");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Empty when no feedback has been written yet, so waitFor just keeps polling.
   */
  static String feedbackLog() throws Exception {
    return FEEDBACK.exists() ? new String(Files.readAllBytes(FEEDBACK.toPath()), StandardCharsets.UTF_8) : "";
  }

  @Test public void suggestionListArrivesAndFillsBar() {
    SuggestionBar bar = new SuggestionBar(home(), null);
    RecyclerView picker = bar.findViewById(R.id.picker);
    // The count changes only after the server answer, so the test polls instead of asserting at
    // once.
    waitFor(() -> picker.getAdapter().getItemCount() == 3);
    assertEquals("vn.allador.kanji", suggestion().getAppSuggestions().get(0).id);
  }

  @Test public void ratingBelowFiveSendsFeedbackAndStopsPrompt() throws Exception {
    MainActivity activity = home();
    // Opening home shows the rating prompt, so it is the latest dialog.
    Dialog prompt = ShadowDialog.getLatestDialog();
    assertTrue(prompt.isShowing());
    ((RatingBar) prompt.findViewById(R.id.ratingView)).setRating(3f);
    // A rating of 3 reveals the feedback area.
    assertEquals(View.VISIBLE, prompt.findViewById(R.id.expandableLayout).getVisibility());
    // nanoTime makes the message unique, so the log check can't match an entry from an earlier
    // run.
    String message = "more topics " + System.nanoTime();
    ((EditText) prompt.findViewById(R.id.edtFeedback)).setText(message);
    EditText bold = new EditTextCustomFont(activity, Robolectric.buildAttributeSet().addAttribute(android.R.attr.textStyle, "bold").build());
    // Bold style maps EditTextCustomFont to the medium font file.
    assertEquals("fonts/Ubuntu-M.ttf", shadowOf(bold.getTypeface()).getFontDescription().getFamilyName());
    click(prompt.findViewById(R.id.tvSubmit));
    // Submitting closes the prompt; the feedback log is written later, hence the wait.
    assertFalse(prompt.isShowing());
    waitFor(() -> {
      try {
        return feedbackLog().contains("rating=3\tmessage=" + message);
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    });
    home();
    // No new dialog on the next home: the prompt was stopped after feedback.
    assertSame(prompt, ShadowDialog.getLatestDialog());
  }

  @Test public void fiveStarsOpensStore() {
    MainActivity activity = home();
    Dialog prompt = ShadowDialog.getLatestDialog();
    ((RatingBar) prompt.findViewById(R.id.ratingView)).setRating(5f);
    // Five stars shows the second expandable area instead.
    assertEquals(View.VISIBLE, prompt.findViewById(R.id.expandableLayout2).getVisibility());
    click(prompt.findViewById(R.id.tvSubmit));
    Intent store = shadowOf(activity).getNextStartedActivity();
    // Submit opens this app's store page and sets the rate-clicked preference that showRating
    // checks before showing.
    assertEquals("market://details?id=vn.allador.voca", store.getData().toString());
    assertTrue(PrefUtil.Companion.getBoolean(activity, PORODefs.PREF_NAME_RATE_CLICKED));
  }

  @Test public void laterKeepsPromptAndNeverStopsIt() {
    home();
    Dialog first = ShadowDialog.getLatestDialog();
    ((RatingBar) first.findViewById(R.id.ratingView)).setRating(2f);
    // Below five stars the never button reads Later.
    assertEquals("Later", ((TextView) first.findViewById(R.id.tvNever)).getText().toString());
    click(first.findViewById(R.id.tvNever));
    assertFalse(first.isShowing());

    home();
    Dialog second = ShadowDialog.getLatestDialog();
    // Later sets no stop, so the next home shows a fresh prompt.
    assertNotSame(first, second);
    assertTrue(second.isShowing());
    click(second.findViewById(R.id.tvNever));
    assertFalse(second.isShowing());
    home();
    // After Later is pressed a second time, the next home opens no further prompt.
    assertSame(second, ShadowDialog.getLatestDialog());
  }

  /**
   * A ReviewActivity for topic 1, used as a screen where back brings up the popup.
   */
  static ReviewActivity suggestingScreen() {
    TopicEntry topic = new TopicEntry();
    topic.id = 1;
    topic.name = "動物";
    Intent intent = new Intent();
    intent.putExtra(Def.EXTRA_NAME_TOPIC_ENTRY, topic);
    return Robolectric.buildActivity(ReviewActivity.class, intent).setup().get();
  }

  @Test public void backShowsSuggestionPopupWhoseClosingLeavesScreen() {
    MainActivity activity = home();
    // The popup needs the list, so the test waits for it first.
    waitFor(() -> suggestion() != null);
    activity.onBackPressed();
    // MainActivity finishes on back without a popup.
    assertTrue(activity.isFinishing());

    ReviewActivity screen = suggestingScreen();
    screen.onBackPressed();
    Dialog popup = ShadowDialog.getLatestDialog();
    assertTrue(popup.isShowing());
    // The screen stays while the popup is open.
    assertFalse(screen.isFinishing());
    String title = ((TextView) popup.findViewById(R.id.tvTitle)).getText().toString();
    // Either of two apps may be picked, so the title is checked against both.
    assertTrue(title, title.equals("Kanji Cards") || title.equals("Grammar Steps"));
    AutoResizeTextViewCustomFont fit = (AutoResizeTextViewCustomFont) popup.findViewById(R.id.tvTitle);
    fit.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40f);
    fit.setText(title + " " + title + " " + title + " " + title);
    fit.resizeText(200, 30);
    // Four copies of the title at 40 px don't fit 200 by 30, so resizeText shrinks it to 20 px;
    // setting the short text again brings back 40 px.
    assertEquals(20f, fit.getTextSize(), 0f);
    fit.setText(title);
    assertEquals(40f, fit.getTextSize(), 0f);
    click(popup.findViewById(R.id.ivCancel));
    assertFalse(popup.isShowing());
    // Cancelling the popup finishes the screen behind it.
    assertTrue(screen.isFinishing());

    ReviewActivity other = suggestingScreen();
    other.onBackPressed();
    click(ShadowDialog.getLatestDialog().findViewById(R.id.cdrInstall));
    // Install opens a store link for another app under this app's package prefix and also finishes
    // the screen.
    assertTrue(shadowOf(other).getNextStartedActivity().getData().toString().startsWith("market://details?id=vn.allador."));
    assertTrue(other.isFinishing());
  }

  @Test public void neverIsOfferedFromFifthShowAndHidesApp() {
    home();
    waitFor(() -> suggestion() != null);
    Context context = screenContext();
    ApplicationEntry kanji = suggestion().getAppSuggestions().get(0);
    // Marking the second app as never leaves only the first to suggest.
    suggestion().getAppSuggestions().get(1).neverApp(context);
    for (int show = 1; show <= 5; show++) {
      ReviewActivity screen = suggestingScreen();
      screen.onBackPressed();
      Dialog popup = ShadowDialog.getLatestDialog();
      assertEquals("Kanji Cards", ((TextView) popup.findViewById(R.id.tvTitle)).getText().toString());
      // The never view stays hidden for the first four shows and appears on the fifth, where the
      // test taps it instead of cancel.
      assertEquals(show == 5 ? View.VISIBLE : View.GONE, popup.findViewById(R.id.vNever).getVisibility());
      click(popup.findViewById(show == 5 ? R.id.vNever : R.id.ivCancel));
    }
    assertTrue(kanji.isNeverApp(context));

    Dialog last = ShadowDialog.getLatestDialog();
    ReviewActivity screen = suggestingScreen();
    screen.onBackPressed();
    // With every app hidden no new dialog appears and back finishes the screen, since
    // showSuggestion returns false.
    assertSame(last, ShadowDialog.getLatestDialog());
    assertTrue(screen.isFinishing());
  }

  static Context screenContext() {
    return org.robolectric.RuntimeEnvironment.getApplication();
  }

  @Test public void suggestedAppSkipsItselfInstalledAndNeverApps() {
    Context context = screenContext();
    PackageInfo installed = new PackageInfo();
    installed.packageName = "com.example.installed";
    // Registers a package as installed so the entry must skip it.
    shadowOf(context.getPackageManager()).installPackage(installed);
    // The candidates are this app itself, an installed app, a never app, an empty id, a free app
    // at priority 3 and one at priority 0; only the free one may be chosen.
    SuggestionEntry entry = new Gson().fromJson("{\"suggestion\":["
        + "{\"app\":\"vn.allador.voca\",\"priority\":9},{\"app\":\"com.example.installed\",\"priority\":9},"
        + "{\"app\":\"com.example.never\",\"priority\":9},{\"app\":\"\",\"priority\":9},"
        + "{\"app\":\"com.example.free\",\"priority\":3},{\"app\":\"com.example.zero\",\"priority\":0}]}", SuggestionEntry.class);
    entry.getAppSuggestions().get(2).neverApp(context);
    // Five draws keep a lucky random pick from passing the check.
    for (int i = 0; i < 5; i++) assertEquals("com.example.free", entry.getSuggestApp(context).id);
    for (ApplicationEntry app : entry.getAppSuggestions()) {
      if (app.id.equals("com.example.free")) app.neverApp(context);
    }
    // With the free app also hidden nothing is left, and getSuggestApp returns null.
    assertNull(entry.getSuggestApp(context));
  }

  @Test public void downloadSoundUnpacksLessonAudioWithProgress() {
    Context context = screenContext();
    List<Object> result = new ArrayList<>();
    List<long[]> progress = new ArrayList<>();
    RestfulController.INSTANCE.downloadSound(context, "lesson-audio", "lesson1",
        (read, total, done) -> progress.add(new long[] {read, total, done ? 1 : 0}),
        new Handler(Looper.getMainLooper(), message -> result.add(message.obj)));
    waitFor(() -> !result.isEmpty());
    // TRUE in the handler's message means the archive was downloaded and unpacked.
    assertEquals(Boolean.TRUE, result.get(0));
    String dir = AppUtils.Companion.getApplicationDir(context) + "/mp3/lesson1/";
    assertTrue(new File(dir + "a.mp3").exists() && new File(dir + "b.mp3").exists());
    // The zip is removed after unpacking.
    assertFalse(new File(AppUtils.Companion.getApplicationDir(context) + "/lesson1.zip").exists());
    long[] last = progress.get(progress.size() - 1);
    assertEquals(1, last[2]);
    // The last progress call is marked done and reports every byte read.
    assertEquals(last[1], last[0]);
  }
}
