/*
 * Saves the chosen language code in preferences, then restarts MainActivity; english() and
 * vietnamese() are reached through clicks wired by the generated binding.
 */
package vn.allador.voca.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.cylerix.jporolibs.util.PrefUtil;

import vn.allador.voca.R;
import vn.allador.voca.activity.abs.BaseActivity;
import vn.allador.voca.config.Def;

/**
 * Chooses the language of the meanings; the home screen is opened again so it follows.
 */
public class LanguageActivity extends BaseActivity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_language);
    ButterKnife.bind(this);
  }

  void english() {
    choose("en");
  }

  void vietnamese() {
    choose("vi");
  }

  private void choose(String language) {
    PrefUtil.Companion.save(this, Def.PREF_NAME_LANGUAGE, language);
    Intent intent = new Intent(this, MainActivity.class);
    // Clearing the task removes this screen too, so no finish() call is needed.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
  }
}
