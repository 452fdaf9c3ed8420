package com.belrito.base.fragment;

/** The customer's profile edit step: its save reports through ProfileFragmentCallbacks. */
public class CommonEditProfileFragment extends BaseFragment {
    public static int screenIndex;
}
