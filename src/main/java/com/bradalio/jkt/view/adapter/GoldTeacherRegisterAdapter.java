/*
 * Stores the Context given at construction and has no other members.
 */
package com.bradalio.jkt.view.adapter;

import android.content.Context;

public class GoldTeacherRegisterAdapter {

    private final Context context;

    public GoldTeacherRegisterAdapter(Context context) {
        this.context = context;
    }
}
