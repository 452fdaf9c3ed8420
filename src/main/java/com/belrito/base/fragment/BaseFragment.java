package com.belrito.base.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.BelritoBaseActivity;

/**
 * The base of the app's fragments: the context their dialogs and listeners use, which stays
 * usable after the fragment has left its activity.
 */
public class BaseFragment extends Fragment {

    /** The activity's context, or the application's once the fragment is detached. */
    public Context getSafeContext() {
        Context context = getContext();
        return context != null ? context : BelritoApplication.instance;
    }

    public Context getFragmentContext() {
        return getSafeContext();
    }

    public Context getHostContext() {
        return getSafeContext();
    }

    public Context hostContext() {
        return getSafeContext();
    }

    public Context context() {
        return getSafeContext();
    }

    public BelritoBaseActivity getBaseActivity() {
        return (BelritoBaseActivity) getActivity();
    }
}
