/*
 * Keeps two Android View references together as a pair. The constructor sets them once and the
 * getters expose them; Gson plays no part here.
 */
package com.talronix.Models;

import android.view.View;

public class JantariViewmodel {
    View viewtext;
    View viewetxt;

    public JantariViewmodel(View viewtext, View viewetxt) {
        this.viewtext = viewtext;
        this.viewetxt = viewetxt;
    }

    public View getViewtext() {
        return viewtext;
    }

    public View getViewetxt() {
        return viewetxt;
    }
}
