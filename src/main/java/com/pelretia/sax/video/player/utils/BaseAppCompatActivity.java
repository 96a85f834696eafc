package com.pelretia.sax.video.player.utils;

import android.support.v7.app.AppCompatActivity;

/**
 * An activity that names its layout.
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {

    /**
     * Subclasses name their layout here; this class never inflates it.
     */
    protected abstract int getLayoutResource();
}
