/*
 * Maps an integer tab constant to a newly built home Fragment. Callers get the shared factory
 * through getInstatic and then pass one of the TAB_ constants to createFragment, which picks the
 * fragment class with a switch.
 */
package com.bradalio.jkt.view.fragment.common;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import com.bradalio.jkt.view.fragment.examteacher.HomeExamTeacherFragment;
import com.bradalio.jkt.view.fragment.examteacher.HomeExamTeacherXmFragment;
import com.bradalio.jkt.view.fragment.examteacher.HomeMeExamTeacherFragment;
import com.bradalio.jkt.view.fragment.goldteacher.HomeGoldTeacherFragment;
import com.bradalio.jkt.view.fragment.goldteacher.HomeMeGoldTeacherFragment;
import com.bradalio.jkt.view.fragment.teacher.HomeTeacherFragment;

public class FragmentFactory {
    /**
     * These are the keys passed to createFragment. The values are not contiguous, since 3 to 5 are
     * unused, and TAB_STUDENT_FRAGMENT and TAB_ME_STUDENT_FRAGMENT have no case in the switch.
     */
    public static final int TAB_NEWSFRAGMENT = 0;
    public static final int TAB_TEACHER_FRAGMENT = 1;
    public static final int TAB_ASSFRAGMENT = 2;
    public static final int TAB_USER_DATA_FRAGMENT = 6;
    public static final int TAB_STUDENT_FRAGMENT = 7;
    public static final int TAB_GOLD_TEACHER_FRAGMENT = 8;
    public static final int TAB_ME_STUDENT_FRAGMENT = 9;
    public static final int TAB_ME_GOLD_TEACHER_FRAGMENT = 10;
    public static final int TAB_EXAM_TEACHER_FRAGMENT = 11;
    public static final int TAB_ME_EXAMTEACHER_FRAGMENT = 12;
    public static final int TAB_SEARCH_FRAGMENT = 13;
    public static final int TAB_NEWS_BASE_FRAGMENT = 14;
    public static final int TAB_USER_TEACH_FRAGMENT = 15;
    public static final int TAB_EXAM_TEACHER_FRAGMENT_XM = 16;
    public static final int TAB_TOOL_FRAGMENT = 17;
    public static final int TAB_VIDEO_FRAGMENT = 18;

    /**
     * Lazily created instance shared by every getInstatic caller.
     */
    private static FragmentFactory mFactory;

    public static FragmentFactory getInstatic() {
        // The instance is created on the first call only; every later call returns that same
        // object.
        if (mFactory == null) {
            mFactory = new FragmentFactory();
        }
        return mFactory;
    }


    /**
     * 创建Fragment
     */
    public Fragment createFragment(int position) {
        Fragment fragment = null;
        SparseArray<Fragment> mFragmentArray = new SparseArray<>();
        //如果缓存中保存了Fragment，直接拿来用
        if (mFragmentArray.get(position) != null) {
            return mFragmentArray.get(position);
        }
        // Each constant with a case yields a new instance of its fragment class; for example,
        // position 14 gives a HomeNewsBaseFragment.
        switch (position) {
            case TAB_NEWSFRAGMENT:
                fragment = new HomeNewsFragment();
                break;
            case TAB_TEACHER_FRAGMENT:
                fragment = new HomeTeacherFragment();
                break;
            case TAB_ASSFRAGMENT:
                fragment = new HomeAssFragment();
                break;
            case TAB_USER_DATA_FRAGMENT:
                fragment = new HomeUserDataFragment();
                break;
            case TAB_ME_GOLD_TEACHER_FRAGMENT:
                fragment = new HomeMeGoldTeacherFragment();
                break;
            case TAB_GOLD_TEACHER_FRAGMENT:
                fragment = new HomeGoldTeacherFragment();
                break;
            case TAB_EXAM_TEACHER_FRAGMENT:
                fragment = new HomeExamTeacherFragment();
                break;
            case TAB_EXAM_TEACHER_FRAGMENT_XM:
                fragment = new HomeExamTeacherXmFragment();
                break;
            case TAB_ME_EXAMTEACHER_FRAGMENT:
                fragment = new HomeMeExamTeacherFragment();
                break;
            case TAB_SEARCH_FRAGMENT:
                fragment = new HomeQueryFragment();
                break;
            case TAB_NEWS_BASE_FRAGMENT:
                fragment = new HomeNewsBaseFragment();
                break;
            case TAB_USER_TEACH_FRAGMENT:
                fragment = new HomeUserTechFragment();
                break;
            case TAB_TOOL_FRAGMENT:
                fragment = new HomeToolFragment();
                break;
            case TAB_VIDEO_FRAGMENT:
                fragment = new HomeVideoFragment();
                break;
            // Positions without a case, such as 3, 7 or 9, leave fragment null, and null is what
            // the caller receives.
            default:
                break;
        }
        mFragmentArray.put(position, fragment);
        return fragment;
    }
}
