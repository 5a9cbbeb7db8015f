/*
 * Empty Fragment subclass that the home fragments extend as their shared base type.
 */
package com.bradalio.jkt.view.fragment.common;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
