/*
 * playAssetSound and playFileSound both go through play(), which builds, prepares and starts the
 * player on the calling thread. killMediaPlayer() is public, and isSuggest() returns false for
 * every screen that does not override it.
 */
package vn.allador.voca.activity.abs;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.cylerix.jporolibs.activity.SuggestActivity;

/**
 * Plays sounds through one MediaPlayer: a new sound releases the one before, and a sound that
 * can't play is skipped.
 */
public abstract class BaseActivity extends SuggestActivity {

  private MediaPlayer mediaPlayer;

  public void playAssetSound(String name, boolean loop) {
    play(name, loop, true);
  }

  public void playFileSound(String path) {
    play(path, false, false);
  }

  private void play(String source, boolean loop, boolean isAsset) {
    killMediaPlayer();
    try {
      mediaPlayer = new MediaPlayer();
      if (isAsset) {
        // Assets are opened as a descriptor with offset and length, since an asset is a slice of
        // the packaged file, not a file path.
        AssetFileDescriptor descriptor = getAssets().openFd(source);
        mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
        // The descriptor can be closed once setDataSource has taken it.
        descriptor.close();
      } else {
        mediaPlayer.setDataSource(source);
      }
      mediaPlayer.setLooping(loop);
      // prepare() blocks until the player is ready, so large files delay the caller's thread.
      mediaPlayer.prepare();
      mediaPlayer.start();
    } catch (Exception e) {
      // Any failure releases the half-built player and leaves mediaPlayer null.
      killMediaPlayer();
    }
  }

  public void killMediaPlayer() {
    if (mediaPlayer != null) {
      mediaPlayer.release();
      mediaPlayer = null;
    }
  }

  @Override public boolean isSuggest() {
    return false;
  }
}
