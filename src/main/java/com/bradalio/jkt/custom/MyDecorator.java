/*
 * Marks calendar days whose date appears in the given list by giving them a custom selection
 * background.
 */
package com.bradalio.jkt.custom;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.bradalio.jkt.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.ArrayList;
import java.util.Date;

public class MyDecorator implements DayViewDecorator {

    private final Drawable drawable;
    private final ArrayList<Date> list;

    /**
     * The list is kept by reference, so later changes to it affect later shouldDecorate calls.
     */
    public MyDecorator(Activity context, ArrayList<Date> list) {
        drawable = context.getResources().getDrawable(R.drawable.shape);
        this.list = list;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // contains relies on Date.equals, which compares exact millisecond values, so a listed
        // date matches only when its time of day is the same as that of the calendar day's Date.
        return list.contains(day.getDate());
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setSelectionDrawable(drawable);
    }
}
