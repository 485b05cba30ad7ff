package vn.allador.voca;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import backend.BackendServer;

import com.bumptech.glide.Glide;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts the backend stand-in where poro.endpoint points (once per run), and clears the static
 * caches the app keeps, since Robolectric makes a new application for every test in one JVM.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
  public static final File FEEDBACK = new File("target/feedback-test.log");
  private static BackendServer server;

  @BeforeClass public static void startBackend() throws Exception {
    if (server == null) {
      server = BackendServer.start(URI.create(System.getProperty("poro.endpoint")).getPort(),
          new File("stubs/backend/data"), FEEDBACK);
    }
  }

  /** Any sound plays for a second. */
  @Before public void acceptSounds() {
    ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
  }

  @After public void clearStatics() throws Exception {
    clear(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    clear(com.cylerix.jporolibs.util.PrefUtil.class, "sharedpreferences", null);
    clear(vn.allador.voca.utils.PrefUtil.class, "sharedpreferences", null);
    clear(com.cylerix.jporolibs.suggestion.SuggestionController.class, "suggestion", null);
    clear(com.cylerix.jporolibs.suggestion.SuggestionController.class, "dialog", null);
    ((List<?>) read(com.cylerix.jporolibs.suggestion.SuggestionController.class, "listeners")).clear();
    Glide.tearDown();
  }

  public static void clear(Class<?> owner, String field, Object value) throws Exception {
    java.lang.reflect.Field f = owner.getDeclaredField(field);
    f.setAccessible(true);
    f.set(null, value);
  }

  /** A field of an object, or a static field of a class. */
  public static Object read(Object owner, String field) throws Exception {
    Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
    while (true) {
      try {
        java.lang.reflect.Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(owner);
      } catch (NoSuchFieldException e) {
        type = type.getSuperclass();
        if (type == null) throw e;
      }
    }
  }

  /** Runs the main looper until the condition holds; background work goes on meanwhile. */
  public static void waitFor(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 15000;
    while (!condition.getAsBoolean()) {
      assertTrue("timed out", System.currentTimeMillis() < end);
      shadowOf(Looper.getMainLooper()).idle();
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new RuntimeException(e);
      }
    }
  }

  /** A tap, then the main looper runs what it started. */
  public static void click(View view) {
    assertTrue(view.performClick());
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The visible children of a list, laid out. */
  public static List<View> children(ViewGroup group) {
    group.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    group.layout(0, 0, 1080, 4000);
    List<View> views = new ArrayList<>();
    for (int i = 0; i < group.getChildCount(); i++) views.add(group.getChildAt(i));
    return views;
  }
}
