/*
 * Callback contract that reports a clicked view together with an integer position.
 */
package com.pelretia.sax.video.player.utils;

import android.view.View;

public interface ItemClickListener {
    void onClick(View v, int position);


}
