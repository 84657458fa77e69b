package com.gizwits.maikeweier.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.OnClick;

import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.adapter.LanguageAdapter;
import com.gizwits.maikeweier.base.BaseActivity;
import com.gizwits.maikeweier.delegate.ChangeLangaeDelegate;
import com.gizwits.maikeweier.utils.LanguageUtil;
import com.mai.xmai_fast_lib.utils.SharedPreferencesHelper;
import com.mai.xmai_fast_lib.utils.XAppManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Language choice. LanguageAdapter writes the "language" pref on every tap; the right bar text
 * (save) applies it and starts Main again.
 */
public class ChangeLangaeActivity extends BaseActivity<ChangeLangaeDelegate> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored values LanguageUtil understands: the auto row is stored as "跟随系统" by the adapter.
        List<String> languages = new ArrayList<>();
        languages.add(getString(R.string.auto));
        languages.add("简体中文");
        languages.add("English");
        RecyclerView recyLanguage = viewDelegate.get(R.id.recy_language);
        recyLanguage.setLayoutManager(new LinearLayoutManager(this));
        recyLanguage.setAdapter(new LanguageAdapter(this, languages));
    }

    @OnClick(R.id.tvBaseBarRight)
    public void save() {
        // Below API 24 BaseActivity.attachBaseContext does not apply the locale, so apply it here too.
        LanguageUtil.changeAppLanguage(getApplicationContext(),
                SharedPreferencesHelper.getInstance(getApplicationContext()).getStringValue("language"));
        // Open screens keep the old locale, so Main is started again.
        XAppManager.getInstance().finishActivity(MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("ChangeLangae", true);
        startActivity(MainActivity.class, bundle, true);
    }
}
